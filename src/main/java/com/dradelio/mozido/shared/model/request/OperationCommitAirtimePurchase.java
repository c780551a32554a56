/*
 * XStream-annotated payload for committing an airtime purchase. It is written as the
 * commitPurchaseProduct element and carries the base request, a PIN, a description and a security
 * code.
 */
package com.dradelio.mozido.shared.model.request;

import com.dradelio.mozido.shared.model.VasRequest;
import com.dradelio.mozido.shared.xstream.XMLSequence;
import com.thoughtworks.xstream.annotations.XStreamAlias;

/**
 * The entries are field names: pin is the field whose element is aliased PIN.
 */
@XMLSequence({ "request", "pin", "description", "securityCode" })
@XStreamAlias("commitPurchaseProduct")
public final class OperationCommitAirtimePurchase implements SoapOperation
{
	@XStreamAlias("request")
	private VasRequest request;
	@XStreamAlias("PIN")
	private String pin;
	@XStreamAlias("description")
	private String description;
	// This value is kept separate from the PIN and serialized last, after the description.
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

	public String getSecurityCode()
	{
		return securityCode;
	}

	public void setSecurityCode(String securityCode)
	{
		this.securityCode = securityCode;
	}

	public String getDescription()
	{
		return description;
	}

	public void setDescription(String description)
	{
		this.description = description;
	}
}
