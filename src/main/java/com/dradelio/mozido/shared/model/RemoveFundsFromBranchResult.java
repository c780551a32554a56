/*
 * Holds the outcome of removing funds from a branch as a serializable bean that XStream maps to
 * the RemoveFundsFromBranchResultTO element. Each accessor only reads or writes its field, with no
 * checks or derived values.
 */
package com.dradelio.mozido.shared.model;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamInclude;

import java.io.Serializable;

@XStreamAlias("RemoveFundsFromBranchResultTO")
@XStreamInclude(value = {Money.class, CompanyId.class, 
		ConfirmationInfo.class, FinancialTransactionInfo.class})
public class RemoveFundsFromBranchResult  extends LogObjectMade implements Serializable {

	private static final long serialVersionUID = -585960548408752456L;
	
	// XML names differ from the Java field names, so this field is read and written as
	// BranchBalance. Renaming a field leaves the XML unchanged, but editing an alias changes it.
	@XStreamAlias("BranchBalance") private Money branchBalance;
    @XStreamAlias("BranchID") private CompanyId branchId;
    @XStreamAlias("BranchName") private String branchName;
    @XStreamAlias("ConfirmationInfo") private ConfirmationInfo confirmationInfo;
    @XStreamAlias("TransactionInfo") private FinancialTransactionInfo transactionInfo;
    
	public Money getBranchBalance() {
		return branchBalance;
	}
	public void setBranchBalance(Money branchBalance) {
		this.branchBalance = branchBalance;
	}
	public CompanyId getBranchId() {
		return branchId;
	}
	public void setBranchId(CompanyId branchId) {
		this.branchId = branchId;
	}
	public String getBranchName() {
		return branchName;
	}
	public void setBranchName(String branchName) {
		this.branchName = branchName;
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
