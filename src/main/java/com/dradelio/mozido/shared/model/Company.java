/*
 * Serializable bean mapped by XStream to a CompanyTO element. It holds a nested CompanyId, three
 * strings and a list of Trait elements. Traits are implicit: each repeated traits element becomes
 * one list item, with no wrapping element. The list is created lazily when first read.
 */
package com.dradelio.mozido.shared.model;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;
import com.thoughtworks.xstream.annotations.XStreamInclude;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A company (node) returned by getCompaniesByCriteria. CompanyId is included so its aliases
 * (CompanyCode, MnoID) apply to the nested companyId element. The traits list is never null.
 */
@XStreamAlias("CompanyTO")
@XStreamInclude({ CompanyId.class, Trait.class })
public class Company implements Serializable
{
	private static final long serialVersionUID = 3659157039832329484L;

	@XStreamAlias("companyId")
	private CompanyId companyId;
	@XStreamAlias("name")
	private String name;
	@XStreamAlias("type")
	private String type;
	@XStreamAlias("bankAccountNumber")
	private String bankAccountNumber;
	// Stays null after parsing when no traits element was present, which is why getTraits builds
	// the list on demand.
	@XStreamImplicit(itemFieldName = "traits")
	private List<Trait> traits;

	public CompanyId getCompanyId()
	{
		return this.companyId;
	}

	public void setCompanyId(CompanyId companyId)
	{
		this.companyId = companyId;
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

	public String getBankAccountNumber()
	{
		return this.bankAccountNumber;
	}

	public void setBankAccountNumber(String bankAccountNumber)
	{
		this.bankAccountNumber = bankAccountNumber;
	}

	public List<Trait> getTraits()
	{
		// The returned list is the stored one, so adding to it changes this company. After
		// setTraits(null), the next call creates a fresh empty list.
		if (this.traits == null)
		{
			this.traits = new ArrayList<Trait>();
		}
		return this.traits;
	}

	public void setTraits(List<Trait> traits)
	{
		this.traits = traits;
	}
}
