package com.dradelio.mozido.shared.model;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamInclude;

import java.io.Serializable;

/**
 * XStream writes and reads this root element name, so renaming the class leaves the XML unchanged.
 * Changing this string breaks peers that expect CommitWithdrawFundsResultTO.
 */
@XStreamAlias("CommitWithdrawFundsResultTO")
@XStreamInclude({AuthorizationInfo.class, ConfirmationInfo.class, Money.class, FinancialTransactionInfo.class})
public class CommitWithdrawFundsResult extends LogObjectMozido implements Serializable {

	// Changing this value makes instances serialized earlier fail to deserialize.
	private static final long serialVersionUID = -5245319522031960966L;
	
	// The field is authorizationInfo but the accessors are getAuthorization and setAuthorization.
	// XStream binds by field and alias, not by accessor names.
	@XStreamAlias("Authorization")
	private AuthorizationInfo authorizationInfo;
	@XStreamAlias("Balance")
	private Money balance;
	@XStreamAlias("ConfirmationInfo")
	private ConfirmationInfo confirmationInfo;
	@XStreamAlias("TransactionInfo")
	private FinancialTransactionInfo transactionInfo;
	// The field is called amount but travels as WithdrawnAmount, so search the XML for that name.
	@XStreamAlias("WithdrawnAmount")
	private Money amount;

	/**
	 * @return the authorizationInfo
	 */
	public AuthorizationInfo getAuthorization() {
		return authorizationInfo;
	}

	/**
	 * @param authorizationInfo
	 *            the authorizationInfo to set
	 */
	public void setAuthorization(AuthorizationInfo authorizationInfo) {
		this.authorizationInfo = authorizationInfo;
	}

	/**
	 * @return the balance
	 */
	public Money getBalance() {
		return balance;
	}

	/**
	 * @param balance
	 *            the balance to set
	 */
	public void setBalance(Money balance) {
		this.balance = balance;
	}

	/**
	 * @return the confirmationInfo
	 */
	public ConfirmationInfo getConfirmationInfo() {
		return confirmationInfo;
	}

	/**
	 * @param confirmationInfo
	 *            the confirmationInfo to set
	 */
	public void setConfirmationInfo(ConfirmationInfo confirmationInfo) {
		this.confirmationInfo = confirmationInfo;
	}

	/**
	 * @return the transactionInfo
	 */
	public FinancialTransactionInfo getTransactionInfo() {
		return transactionInfo;
	}

	/**
	 * @param transactionInfo
	 *            the transactionInfo to set
	 */
	public void setTransactionInfo(FinancialTransactionInfo transactionInfo) {
		this.transactionInfo = transactionInfo;
	}

	/**
	 * @return the amount
	 */
	public Money getAmount() {
		return amount;
	}

	/**
	 * @param amount
	 *            the amount to set
	 */
	public void setAmount(Money amount) {
		this.amount = amount;
	}

}
