/*
 * Result of a deposit fee lookup, carrying the deposit amount, its fee and a transaction ID, plus
 * an agent token that stays on the Java side only.
 */
package com.dradelio.mozido.shared.model;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamInclude;
import com.thoughtworks.xstream.annotations.XStreamOmitField;

import java.io.Serializable;

@XStreamAlias("GetDepositFeeResultTO")
@XStreamInclude(Money.class)
public final class GetDepositFeeResult extends LogObjectMozido implements Serializable {
	private static final long serialVersionUID = -5345230688721814148L;
	
	@XStreamAlias("DepositAmount")
	private Money depositAmount;
	@XStreamAlias("Fee")
	private Money fee;
	@XStreamAlias("TransactionID")
	private String transactionId;
	/**
	 * XStreamOmitField keeps the agent token out of XML output and ignores it on input, but it is
	 * not transient, so Java serialization still includes it.
	 */
	@XStreamOmitField
	private String agentToken;

	public Money getFee() {
		return this.fee;
	}

	public void setFee(Money fee) {
		this.fee = fee;
	}

	public Money getDepositAmount() {
		return this.depositAmount;
	}

	public void setDepositAmount(Money depositAmount) {
		this.depositAmount = depositAmount;
	}

	public String getTransactionId() {
		return this.transactionId;
	}

	/**
	 * Spelled setTransactionID, unlike getTransactionId, so code that finds setters by name must
	 * use this spelling.
	 */
	public void setTransactionID(String transactionId) {
		this.transactionId = transactionId;
	}

	/**
	 * @return the agentToken
	 */
	public String getAgentToken() {
		return this.agentToken;
	}

	/**
	 * @param agentToken
	 *            the agentToken to set
	 */
	public void setAgentToken(String agentToken) {
		this.agentToken = agentToken;
	}
}
