/*
 * Builds the commitRedeemMoney request body. XStream writes request, methodId and pin as children,
 * in that order, under the commitRedeemMoney element, and the class implements SoapOperation.
 */
package com.dradelio.mozido.shared.model.request;

import com.dradelio.mozido.shared.model.VasRequest;
import com.dradelio.mozido.shared.xstream.XMLSequence;
import com.thoughtworks.xstream.annotations.XStreamAlias;

/**
 * Entries are field names, each written under the same XML name as its field. The fee's
 * transaction id travels in the request as VASTransactionID.
 */
@XMLSequence({ "request", "methodId", "pin" })
@XStreamAlias("commitRedeemMoney")
public final class OperationCommitRedeemMoney implements SoapOperation
{
	@XStreamAlias("request")
	private VasRequest request;
	@XStreamAlias("methodId")
	private String methodId;
	@XStreamAlias("pin")
	private String pin;

	public VasRequest getRequest()
	{
		return request;
	}

	public void setRequest(VasRequest request)
	{
		this.request = request;
	}

	public String getMethodId()
	{
		return methodId;
	}

	public void setMethodId(String methodId)
	{
		this.methodId = methodId;
	}

	public String getPin()
	{
		return pin;
	}

	public void setPin(String pin)
	{
		// The pin is held as a plain String and serialized along with the other fields.
		this.pin = pin;
	}
}
