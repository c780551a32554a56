/*
 * Reports a committed redemption as the CommitRedeemResultTO element, with the same five fields
 * and element names as CommitDepositResult: amount, fee and balance as Money, plus confirmation
 * and transaction details. The two classes share no type, so a change to one does not carry over
 * to the other. Fields left unset stay null and XStream omits them.
 */
package com.dradelio.mozido.shared.model;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamInclude;

import java.io.Serializable;

@XStreamAlias(value = "CommitRedeemResultTO")
@XStreamInclude(value = { ConfirmationInfo.class, Money.class, FinancialTransactionInfo.class })
public class CommitRedeemResult extends LogObjectMozido implements Serializable {

	private static final long				serialVersionUID	= 412928815154877377L;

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

	public Money getFee() {
		return fee;
	}

	public void setFee(Money fee) {
		this.fee = fee;
	}

	public ConfirmationInfo getConfirmationInfo() {
		return confirmationInfo;
	}

	public void setConfirmationInfo(ConfirmationInfo confirmationInfo) {
		this.confirmationInfo = confirmationInfo;
	}

	public FinancialTransactionInfo getTransactionInfo() {
		return transactionInfo;
	}

	public void setTransactionInfo(FinancialTransactionInfo transactionInfo) {
		this.transactionInfo = transactionInfo;
	}
}
