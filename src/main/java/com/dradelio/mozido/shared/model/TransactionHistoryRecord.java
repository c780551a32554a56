/*
 * Describes one transaction in a history listing: its identifiers, type, status, start time,
 * confirmation, optional reversal details, and the list of TransactionHistoryStep objects it is
 * made of. XStream maps it to TransactionHistoryRecordTO, and XStreamInclude makes it also process
 * the annotations of the nested confirmation, reverse and step types. Apart from the steps list,
 * every accessor only reads or writes its field.
 */
package com.dradelio.mozido.shared.model;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;
import com.thoughtworks.xstream.annotations.XStreamInclude;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

@XStreamAlias("TransactionHistoryRecordTO")
@XStreamInclude(value = {ConfirmationInfo.class, ReverseInfo.class, TransactionHistoryStep.class})
public class TransactionHistoryRecord extends LogObjectMade implements Serializable {

	private static final long serialVersionUID = -9132082875136137430L;	

	@XStreamAlias("ConfirmationInfo") private ConfirmationInfo confirmationInfo;

	@XStreamAlias("MnoID") private String mnoID;

    @XStreamAlias("ReverseInfo") private ReverseInfo reverseInfo;

    // Unlike the other elements here, this element name starts in lowercase. Being a Boolean, it
    // can also be null, meaning neither true nor false was set.
    @XStreamAlias("reversible") private Boolean reversible;

    @XStreamAlias("StartTime") private Date startTime;

    @XStreamAlias("Status") private String status;
    
    // This is an implicit collection, so each step is written as a repeated
    // TransactionHistoryStepTO element directly inside the record, with no wrapper element.
    @XStreamImplicit(itemFieldName="TransactionHistoryStepTO") private List<TransactionHistoryStep> transactionHistorySteps;

    @XStreamAlias("TransactionID") private String transactionID;

    @XStreamAlias("TransactionType") private String transactionType;
    
    public TransactionHistoryRecord(){
    	
    }

	public ConfirmationInfo getConfirmationInfo() {
		return confirmationInfo;
	}

	public void setConfirmationInfo(ConfirmationInfo confirmationInfo) {
		this.confirmationInfo = confirmationInfo;
	}

	public String getMnoID() {
		return mnoID;
	}

	public void setMnoID(String mnoID) {
		this.mnoID = mnoID;
	}

	public ReverseInfo getReverseInfo() {
		return reverseInfo;
	}

	public void setReverseInfo(ReverseInfo reverseInfo) {
		this.reverseInfo = reverseInfo;
	}

    public Boolean getReversible() {
        return reversible;
    }

    public void setReversible(Boolean reversible) {
        this.reversible = reversible;
    }

	public Date getStartTime() {
		return startTime;
	}

	public void setStartTime(Date startTime) {
		this.startTime = startTime;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	// On the first call with a null field, it creates and stores an empty list. Callers therefore
	// always get a list, and steps they add to it stay in this record.
	public List<TransactionHistoryStep> getTransactionHistorySteps() {
        if (transactionHistorySteps == null){
            transactionHistorySteps = new ArrayList<TransactionHistoryStep>();
        }
		return transactionHistorySteps;
	}

	public void setTransactionHistorySteps(List<TransactionHistoryStep> transactionHistorySteps) {
		this.transactionHistorySteps = transactionHistorySteps;
	}

	public String getTransactionID() {
		return transactionID;
	}

	public void setTransactionID(String transactionID) {
		this.transactionID = transactionID;
	}

    public String getTransactionType() {
        return transactionType;
    }

    public void setTransactionType(String transactionType) {
        this.transactionType = transactionType;
    }
}
