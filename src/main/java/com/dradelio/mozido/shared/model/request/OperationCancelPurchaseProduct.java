/*
 * XStream-annotated payload for the cancelPurchaseProduct SOAP operation, holding only the base
 * request, under the same element name as OperationCancelAirtimePurchase.
 */
package com.dradelio.mozido.shared.model.request;

import com.dradelio.mozido.shared.model.VasRequest;
import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("cancelPurchaseProduct")
public final class OperationCancelPurchaseProduct implements SoapOperation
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
