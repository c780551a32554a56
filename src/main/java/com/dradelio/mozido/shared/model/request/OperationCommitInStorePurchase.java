/*
 * XStream-annotated payload for the commitInStorePurchase SOAP operation, carrying card
 * verification details, a description and a PIN under the base request.
 */
package com.dradelio.mozido.shared.model.request;

import com.dradelio.mozido.shared.model.CardVerificationInfo;
import com.dradelio.mozido.shared.model.VasRequest;
import com.dradelio.mozido.shared.xstream.XMLSequence;
import com.thoughtworks.xstream.annotations.XStreamAlias;

/**
 * Here the PIN comes last, after verificationInfo and description, which differs from the other
 * commit payloads. Keep this order when adding fields.
 */
@XMLSequence({ "request", "verificationInfo", "description", "pin" })
@XStreamAlias("commitInStorePurchase")
public final class OperationCommitInStorePurchase implements SoapOperation
{
	@XStreamAlias("request")
	private VasRequest request;
	// Holds the card check data as one nested element rather than as flat strings.
	@XStreamAlias("verificationInfo")
	private CardVerificationInfo verificationInfo;
	@XStreamAlias("description")
	private String description;
	@XStreamAlias("PIN")
	private String pin;

	public String getDescription()
	{
		return description;
	}

	public void setDescription(String description)
	{
		this.description = description;
	}

	public VasRequest getRequest()
	{
		return request;
	}

	public void setRequest(VasRequest request)
	{
		this.request = request;
	}

	public CardVerificationInfo getVerificationInfo()
	{
		return verificationInfo;
	}

	public void setVerificationInfo(CardVerificationInfo verificationInfo)
	{
		this.verificationInfo = verificationInfo;
	}

	public String getPin()
	{
		return pin;
	}

	public void setPin(String pin)
	{
		this.pin = pin;
	}
}
