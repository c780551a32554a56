/*
 * Key and value pair mapped to a CriterionTO element, built either empty for parsing or from a
 * CriterionType.
 */
package com.dradelio.mozido.shared.model;

import com.dradelio.mozido.shared.xstream.XMLSequence;
import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.io.Serializable;

@XMLSequence({ "key", "value" })
@XStreamAlias("CriterionTO")
public class Criterion implements Serializable
{
	private static final long serialVersionUID = -4426897322065271545L;

	@XStreamAlias("key")
	private String key;
	@XStreamAlias("value")
	private String value;

	// Leaves key and value null, for parsing or the setters.
	public Criterion()
	{
	}

	/**
	 * The key is the criterion type's constant name, e.g. CompanyCode.
	 */
	public Criterion(CriterionType type, String value)
	{
		// A null type throws NullPointerException here; the value may be null.
		this.key = type.name();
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
