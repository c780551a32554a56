/*
 * XStream-annotated payload for the commitPayBill SOAP operation, sending the base request with a
 * PIN, a description and a security code.
 */
package com.dradelio.mozido.shared.model.request;

import com.dradelio.mozido.shared.model.VasRequest;
import com.dradelio.mozido.shared.xstream.XMLSequence;
import com.thoughtworks.xstream.annotations.XStreamAlias;

/**
 * Same field order as the airtime commit. The entries must match Java field names, so pin stands
 * for the element aliased PIN.
 */
@XMLSequence({ "request", "pin", "description", "securityCode" })
@XStreamAlias("commitPayBill")
public final class OperationCommitPayBill implements SoapOperation
{
	@XStreamAlias("request")
	private VasRequest request;
	@XStreamAlias("PIN")
	private String pin;
	@XStreamAlias("description")
	private String description;
	// The security code is a separate string from the PIN and is written last.
	@XStreamAlias("securityCode")
	private String securityCode;

	public String getPin()
	{
		return pin;
	}

	public void setPin(String pin)
	{
		this.pin = pin;
	}

	public VasRequest getRequest()
	{
		return request;
	}

	public void setRequest(VasRequest request)
	{
		this.request = request;
	}

	public String getDescription()
	{
		return description;
	}

	public void setDescription(String description)
	{
		this.description = description;
	}

	public String getSecurityCode()
	{
		return securityCode;
	}

	public void setSecurityCode(String securityCode)
	{
		this.securityCode = securityCode;
	}
}
