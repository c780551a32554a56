/*
 * Reports a committed bill payment as the CommitPayBillResultTO element, holding only the balance,
 * confirmation and transaction details, with no amount or fee field unlike the deposit and redeem
 * results. The include list names the three nested types so their XStream aliases apply inside
 * this element.
 */
package com.dradelio.mozido.shared.model;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamInclude;

import java.io.Serializable;

@XStreamAlias(value = "CommitPayBillResultTO")
@XStreamInclude(value = { Money.class, ConfirmationInfo.class, FinancialTransactionInfo.class })
public final class CommitPayBillResult extends LogObjectMozido implements Serializable {

	private static final long			serialVersionUID	= 1537398351885928597L;

	@XStreamAlias(value = "Balance")
	private Money						balance;
	@XStreamAlias(value = "ConfirmationInfo")
	private ConfirmationInfo			confirmationInfo;
	@XStreamAlias(value = "TransactionInfo")
	private FinancialTransactionInfo	transactionInfo;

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

	public FinancialTransactionInfo getTransactionInfo() {
		return transactionInfo;
	}

	public void setTransactionInfo(FinancialTransactionInfo transactionInfo) {
		this.transactionInfo = transactionInfo;
	}
}
