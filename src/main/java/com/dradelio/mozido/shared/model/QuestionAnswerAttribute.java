/*
 * Carries a question and its answer to XStream as a QuestionAnswerAttributeTO element, with
 * question written first as the XMLSequence lists them.
 */
package com.dradelio.mozido.shared.model;

import com.dradelio.mozido.shared.xstream.XMLSequence;
import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.io.Serializable;

/**
 * An answer to a secret question; question holds the question key.
 */
@XMLSequence({ "question", "answer" })
@XStreamAlias("QuestionAnswerAttributeTO")
public class QuestionAnswerAttribute implements Serializable
{
	private static final long serialVersionUID = 2427775610273848404L;

	@XStreamAlias("question")
	private String question;
	@XStreamAlias("answer")
	private String answer;

	public String getQuestion()
	{
		return this.question;
	}

	public void setQuestion(String question)
	{
		this.question = question;
	}

	public String getAnswer()
	{
		return this.answer;
	}

	// The answer is stored exactly as passed; nothing here trims it or changes its case.
	public void setAnswer(String answer)
	{
		this.answer = answer;
	}
}
