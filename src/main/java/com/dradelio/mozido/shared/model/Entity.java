/*
 * Groups a type string with a list of KeyValue traits. XStream maps these to an EntityTO element
 * whose traits appear as repeated traits children with no wrapper element around them.
 */
package com.dradelio.mozido.shared.model;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;
import com.thoughtworks.xstream.annotations.XStreamInclude;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A typed group of key/value traits from getTransactionDetails. The traits list is never null.
 */
@XStreamAlias("EntityTO")
@XStreamInclude({ KeyValue.class })
public class Entity implements Serializable
{
	private static final long serialVersionUID = 4386451176899995171L;

	@XStreamAlias("type")
	private String type;
	@XStreamImplicit(itemFieldName = "traits")
	private List<KeyValue> traits;

	public String getType()
	{
		return this.type;
	}

	public void setType(String type)
	{
		this.type = type;
	}

	public List<KeyValue> getTraits()
	{
		// A list left null, by setTraits(null) or by never being set, is replaced here with an
		// empty list that is stored, so items added through the returned list are kept.
		if (this.traits == null)
		{
			this.traits = new ArrayList<KeyValue>();
		}
		return this.traits;
	}

	public void setTraits(List<KeyValue> traits)
	{
		this.traits = traits;
	}
}
