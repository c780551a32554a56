/*
 * Describes an identity document by type, value, expiry date and issuing country. XStream maps it
 * to a GovernmentIdTO element, with the children in the XMLSequence order; each entry there
 * matches a field name.
 */
package com.dradelio.mozido.shared.model;

import com.dradelio.mozido.shared.xstream.XMLSequence;
import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.io.Serializable;
import java.util.Date;

@XMLSequence({ "type", "value", "expirationDate", "issueCountry" })
@XStreamAlias("GovernmentIdTO")
public class GovernmentId implements Serializable
{
	private static final long serialVersionUID = 3122773106213235583L;

	@XStreamAlias("type")
	private String type;
	@XStreamAlias("value")
	private String value;
	@XStreamAlias("expirationDate")
	private Date expirationDate;
	@XStreamAlias("issueCountry")
	private String issueCountry;

	public String getType()
	{
		return this.type;
	}

	public void setType(String type)
	{
		this.type = type;
	}

	public String getValue()
	{
		return this.value;
	}

	public void setValue(String value)
	{
		this.value = value;
	}

	// Returns the stored Date itself, not a copy, so a caller that changes it also changes this
	// object.
	public Date getExpirationDate()
	{
		return this.expirationDate;
	}

	// Keeps the reference it is given; passing null clears the date.
	public void setExpirationDate(Date expirationDate)
	{
		this.expirationDate = expirationDate;
	}

	public String getIssueCountry()
	{
		return this.issueCountry;
	}

	public void setIssueCountry(String issueCountry)
	{
		this.issueCountry = issueCountry;
	}
}
