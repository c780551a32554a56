/*
 * Holds a named string value that XStream writes as SecurityAttributeTO, name before value, as the
 * XMLSequence lists them. Unlike KeyValue, the first child is called name rather than key.
 */
package com.dradelio.mozido.shared.model;

import com.dradelio.mozido.shared.xstream.XMLSequence;
import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.io.Serializable;

@XMLSequence({ "name", "value" })
@XStreamAlias("SecurityAttributeTO")
public class SecurityAttribute implements Serializable
{
	private static final long serialVersionUID = 8848814856476423910L;

	@XStreamAlias("name")
	private String name;
	@XStreamAlias("value")
	private String value;

	public String getName()
	{
		return this.name;
	}

	public void setName(String name)
	{
		this.name = name;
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
