/*
 * Reports a committed product purchase as the CommitPurchaseProductResultTO element: the balance,
 * confirmation and transaction details, plus a list of PurchaseInfo entries. The include list
 * makes XStream process the annotations of Money, ConfirmationInfo, FinancialTransactionInfo and
 * PurchaseInfo together with this class.
 */
package com.dradelio.mozido.shared.model;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;
import com.thoughtworks.xstream.annotations.XStreamInclude;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@XStreamAlias(value = "CommitPurchaseProductResultTO")
@XStreamInclude(value = { Money.class, ConfirmationInfo.class, FinancialTransactionInfo.class, PurchaseInfo.class })
public final class CommitPurchaseProductResult extends LogObjectMozido implements Serializable {

	private static final long					serialVersionUID	= 5374805122375552671L;

	@XStreamAlias(value = "Balance")
	private Money								balance;
	@XStreamAlias(value = "ConfirmationInfo")
	private ConfirmationInfo					confirmationInfo;
	// Written as repeated InfoList elements directly under the result element, one per
	// PurchaseInfo, with no wrapping element.
	@XStreamImplicit(itemFieldName = "InfoList")
	private List<PurchaseInfo>					infoList;
	@XStreamAlias(value = "TransactionInfo")
	private FinancialTransactionInfo			transactionInfo;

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

	// Returns a kept empty list when none is set, so callers may add entries without a null check,
	// even after setInfoList(null).
	public List<PurchaseInfo> getInfoList() {
		if (infoList == null) {
			infoList = new ArrayList<PurchaseInfo>();
		}
		return infoList;
	}

	public void setInfoList(List<PurchaseInfo> infoList) {
		this.infoList = infoList;
	}

	public FinancialTransactionInfo getTransactionInfo() {
		return transactionInfo;
	}

	public void setTransactionInfo(FinancialTransactionInfo transactionInfo) {
		this.transactionInfo = transactionInfo;
	}
}
