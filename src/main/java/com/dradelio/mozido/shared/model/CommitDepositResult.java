/*
 * Reports a committed deposit as the CommitDepositResultTO element: the amount, fee and balance as
 * Money, plus confirmation and transaction details. XStreamInclude makes XStream process the
 * annotations of ConfirmationInfo, Money and FinancialTransactionInfo, so the nested values use
 * their own aliases. No field has a default, so any part not set stays null and XStream leaves it
 * out of the XML.
 */
package com.dradelio.mozido.shared.model;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamInclude;

import java.io.Serializable;

@XStreamAlias(value = "CommitDepositResultTO")
@XStreamInclude(value = { ConfirmationInfo.class, Money.class, FinancialTransactionInfo.class })
public class CommitDepositResult extends LogObjectMozido implements Serializable {

	private static final long				serialVersionUID	= -577302317642324340L;

	@XStreamAlias(value = "Amount")
	private Money							amount;
	@XStreamAlias(value = "Balance")
	private Money							balance;
	@XStreamAlias(value = "ConfirmationInfo")
	private ConfirmationInfo				confirmationInfo;
	@XStreamAlias(value = "Fee")
	private Money							fee;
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

	public ConfirmationInfo getConfirmationInfo() {
		return confirmationInfo;
	}

	public void setConfirmationInfo(ConfirmationInfo confirmationInfo) {
		this.confirmationInfo = confirmationInfo;
	}

	public Money getFee() {
		return fee;
	}

	public void setFee(Money fee) {
		this.fee = fee;
	}

	public FinancialTransactionInfo getTransactionInfo() {
		return transactionInfo;
	}

	public void setTransactionInfo(FinancialTransactionInfo transactionInfo) {
		this.transactionInfo = transactionInfo;
	}
}
