/*
 * Mini statement returned with confirmation details, a list of statement records and separate
 * deposit and withdrawal totals. The totals are stored fields, not computed from the records, so
 * nothing here keeps them consistent with the list; whoever fills the object sets both.
 */
package com.dradelio.mozido.shared.model;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;
import com.thoughtworks.xstream.annotations.XStreamInclude;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@XStreamAlias("GetMiniStatementResultTO")
@XStreamInclude({ConfirmationInfo.class, MiniStatementRecord.class, Money.class})
public final class GetMiniStatementResult extends LogObjectMade implements Serializable {
	private static final long serialVersionUID = 2882234700842938330L;
	
	@XStreamAlias("ConfirmationInfo")
	private ConfirmationInfo confirmationInfo;
	// Implicit collection: each MiniStatementRecord is written as a separate Records element
	// directly under this one, without a wrapping list element.
	@XStreamImplicit(itemFieldName = "Records")
	private List<MiniStatementRecord> records;
	@XStreamAlias("TotalDeposits")
	private Money totalDeposits;
	@XStreamAlias("TotalWithdrawals")
	private Money totalWithdrawals;

	/**
	 * @return the confirmationInfo
	 */
	public ConfirmationInfo getConfirmationInfo() {
		return this.confirmationInfo;
	}

	/**
	 * @param confirmationInfo
	 *            the confirmationInfo to set
	 */
	public void setConfirmationInfo(ConfirmationInfo confirmationInfo) {
		this.confirmationInfo = confirmationInfo;
	}

	/**
	 * @return the records
	 */
	public List<MiniStatementRecord> getRecords() {
		// Creates the list on first access and keeps it, so the caller gets a non-null, live list
		// whose additions are serialized.
		if (this.records == null)
			records = new ArrayList<MiniStatementRecord>();
		return this.records;
	}

	/**
	 * @param records
	 *            the records to set
	 */
	public void setRecords(List<MiniStatementRecord> records) {
		// Stores the given list by reference; passing null makes the next getRecords call create a
		// fresh empty list.
		this.records = records;
	}

	/**
	 * @return the totalDeposits
	 */
	public Money getTotalDeposits() {
		return this.totalDeposits;
	}

	/**
	 * @param totalDeposits
	 *            the totalDeposits to set
	 */
	public void setTotalDeposits(Money totalDeposits) {
		this.totalDeposits = totalDeposits;
	}

	/**
	 * @return the totalWithdrawals
	 */
	public Money getTotalWithdrawals() {
		return this.totalWithdrawals;
	}

	/**
	 * @param totalWithdrawals
	 *            the totalWithdrawals to set
	 */
	public void setTotalWithdrawals(Money totalWithdrawals) {
		this.totalWithdrawals = totalWithdrawals;
	}
}
