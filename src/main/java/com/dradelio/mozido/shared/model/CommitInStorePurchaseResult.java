/*
 * Reports a committed in-store purchase as the CommitInStorePurchaseResultTO element: five Money
 * values (amount, balance, subscriber balance, branch fee and buyer fee), a customer Name, and
 * confirmation and transaction details. The include list names Money, ConfirmationInfo,
 * FinancialTransactionInfo and Name, the nested field types used here, so their XStream
 * annotations are processed with this class. Unset fields stay null and are omitted from the XML.
 */
package com.dradelio.mozido.shared.model;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamInclude;

import java.io.Serializable;

@XStreamAlias(value = "CommitInStorePurchaseResultTO")
@XStreamInclude(value = { Money.class, ConfirmationInfo.class, FinancialTransactionInfo.class, Name.class })
public class CommitInStorePurchaseResult extends LogObjectMozido implements Serializable {

	private static final long				serialVersionUID	= -1027997457414588958L;

	@XStreamAlias(value = "Amount")
	private Money							amount;
	// Balance and SubscriberBalance are separate elements; nothing here derives one from the
	// other, so each must be set on its own.
	@XStreamAlias(value = "Balance")
	private Money							balance;
	// The two fees are kept apart and no total fee field exists, so code needing the combined fee
	// works it out from BranchFee and BuyerFee itself.
	@XStreamAlias(value = "BranchFee")
	private Money							branchFee;
	@XStreamAlias(value = "BuyerFee")
	private Money							buyerFee;
	@XStreamAlias(value = "ConfirmationInfo")
	private ConfirmationInfo				confirmationInfo;
	@XStreamAlias(value = "CustomerName")
	private Name							customerName;
	@XStreamAlias(value = "SubscriberBalance")
	private Money							subscriberBalance;
	@XStreamAlias(value = "TransactionInfo")
	private FinancialTransactionInfo		transactionInfo;

	public Money getAmount() {
		return amount;
	}

	public void setAmount(Money amount) {
		this.amount = amount;
	}

	public Money getBalance() {
		return balance;
	}

	public void setBalance(Money balance) {
		this.balance = balance;
	}

	public Money getBranchFee() {
		return branchFee;
	}

	public void setBranchFee(Money branchFee) {
		this.branchFee = branchFee;
	}

	public Money getBuyerFee() {
		return buyerFee;
	}

	public void setBuyerFee(Money buyerFee) {
		this.buyerFee = buyerFee;
	}

	public ConfirmationInfo getConfirmationInfo() {
		return confirmationInfo;
	}

	public void setConfirmationInfo(ConfirmationInfo confirmationInfo) {
		this.confirmationInfo = confirmationInfo;
	}

	public Money getSubscriberBalance() {
		return subscriberBalance;
	}

	public void setSubscriberBalance(Money subscriberBalance) {
		this.subscriberBalance = subscriberBalance;
	}

	public FinancialTransactionInfo getTransactionInfo() {
		return transactionInfo;
	}

	public void setTransactionInfo(FinancialTransactionInfo transactionInfo) {
		this.transactionInfo = transactionInfo;
	}

	public Name getCustomerName() {
		return customerName;
	}

	public void setCustomerName(Name customerName) {
		this.customerName = customerName;
	}
}
