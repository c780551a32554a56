/*
 * XStream-annotated payload for the canRemovePaymentMethod SOAP operation, identifying one payment
 * method by its owner account and numeric id.
 */
package com.dradelio.mozido.shared.model.request;

import com.dradelio.mozido.shared.model.AccountId;
import com.dradelio.mozido.shared.model.VasRequest;
import com.dradelio.mozido.shared.xstream.XMLSequence;
import com.thoughtworks.xstream.annotations.XStreamAlias;

@XMLSequence({ "request", "owner", "id" })
@XStreamAlias("canRemovePaymentMethod")
public final class OperationCanRemovePaymentMethod implements SoapOperation
{
	@XStreamAlias("request")
	private VasRequest request;
	@XStreamAlias("owner")
	private AccountId owner;
	// The id is a boxed Long, so it stays null when never set instead of defaulting to zero.
	@XStreamAlias("id")
	private Long id;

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

	public Long getId()
	{
		return id;
	}

	public void setId(Long id)
	{
		this.id = id;
	}
}
