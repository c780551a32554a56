/*
 * Reports a committed money transfer as the CommitSendMoneyResultTO element: separate send and
 * receive amounts, the balance, an external reference number string, authorization details, and
 * confirmation and transaction details. Unlike the other commit results in this package, it
 * declares no XStreamInclude list.
 */
package com.dradelio.mozido.shared.model;

import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.io.Serializable;

@XStreamAlias(value = "CommitSendMoneyResultTO")
public final class CommitSendMoneyResult extends LogObjectMozido implements Serializable {

	private static final long			serialVersionUID	= -4306214168123529397L;

	/**
	 * The field is authorizationInfo, but its accessors are getAuthorization and setAuthorization,
	 * matching the Authorization element name rather than the field name.
	 */
	@XStreamAlias(value = "Authorization")
	private AuthorizationInfo			authorizationInfo;
	@XStreamAlias(value = "Balance")
	private Money						balance;
	@XStreamAlias(value = "ConfirmationInfo")
	private ConfirmationInfo			confirmationInfo;
	@XStreamAlias(value = "ExternalReferenceNumber")
	private String						externalReferenceNumber;
	/**
	 * SendAmount and ReceiveAmount are separate Money values; nothing here derives one from the
	 * other, so the caller must set both.
	 */
	@XStreamAlias(value = "ReceiveAmount")
	private Money						receiveAmount;
	@XStreamAlias(value = "SendAmount")
	private Money						sendAmount;
	@XStreamAlias(value = "TransactionInfo")
	private FinancialTransactionInfo	transactionInfo;

	public Money getBalance() {
		return balance;
	}

	public void setBalance(Money balance) {
		this.balance = balance;
	}

	public AuthorizationInfo getAuthorization() {
		return authorizationInfo;
	}

	public void setAuthorization(AuthorizationInfo authorizationInfo) {
		this.authorizationInfo = authorizationInfo;
	}

	public ConfirmationInfo getConfirmationInfo() {
		return confirmationInfo;
	}

	public void setConfirmationInfo(ConfirmationInfo confirmationInfo) {
		this.confirmationInfo = confirmationInfo;
	}

	public String getExternalReferenceNumber() {
		return externalReferenceNumber;
	}

	public void setExternalReferenceNumber(String externalReferenceNumber) {
		this.externalReferenceNumber = externalReferenceNumber;
	}

	public Money getReceiveAmount() {
		return receiveAmount;
	}

	public void setReceiveAmount(Money receiveAmount) {
		this.receiveAmount = receiveAmount;
	}

	public Money getSendAmount() {
		return sendAmount;
	}

	public void setSendAmount(Money sendAmount) {
		this.sendAmount = sendAmount;
	}

	public FinancialTransactionInfo getTransactionInfo() {
		return transactionInfo;
	}

	public void setTransactionInfo(FinancialTransactionInfo transactionInfo) {
		this.transactionInfo = transactionInfo;
	}
}
