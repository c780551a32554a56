/*
 * Maps a key and a value to a KeyValueTO element; Entity holds a list of these as its traits.
 */
package com.dradelio.mozido.shared.model;

import com.dradelio.mozido.shared.xstream.XMLSequence;
import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.io.Serializable;

/**
 * A key/value pair. The setters return this so pairs can be built in one expression.
 */
@XMLSequence({ "key", "value" })
@XStreamAlias("KeyValueTO")
public class KeyValue implements Serializable
{
	private static final long serialVersionUID = 8162198102007372685L;

	@XStreamAlias("key")
	private String key;
	@XStreamAlias("value")
	private String value;

	public String getKey()
	{
		return this.key;
	}

	// Returns this same instance, not a copy, so a chain such as new
	// KeyValue().setKey(k).setValue(v) changes a single object.
	public KeyValue setKey(String key)
	{
		this.key = key;
		return this;
	}

	public String getValue()
	{
		return this.value;
	}

	// Chains the same way as setKey; null is stored as given.
	public KeyValue setValue(String value)
	{
		this.value = value;
		return this;
	}
}
