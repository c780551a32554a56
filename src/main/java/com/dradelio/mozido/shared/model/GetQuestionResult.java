/*
 * Wraps a single question string that XStream maps from the question child of GetQuestionResultTO;
 * the string stays null when that child is absent.
 */
package com.dradelio.mozido.shared.model;

import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.io.Serializable;

@XStreamAlias("GetQuestionResultTO")
public class GetQuestionResult implements Serializable
{
	private static final long serialVersionUID = -6217186090635335315L;

	@XStreamAlias("question")
	private String question;

	public String getQuestion()
	{
		return this.question;
	}

	public void setQuestion(String question)
	{
		this.question = question;
	}
}
