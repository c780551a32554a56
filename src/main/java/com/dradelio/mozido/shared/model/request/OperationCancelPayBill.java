/*
 * XStream-annotated payload for the cancelPayBill SOAP operation. The base request is its single
 * field, so no sequence annotation is needed.
 */
package com.dradelio.mozido.shared.model.request;

import com.dradelio.mozido.shared.model.VasRequest;
import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("cancelPayBill")
public final class OperationCancelPayBill implements SoapOperation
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
