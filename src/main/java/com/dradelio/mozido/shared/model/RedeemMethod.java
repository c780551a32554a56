/*
 * Holds a method id with an amount and a fee, both Money, for XStream under RedeemMethodTO;
 * XStreamInclude pulls in Money's annotations. Unlike WithdrawMethod, it carries an amount as well
 * as a fee.
 */
package com.dradelio.mozido.shared.model;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamInclude;

import java.io.Serializable;

@XStreamAlias("RedeemMethodTO")
@XStreamInclude({ Money.class })
public class RedeemMethod implements Serializable
{
	private static final long serialVersionUID = 9152458479889940107L;

	@XStreamAlias("methodId")
	private String methodId;
	// Both Money fields stay null when their elements are missing.
	@XStreamAlias("amount")
	private Money amount;
	@XStreamAlias("fee")
	private Money fee;

	public String getMethodId()
	{
		return this.methodId;
	}

	public void setMethodId(String methodId)
	{
		this.methodId = methodId;
	}

	public Money getAmount()
	{
		return this.amount;
	}

	public void setAmount(Money amount)
	{
		this.amount = amount;
	}

	public Money getFee()
	{
		return this.fee;
	}

	public void setFee(Money fee)
	{
		this.fee = fee;
	}
}
