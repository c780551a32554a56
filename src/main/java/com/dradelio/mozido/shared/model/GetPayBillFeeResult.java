package com.dradelio.mozido.shared.model;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamInclude;

import java.io.Serializable;

/**
 * XStream reads and writes this root element name, and changing it breaks peers that use
 * GetPayBillFeeResultTO.
 */
@XStreamAlias("GetPayBillFeeResultTO")
@XStreamInclude({Money.class, ResultInfo.class})
public final class GetPayBillFeeResult extends LogObjectMozido implements Serializable {

	// Must stay fixed for earlier serialized instances to deserialize.
	private static final long serialVersionUID = 6384248181096076315L;
	
	@XStreamAlias("Amount")
	private Money amount;
	@XStreamAlias("Fee")
	private Money fee;
	@XStreamAlias("ResultInfo")
	private ResultInfo resultInfo;
	// The getter and setter here share the TransactionId spelling, so bean tools see a single
	// property.
	@XStreamAlias("TransactionID")
	private String transactionId;

	/**
	 * @return the amount
	 */
	public Money getAmount() {
		return this.amount;
	}

	/**
	 * @param amount
	 *            the amount to set
	 */
	public void setAmount(Money amount) {
		this.amount = amount;
	}

	/**
	 * @return the fee
	 */
	public Money getFee() {
		return this.fee;
	}

	/**
	 * @param fee
	 *            the fee to set
	 */
	public void setFee(Money fee) {
		this.fee = fee;
	}

	/**
	 * @return the resultInfo
	 */
	public ResultInfo getResultInfo() {
		return this.resultInfo;
	}

	/**
	 * @param resultInfo
	 *            the resultInfo to set
	 */
	public void setResultInfo(ResultInfo resultInfo) {
		this.resultInfo = resultInfo;
	}

	/**
	 * @return the transactionId
	 */
	public String getTransactionId() {
		return this.transactionId;
	}

	/**
	 * @param transactionId
	 *            the transactionId to set
	 */
	public void setTransactionId(String transactionId) {
		this.transactionId = transactionId;
	}

}
