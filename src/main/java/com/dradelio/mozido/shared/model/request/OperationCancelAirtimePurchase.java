/*
 * XStream-annotated payload that cancels an airtime purchase. It maps to the cancelPurchaseProduct
 * element, the same name OperationCancelPurchaseProduct uses, and holds only the base request.
 */
package com.dradelio.mozido.shared.model.request;

import com.dradelio.mozido.shared.model.VasRequest;
import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("cancelPurchaseProduct")
public final class OperationCancelAirtimePurchase implements SoapOperation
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
