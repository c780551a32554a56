/*
 * Pairs a questionKey with its questionText, mapped by XStream to QuestionTO. When filling
 * QuestionAnswerAttribute, whose question field is documented to take the key, pass questionKey
 * rather than the text.
 */
package com.dradelio.mozido.shared.model;

import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.io.Serializable;

@XStreamAlias("QuestionTO")
public class Question implements Serializable
{
	private static final long serialVersionUID = -4120298576173467996L;

	@XStreamAlias("questionKey")
	private String questionKey;
	@XStreamAlias("questionText")
	private String questionText;

	public String getQuestionKey()
	{
		return this.questionKey;
	}

	public void setQuestionKey(String questionKey)
	{
		this.questionKey = questionKey;
	}

	public String getQuestionText()
	{
		return this.questionText;
	}

	public void setQuestionText(String questionText)
	{
		this.questionText = questionText;
	}
}
