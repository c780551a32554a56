/*
 * Serializable bean for the CompanyDataTO element, holding only a name string, null until set or
 * parsed.
 */
package com.dradelio.mozido.shared.model;

import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.io.Serializable;

/**
 * The company side of a transaction actor (ActorTO Company element).
 */
@XStreamAlias("CompanyDataTO")
public class CompanyData implements Serializable
{
	private static final long serialVersionUID = 129601293368430630L;

	@XStreamAlias("name")
	private String name;

	public String getName()
	{
		return this.name;
	}

	public void setName(String name)
	{
		this.name = name;
	}
}
