/*
 * Pairs a fee id string with a Money fee, read and written by XStream as a FeeInfoTO element.
 * XStreamInclude makes XStream process Money's annotations along with this class.
 */
package com.dradelio.mozido.shared.model;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamInclude;

import java.io.Serializable;

@XStreamAlias("FeeInfoTO")
@XStreamInclude({ Money.class })
public class FeeInfo implements Serializable
{
	private static final long serialVersionUID = 8765107144470126808L;

	@XStreamAlias("feeId")
	private String feeId;
	@XStreamAlias("fee")
	private Money fee;

	public String getFeeId()
	{
		return this.feeId;
	}

	public void setFeeId(String feeId)
	{
		this.feeId = feeId;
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
