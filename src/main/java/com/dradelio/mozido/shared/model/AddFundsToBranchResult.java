package com.dradelio.mozido.shared.model;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamInclude;

import java.io.Serializable;

/**
 * Result returned after adding funds to a branch. Any element absent from the response leaves its
 * field null.
 */
@XStreamAlias("AddFundsToBranchResultTO")
@XStreamInclude({ Money.class, CompanyId.class, ConfirmationInfo.class, FinancialTransactionInfo.class })
public class AddFundsToBranchResult extends LogObjectMade implements Serializable {
	// Fixed to keep Java serialization compatible across compatible field changes.
	private static final long serialVersionUID = 3929642555174659636L;

	@XStreamAlias("BranchBalance")
	private Money branchBalance;

	// The branch is identified with a CompanyId, the same type used for companies.
	@XStreamAlias("BranchID")
	private CompanyId branchId;

	@XStreamAlias("BranchName")
	private String branchName;

	// Holds the confirmation details, while TransactionInfo below carries the financial
	// transaction itself.
	@XStreamAlias("ConfirmationInfo")
	private ConfirmationInfo confirmationInfo;

	@XStreamAlias("TransactionInfo")
	private FinancialTransactionInfo transactionInfo;

	/**
	 * @return the branchBalance
	 */
	public Money getBranchBalance() {
		return branchBalance;
	}

	/**
	 * @param branchBalance the branchBalance to set
	 */
	public void setBranchBalance(Money branchBalance) {
		this.branchBalance = branchBalance;
	}

	/**
	 * @return the branchId
	 */
	public CompanyId getBranchId() {
		return branchId;
	}

	/**
	 * @param branchID the branchID to set
	 */
	public void setBranchId(CompanyId branchID) {
		this.branchId = branchID;
	}

	/**
	 * @return the branchName
	 */
	public String getBranchName() {
		return branchName;
	}

	/**
	 * @param branchName the branchName to set
	 */
	public void setBranchName(String branchName) {
		this.branchName = branchName;
	}

	/**
	 * @return the confirmationInfo
	 */
	public ConfirmationInfo getConfirmationInfo() {
		return confirmationInfo;
	}

	/**
	 * @param confirmationInfo the confirmationInfo to set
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
	 * @param transactionInfo the transactionInfo to set
	 */
	public void setTransactionInfo(FinancialTransactionInfo transactionInfo) {
		this.transactionInfo = transactionInfo;
	}
}
