/*
 * Holds a transaction id with separate fee and amount Money values, mapped by XStream from a
 * GetPurchaseProductFeeResultTO element. No total is computed, so a caller that needs fee plus
 * amount adds them itself.
 */
package com.dradelio.mozido.shared.model;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamInclude;

import java.io.Serializable;

@XStreamAlias("GetPurchaseProductFeeResultTO")
@XStreamInclude({ Money.class })
public class GetPurchaseProductFeeResult implements Serializable
{
	private static final long serialVersionUID = -1463884725243834925L;

	@XStreamAlias("transactionId")
	private String transactionId;
	// Any field whose element is absent from the reply stays null.
	@XStreamAlias("fee")
	private Money fee;
	@XStreamAlias("amount")
	private Money amount;

	public String getTransactionId()
	{
		return this.transactionId;
	}

	public void setTransactionId(String transactionId)
	{
		this.transactionId = transactionId;
	}

	public Money getFee()
	{
		return this.fee;
	}

	public void setFee(Money fee)
	{
		this.fee = fee;
	}

	public Money getAmount()
	{
		return this.amount;
	}

	public void setAmount(Money amount)
	{
		this.amount = amount;
	}
}
