/*
 * Carries an identifier type and value, which XStream writes as IdentifierType and IdentifierValue
 * inside GetAccountSummaryRequest.
 */
package com.dradelio.mozido.shared.model.request;

import com.dradelio.mozido.shared.xstream.XMLSequence;
import com.thoughtworks.xstream.annotations.XStreamAlias;

/**
 * Rewards request. NetworkRequest sends it in the rewards envelope and prefixes exactly the
 * GetAccountSummaryRequest, IdentifierType and IdentifierValue tags with "typ:", so these element
 * names must stay as they are.
 */
@XMLSequence({ "identifierType", "identifierValue" })
@XStreamAlias("GetAccountSummaryRequest")
public final class OperationGetAccountSummary implements SoapOperation
{
	// The XMLSequence lists the Java field names identifierType and identifierValue, not the
	// capitalized element names, so renaming a field means updating that list while the aliases
	// stay fixed.
	@XStreamAlias("IdentifierType")
	private String identifierType;
	@XStreamAlias("IdentifierValue")
	private String identifierValue;

	public String getIdentifierType()
	{
		return identifierType;
	}

	public void setIdentifierType(String identifierType)
	{
		this.identifierType = identifierType;
	}

	public String getIdentifierValue()
	{
		return identifierValue;
	}

	public void setIdentifierValue(String identifierValue)
	{
		this.identifierValue = identifierValue;
	}
}
