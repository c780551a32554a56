/*
 * Holds a key and a value for XStream under SignOnTraitTO. It has the same shape as Trait but no
 * XMLSequence, no constructor with arguments, and no getId or isValid.
 */
package com.dradelio.mozido.shared.model;

import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.io.Serializable;

@XStreamAlias("SignOnTraitTO")
public class SignOnTrait implements Serializable
{
	private static final long serialVersionUID = 6613631759652500854L;

	@XStreamAlias("key")
	private String key;
	@XStreamAlias("value")
	private String value;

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
