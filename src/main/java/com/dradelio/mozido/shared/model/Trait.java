/*
 * Maps a key and a value to TraitTO, and offers isValid so callers can check that both are present
 * before they use the trait.
 */
package com.dradelio.mozido.shared.model;

import com.dradelio.mozido.shared.xstream.XMLSequence;
import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.io.Serializable;

/**
 * A key/value trait of an account, company or profile object. getId() returns the value.
 */
@XMLSequence({ "key", "value" })
@XStreamAlias("TraitTO")
public class Trait implements Serializable
{
	private static final long serialVersionUID = 1153284029060147329L;

	@XStreamAlias("key")
	private String key;
	@XStreamAlias("value")
	private String value;

	public Trait()
	{
	}

	// Makes no check; call isValid to learn whether both arguments were set.
	public Trait(String key, String value)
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

	/**
	 * @return the value (the trait's id)
	 */
	public String getId()
	{
		// getId and getValue read the same field, so setValue also changes the id.
		return this.value;
	}

	/**
	 * @return true when both key and value are non-null and non-empty
	 */
	public boolean isValid()
	{
		// Lengths are checked without trimming, so a key of " " passes; a key of "a" with a value
		// of "" gives false.
		return this.key != null && this.key.length() > 0 && this.value != null && this.value.length() > 0;
	}
}
