/*
 * XStream-annotated payload for the addPaymentMethod SOAP operation, holding the owning account
 * and the payment method details under the base request.
 */
package com.dradelio.mozido.shared.model.request;

import com.dradelio.mozido.shared.model.AccountId;
import com.dradelio.mozido.shared.model.MoneyContainer;
import com.dradelio.mozido.shared.model.VasRequest;
import com.dradelio.mozido.shared.xstream.XMLSequence;
import com.thoughtworks.xstream.annotations.XStreamAlias;

@XMLSequence({ "request", "owner", "info" })
@XStreamAlias("addPaymentMethod")
public final class OperationAddPaymentMethod implements SoapOperation
{
	@XStreamAlias("request")
	private VasRequest request;
	@XStreamAlias("owner")
	private AccountId owner;
	// The new payment method is described by a MoneyContainer, the same type the commit classes
	// return from getFrom.
	@XStreamAlias("info")
	private MoneyContainer info;

	public VasRequest getRequest()
	{
		return request;
	}

	public void setRequest(VasRequest request)
	{
		this.request = request;
	}

	public AccountId getOwner()
	{
		return owner;
	}

	public void setOwner(AccountId owner)
	{
		this.owner = owner;
	}

	public MoneyContainer getInfo()
	{
		return info;
	}

	public void setInfo(MoneyContainer info)
	{
		this.info = info;
	}
}
