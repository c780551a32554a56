/*
 * Result of committing a withdrawal to a bank. It holds the resulting balance, the confirmation
 * details and the transaction record. XStream maps the class and each field to the element names
 * given in the aliases. The setters store values as given with no checks, so any field may be
 * null.
 */
package com.dradelio.mozido.shared.model;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamInclude;

import java.io.Serializable;

/**
 * XStreamInclude makes XStream read the alias annotations of these nested types when it processes
 * this class.
 */
@XStreamAlias("CommitWithdrawalToBankResultTO")
@XStreamInclude({Money.class, ConfirmationInfo.class, FinancialTransactionInfo.class})
public final class CommitWithdrawalToBankResult extends LogObjectMade implements Serializable
{
	// Changing this value makes Java deserialization of previously serialized instances fail.
	private static final long serialVersionUID = -8914354374080983135L;
	
	@XStreamAlias("Balance")
	private Money			balance;
	@XStreamAlias("ConfirmationInfo")
	private ConfirmationInfo	confirmationInfo;
	@XStreamAlias("TransactionInfo")
	private FinancialTransactionInfo	transactionInfo;

	/**
	 * @return the balance
	 */
	public Money getBalance()
	{
		return this.balance;
	}

	/**
	 * @param balance
	 *            the balance to set
	 */
	public void setBalance(Money balance)
	{
		this.balance = balance;
	}

	/**
	 * @return the confirmationInfo
	 */
	public ConfirmationInfo getConfirmationInfo()
	{
		return this.confirmationInfo;
	}

	/**
	 * @param confirmationInfo
	 *            the confirmationInfo to set
	 */
	public void setConfirmationInfo(ConfirmationInfo confirmationInfo)
	{
		this.confirmationInfo = confirmationInfo;
	}

	public FinancialTransactionInfo getTransactionInfo()
	{
		return this.transactionInfo;
	}

	public void setTransactionInfo(FinancialTransactionInfo transactionInfo)
	{
		this.transactionInfo = transactionInfo;
	};
	
}
