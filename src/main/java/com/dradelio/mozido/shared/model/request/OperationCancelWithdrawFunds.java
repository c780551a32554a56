/*
 * XStream-annotated payload for the cancelWithdrawFunds SOAP operation. It holds only the base
 * request, so it declares no element sequence.
 */
package com.dradelio.mozido.shared.model.request;

import com.dradelio.mozido.shared.model.VasRequest;
import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("cancelWithdrawFunds")
public final class OperationCancelWithdrawFunds implements SoapOperation
{
	@XStreamAlias("request")
	private VasRequest request;

	public VasRequest getRequest()
	{
		return request;
	}

	public void setRequest(VasRequest request)
	{
		this.request = request;
	}
}
