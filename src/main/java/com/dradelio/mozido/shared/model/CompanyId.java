/*
 * Pairs a company code with an operator ID, and XML writes the operator ID as MnoID; both are
 * plain strings that may be null.
 */
package com.dradelio.mozido.shared.model;

import com.dradelio.mozido.shared.xstream.XMLSequence;
import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.io.Serializable;

/**
 * The sequence lists Java field names, not XML aliases, so renaming a field means changing this
 * list to match.
 */
@XMLSequence({ "companyCode", "operatorId" })
@XStreamAlias("CompanyIDTO")
public class CompanyId extends LogObjectMade implements Serializable
{
	private static final long serialVersionUID = -4761180293335798923L;
	
	@XStreamAlias("CompanyCode")
	private String companyCode;
	@XStreamAlias("MnoID")
	private String operatorId;

	/**
	 * @return the companyCode
	 */
	public String getCompanyCode()
	{
		return this.companyCode;
	}

	/**
	 * @param companyCode
	 *            the companyCode to set
	 */
	public void setCompanyCode(String companyCode)
	{
		this.companyCode = companyCode;
	}

	/**
	 * @return the operatorId
	 */
	public String getOperatorId()
	{
		return this.operatorId;
	}

	/**
	 * @param operatorId
	 *            the operatorId to set
	 */
	public void setOperatorId(String operatorId)
	{
		this.operatorId = operatorId;
	}

}
