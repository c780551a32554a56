/*
 * Describes one step of a transaction in the history: its amount and funds type, a participant and
 * its role, external transaction details, several identifier strings, a status and a start time.
 * XStream maps it to TransactionHistoryStepTO, the same name TransactionHistoryRecord uses for its
 * implicit step items. XStreamInclude registers Money, ExternalTransactionInfo and ParticipantInfo
 * so their annotations are processed. Every accessor only reads or writes its field, with no
 * validation.
 */
package com.dradelio.mozido.shared.model;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamInclude;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

@XStreamAlias("TransactionHistoryStepTO")
@XStreamInclude(value = {Money.class, ExternalTransactionInfo.class, ParticipantInfo.class})
public class TransactionHistoryStep extends LogObjectMade implements Serializable {

	private static final long serialVersionUID = 7825591037673217451L;
	
	// The three nested objects, amount, externalInfo and participant, are null until they are set
	// or until their elements appear in the XML being read.
	@XStreamAlias("Amount") private Money amount;
	
	@XStreamAlias("ExternalInfo") private ExternalTransactionInfo externalInfo;
	
	// Held as a BigDecimal, so its scale and digits pass through unchanged rather than being
	// rounded as a double would be.
	@XStreamAlias("FX") private BigDecimal fx;
	
    @XStreamAlias("FundsType") private String fundsType;

    @XStreamAlias("LinkedTransactionStepID") private String linkedTransactionStepId;
	
    // XML element names here end in ID while the Java fields end in Id; for example,
    // MADETransactionID maps to madeTransactionId. XStream matches on the alias, so only changing
    // an alias alters the wire format.
    @XStreamAlias("MADETransactionID") private String madeTransactionId;

    @XStreamAlias("OperationType") private String operationType;

    @XStreamAlias("OuterTransactionID") private String outerTransactionId;

    @XStreamAlias("Participant") private ParticipantInfo participant;

    @XStreamAlias("ParticipantRole") private String participantRole;

    @XStreamAlias("StartTime") private Date startTime;

    // Status, funds type, operation type and participant role are free strings, and no value is
    // checked or restricted here.
    @XStreamAlias("Status") private String status;

    @XStreamAlias("TransactionStepID") private String transactionStepId;
    
    public TransactionHistoryStep(){
    	
    }

	public Money getAmount() {
		return amount;
	}

	public void setAmount(Money amount) {
		this.amount = amount;
	}

	public ExternalTransactionInfo getExternalInfo() {
		return externalInfo;
	}

	public void setExternalInfo(ExternalTransactionInfo externalInfo) {
		this.externalInfo = externalInfo;
	}

	public BigDecimal getFx() {
		return fx;
	}

	public void setFx(BigDecimal fx) {
		this.fx = fx;
	}

    public String getFundsType() {
        return fundsType;
    }

    public void setFundsType(String fundsType) {
        this.fundsType = fundsType;
    }

    public String getLinkedTransactionStepId() {
        return linkedTransactionStepId;
    }

    public void setLinkedTransactionStepId(String linkedTransactionStepId) {
        this.linkedTransactionStepId = linkedTransactionStepId;
    }

    public String getMadeTransactionId() {
	    return madeTransactionId;
    }

    public void setMadeTransactionId(String madeTransactionId) {
        this.madeTransactionId = madeTransactionId;
    }

    public String getOperationType() {
        return operationType;
    }

    public void setOperationType(String operationType) {
        this.operationType = operationType;
    }

    public String getOuterTransactionId() {
        return outerTransactionId;
    }

    public void setOuterTransactionId(String outerTransactionId) {
        this.outerTransactionId = outerTransactionId;
    }

    public ParticipantInfo getParticipant() {
        return participant;
    }

    public void setParticipant(ParticipantInfo participant) {
        this.participant = participant;
    }

    public String getParticipantRole() {
        return participantRole;
    }

    public void setParticipantRole(String participantRole) {
        this.participantRole = participantRole;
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

    public String getTransactionStepId() {
        return transactionStepId;
    }

    public void setTransactionStepId(String transactionStepId) {
        this.transactionStepId = transactionStepId;
    }
}
