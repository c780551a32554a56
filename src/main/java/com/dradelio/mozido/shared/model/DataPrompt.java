/*
 * Serializable bean mapped by XStream to a DataPromptTO element, with an implicit list of
 * DataPromptChoice items. Each choicesList element becomes one item, with no wrapping element.
 * Unlike Company's traits, the list is not created on demand: getChoicesList returns null when no
 * choice was parsed or set.
 */
package com.dradelio.mozido.shared.model;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;
import com.thoughtworks.xstream.annotations.XStreamInclude;

import java.io.Serializable;
import java.util.List;

/**
 * A value the server asks for. Natural order is by key (null keys first), so a TreeMap keyed by
 * DataPrompt holds one entry per key, in key order.
 */
@XStreamAlias("DataPromptTO")
@XStreamInclude({ DataPromptChoice.class })
public class DataPrompt implements Serializable, Comparable<DataPrompt>
{
	private static final long serialVersionUID = 3896718845974123819L;

	@XStreamAlias("key")
	private String key;
	@XStreamAlias("name")
	private String name;
	@XStreamAlias("type")
	private String type;
	// A Boolean that stays null when absent, so unboxing it without a check throws.
	@XStreamAlias("isMandatory")
	private Boolean isMandatory;
	@XStreamImplicit(itemFieldName = "choicesList")
	private List<DataPromptChoice> choicesList;

	public String getKey()
	{
		return this.key;
	}

	public void setKey(String key)
	{
		this.key = key;
	}

	public String getName()
	{
		return this.name;
	}

	public void setName(String name)
	{
		this.name = name;
	}

	public String getType()
	{
		return this.type;
	}

	public void setType(String type)
	{
		this.type = type;
	}

	public Boolean getIsMandatory()
	{
		return this.isMandatory;
	}

	public void setIsMandatory(Boolean isMandatory)
	{
		this.isMandatory = isMandatory;
	}

	public List<DataPromptChoice> getChoicesList()
	{
		return this.choicesList;
	}

	public void setChoicesList(List<DataPromptChoice> choicesList)
	{
		this.choicesList = choicesList;
	}

	@Override
	public int compareTo(DataPrompt other)
	{
		String otherKey = other.key;
		if (this.key == null)
		{
			return (otherKey == null) ? 0 : -1;
		}
		if (otherKey == null)
		{
			return 1;
		}
		return this.key.compareTo(otherKey);
	}
}
