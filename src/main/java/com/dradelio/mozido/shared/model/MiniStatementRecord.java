/*
 * Holds one mini-statement line (a description, a transaction count, a record key and a Money
 * total) that XStream maps to and from a MiniStatementRecordTO element.
 */
package com.dradelio.mozido.shared.model;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamInclude;

import java.io.Serializable;

/**
 * The include entry makes XStream process Money's own annotations, so the nested TotalAmount
 * element gets the MoneyTO field names.
 */
@XStreamAlias("MiniStatementRecordTO")
@XStreamInclude(value = { Money.class })
public final class MiniStatementRecord implements Serializable {
	private static final long serialVersionUID = -6410394511805519446L;
	
	@XStreamAlias("Description")
	private String description;
	// A boxed Long, so the count stays null when never set rather than reading as zero.
	@XStreamAlias("NumberOfTransactions")
	private Long numberOfTransactions;
	@XStreamAlias("RecordKey")
	private String recordKey;
	@XStreamAlias("TotalAmount")
	private Money totalAmount;
	
	public String getDescription() {
		return this.description;
	}
	
	public void setDescription(String description) {
		this.description = description;
	}
	
	public Long getNumberOfTransactions() {
		return this.numberOfTransactions;
	}
	
	public void setNumberOfTransactions(Long numberOfTransactions) {
		this.numberOfTransactions = numberOfTransactions;
	}
	
	public Money getTotalAmount() {
		return this.totalAmount;
	}
	
	public void setTotalAmount(Money totalAmount) {
		this.totalAmount = totalAmount;
	}
	
	public String getRecordKey() {
		return this.recordKey;
	}
	
	public void setRecordKey(String recordKey) {
		this.recordKey = recordKey;
	}
}
