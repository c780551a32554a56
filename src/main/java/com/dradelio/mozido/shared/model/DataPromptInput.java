/*
 * Holds a key and a value that XStream maps to and from a DataPromptInputTO element. The
 * XMLSequence entries match the field names, so renaming a field means changing its entry as well.
 */
package com.dradelio.mozido.shared.model;

import com.dradelio.mozido.shared.xstream.XMLSequence;
import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.io.Serializable;

@XMLSequence({ "key", "value" })
@XStreamAlias("DataPromptInputTO")
public class DataPromptInput implements Serializable
{
	private static final long serialVersionUID = -7235125458362199345L;

	@XStreamAlias("key")
	private String key;
	@XStreamAlias("value")
	private String value;

	public DataPromptInput()
	{
	}

	// Stores both arguments as given, with no check; null is accepted for either one.
	public DataPromptInput(String key, String value)
	{
		this.key = key;
		this.value = value;
	}

	public String getKey()
	{
		return this.key;
	}

	public void setKey(String key)
	{
		this.key = key;
	}

	public String getValue()
	{
		return this.value;
	}

	public void setValue(String value)
	{
		this.value = value;
	}
}
