package com.dradelio.mozido.shared.model;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;
import com.thoughtworks.xstream.annotations.XStreamInclude;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@XStreamAlias("GetInStorePurchaseFeeResultTO")
@XStreamInclude({Money.class, FeeInfo.class})
public class GetInStorePurchaseFeeResult extends LogObjectMozido implements Serializable {

	// Must stay fixed for earlier serialized instances to deserialize.
	private static final long serialVersionUID = -5199946984815134157L;
	
	// AgentFee and SubscriberFee are separate elements. Nothing here relates them to Amount or to
	// the FeeInfo entries.
	@XStreamAlias("AgentFee")
	private Money agentFee;
	@XStreamAlias("Amount")
	private Money amount;
	// Implicit list: each fee appears directly as a FeeInfo element, with no wrapper.
	@XStreamImplicit(itemFieldName = "FeeInfo")
	private List<FeeInfo> feeInfos;
	@XStreamAlias("SubscriberFee")
	private Money subscriberFee;
	@XStreamAlias("TransactionID")
	private String transactionId;

	/**
	 * @return the agentFee
	 */
	public Money getAgentFee() {
		return this.agentFee;
	}

	/**
	 * @param agentFee
	 *            the agentFee to set
	 */
	public void setAgentFee(Money agentFee) {
		this.agentFee = agentFee;
	}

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
	 * @return the feeInfos
	 */
	public List<FeeInfo> getFeeInfos() {
		// Never returns null. The created list is stored, so additions through the returned list
		// stay on this result.
		if (this.feeInfos == null)
			this.feeInfos = new ArrayList<FeeInfo>();
		return this.feeInfos;
	}

	/**
	 * @param feeInfos
	 *            the feeInfos to set
	 */
	public void setFeeInfos(List<FeeInfo> feeInfos) {
		this.feeInfos = feeInfos;
	}

	/**
	 * @return the subscriberFee
	 */
	public Money getSubscriberFee() {
		return this.subscriberFee;
	}

	/**
	 * @param subscriberFee
	 *            the subscriberFee to set
	 */
	public void setSubscriberFee(Money subscriberFee) {
		this.subscriberFee = subscriberFee;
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
