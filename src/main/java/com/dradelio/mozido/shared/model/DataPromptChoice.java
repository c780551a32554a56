/*
 * One option of a DataPrompt: two strings, value and displayText, read from a DataPromptChoiceTO
 * element and null until set.
 */
package com.dradelio.mozido.shared.model;

import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.io.Serializable;

@XStreamAlias("DataPromptChoiceTO")
public class DataPromptChoice implements Serializable
{
	private static final long serialVersionUID = -7446350532906569164L;

	@XStreamAlias("value")
	private String value;
	@XStreamAlias("displayText")
	private String displayText;

	public String getValue()
	{
		return this.value;
	}

	public void setValue(String value)
	{
		this.value = value;
	}

	public String getDisplayText()
	{
		return this.displayText;
	}

	public void setDisplayText(String displayText)
	{
		this.displayText = displayText;
	}
}
