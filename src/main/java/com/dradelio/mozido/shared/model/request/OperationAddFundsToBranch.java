/*
 * XStream-annotated payload for the addFundsToBranch SOAP operation, carrying the base request,
 * the target branch, the amount and a PIN.
 */
package com.dradelio.mozido.shared.model.request;

import com.dradelio.mozido.shared.model.CompanyId;
import com.dradelio.mozido.shared.model.Money;
import com.dradelio.mozido.shared.model.VasRequest;
import com.dradelio.mozido.shared.xstream.XMLSequence;
import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamInclude;

/**
 * Lists field names, so money stands for the element aliased amount, and branchId stands for
 * branchID.
 */
@XMLSequence({ "request", "branchId", "money", "pin" })
@XStreamAlias("addFundsToBranch")
@XStreamInclude({ VasRequest.class, CompanyId.class, Money.class })
public final class OperationAddFundsToBranch implements SoapOperation
{
	@XStreamAlias("request")
	private VasRequest request;
	@XStreamAlias("branchID")
	private CompanyId branchId;
	@XStreamAlias("amount")
	private Money money;
	// The PIN travels as a plain string element, written after the amount.
	@XStreamAlias("PIN")
	private String pin;

	public VasRequest getRequest()
	{
		return request;
	}

	public void setRequest(VasRequest request)
	{
		this.request = request;
	}

	public CompanyId getBranchId()
	{
		return branchId;
	}

	public void setBranchId(CompanyId branchId)
	{
		this.branchId = branchId;
	}

	public Money getMoney()
	{
		return money;
	}

	public void setMoney(Money money)
	{
		this.money = money;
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
