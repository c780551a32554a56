/*
 * XStream-annotated payload for the commitDeposit SOAP operation, confirming a deposit with a PIN
 * and a description under the base request.
 */
package com.dradelio.mozido.shared.model.request;

import com.dradelio.mozido.shared.model.VasRequest;
import com.dradelio.mozido.shared.xstream.XMLSequence;
import com.thoughtworks.xstream.annotations.XStreamAlias;

/**
 * The entries are field names, not aliases, so pin maps to the PIN element. There is no security
 * code here, unlike in the bill and airtime commits.
 */
@XMLSequence({ "request", "pin", "description" })
@XStreamAlias("commitDeposit")
public final class OperationCommitDeposit implements SoapOperation
{
	@XStreamAlias("request")
	private VasRequest request;
	@XStreamAlias("PIN")
	private String pin;
	@XStreamAlias("description")
	private String description;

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
}
