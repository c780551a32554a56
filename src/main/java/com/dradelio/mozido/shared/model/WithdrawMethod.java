/*
 * Holds a method id and a fee for XStream under WithdrawMethodTO. Unlike RedeemMethod, it has no
 * amount field, so the fee is all this type carries besides the id.
 */
package com.dradelio.mozido.shared.model;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamInclude;

import java.io.Serializable;

@XStreamAlias("WithdrawMethodTO")
@XStreamInclude({ Money.class })
public class WithdrawMethod implements Serializable
{
	private static final long serialVersionUID = -4585510501280450105L;

	@XStreamAlias("methodId")
	private String methodId;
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

	public Money getFee()
	{
		return this.fee;
	}

	public void setFee(Money fee)
	{
		this.fee = fee;
	}
}
