/*
 * Holds one transaction as a flat record of parties, amounts, status and timestamp, read from or
 * written to XML through the XStream aliases. Sender, recipient and branch are Actor values, while
 * the principal amounts and the fee are Money. Most accessors only store and return fields. Two do
 * more: getTransactionName derives a display name, and getTraits creates its list on first use so
 * callers can add to it directly.
 */
package com.dradelio.mozido.shared.model;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;
import com.thoughtworks.xstream.annotations.XStreamInclude;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * XStreamInclude makes XStream process the annotations of these nested types together with this
 * class.
 */
@XStreamAlias("FormattedTransactionTO")
@XStreamInclude({Actor.class, ConfirmationInfo.class, Money.class, ReverseInfo.class, Trait.class, Money.class})
public class FormattedTransaction extends LogObjectMozido implements Serializable {
	// Changing this value makes Java deserialization of previously serialized instances fail.
	private static final long serialVersionUID = 7054824452755398083L;
	
	@XStreamAlias("Branch")
	private Actor branch;
	// Unlike the other aliases this element name starts lowercase, and XStream matches names
	// exactly, so incoming XML must spell it callerRole.
	@XStreamAlias("callerRole")
	private String callerRole;
	@XStreamAlias("ConfirmationInfo")
	private ConfirmationInfo confirmationInfo;
	@XStreamAlias("Fee")
	private Money fee;
	// Boxed so that a missing element leaves null, distinct from false; unboxing the getter's
	// result into a boolean when it is null throws NullPointerException.
	@XStreamAlias("IsReversible")
	private Boolean isReversible;
	@XStreamAlias("Name")
	private String name;
	@XStreamAlias("PrincipalRecipientAmount")
	private Money principalRecipientAmount;
	@XStreamAlias("PrincipalSenderAmount")
	private Money principalSenderAmount;
	@XStreamAlias("Recipient")
	private Actor recipient;
	@XStreamAlias("ReferenceNumber")
	private String referenceNumber;
	@XStreamAlias("ReverseInfo")
	private ReverseInfo reverseInfo;
	@XStreamAlias("Sender")
	private Actor sender;
	@XStreamAlias("Status")
	private String status;
	@XStreamAlias("Timestamp")
	private Date timestamp;
	// Implicit collection: each Trait is written as a separate TraitTO element directly inside
	// this one, with no wrapping list element, and is read back the same way.
	@XStreamImplicit(itemFieldName = "TraitTO")
	private List<Trait> traits;
	@XStreamAlias("TransactionID")
	private String transactionId;
	@XStreamAlias("TypeID")
	private String typeId;
	@XStreamAlias("TypeName")
	private String typeName;

	/**
	 * @return the callerRole
	 */
	public String getCallerRole() {
		return this.callerRole;
	}

	/**
	 * @param callerRole
	 *            the callerRole to set
	 */
	public void setCallerRole(String callerRole) {
		this.callerRole = callerRole;
	}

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
	 * @return the isReversible
	 */
	public Boolean isIsReversible() {
		// Returns null when the element was absent or the value was never set.
		return this.isReversible;
	}

	/**
	 * @param isReversible
	 *            the isReversible to set
	 */
	public void setIsReversible(Boolean isReversible) {
		this.isReversible = isReversible;
	}

	/**
	 * @return the name
	 */
	public String getName() {
		return this.name;
	}

	/**
	 * @param name
	 *            the name to set
	 */
	public void setName(String name) {
		this.name = name;
	}

	/**
	 * @return the principalRecipientAmount
	 */
	public Money getPrincipalRecipientAmount() {
		return this.principalRecipientAmount;
	}

	/**
	 * @param principalRecipientAmount
	 *            the principalRecipientAmount to set
	 */
	public void setPrincipalRecipientAmount(Money principalRecipientAmount) {
		this.principalRecipientAmount = principalRecipientAmount;
	}

	/**
	 * @return the principalSenderAmount
	 */
	public Money getPrincipalSenderAmount() {
		return this.principalSenderAmount;
	}

	/**
	 * @param principalSenderAmount
	 *            the principalSenderAmount to set
	 */
	public void setPrincipalSenderAmount(Money principalSenderAmount) {
		this.principalSenderAmount = principalSenderAmount;
	}

	/**
	 * @return the status
	 */
	public String getStatus() {
		return this.status;
	}

	/**
	 * @param status
	 *            the status to set
	 */
	public void setStatus(String status) {
		this.status = status;
	}

	/**
	 * @return the timestamp
	 */
	public Date getTimestamp() {
		return this.timestamp;
	}

	/**
	 * @param timestamp
	 *            the timestamp to set
	 */
	public void setTimestamp(Date timestamp) {
		this.timestamp = timestamp;
	}

	/**
	 * @return the transactionId
	 */
	public String getTransactionId() {
		return this.transactionId;
	}

	/**
	 * @param transactionId
	 *            the transactionId to set
	 */
	public void setTransactionId(String transactionId) {
		this.transactionId = transactionId;
	}

	/**
	 * @return the typeName
	 */
	public String getTypeName() {
		return this.typeName;
	}

	/**
	 * @param typeName
	 *            the typeName to set
	 */
	public void setTypeName(String typeName) {
		this.typeName = typeName;
	}

	/**
	 * @return the fee
	 */
	public Money getFee() {
		return this.fee;
	}

	/**
	 * @param fee
	 *            the fee to set
	 */
	public void setFee(Money fee) {
		this.fee = fee;
	}

	public Actor getRecipient() {
		return this.recipient;
	}

	public void setRecipient(Actor recipient) {
		this.recipient = recipient;
	}

	public Actor getSender() {
		return this.sender;
	}

	public void setSender(Actor sender) {
		this.sender = sender;
	}

	public Actor getBranch() {
		return this.branch;
	}

	public void setBranch(Actor branch) {
		this.branch = branch;
	}

	public String getReferenceNumber() {
		return this.referenceNumber;
	}

	public void setReferenceNumber(String referenceNumber) {
		this.referenceNumber = referenceNumber;
	}

	// Prefers typeName, then name, skipping null or empty values, and never returns null. For
	// example, typeName "" with name "Cash in" gives "Cash in", and both null give the empty
	// string.
	public String getTransactionName() {
		return this.typeName != null && this.typeName.length() > 0 ? typeName
				: (this.name != null && this.name.length() > 0 ? name : "");
	}

	public ReverseInfo getReverseInfo() {
		return this.reverseInfo;
	}

	public void setReverseInfo(ReverseInfo reverseInfo) {
		this.reverseInfo = reverseInfo;
	}

	// Creates and stores an empty list on the first call, so the returned list is the live field
	// and additions appear in later serialization. After setTraits(null), the next call starts a
	// fresh list.
	public List<Trait> getTraits() {
		if (this.traits == null)
			traits = new ArrayList<Trait>();
		return this.traits;
	}

	// Stores the caller's list itself, so later changes to that list also change this object's
	// traits.
	public void setTraits(List<Trait> traits) {
		this.traits = traits;
	}

	public String getTypeId() {
		return this.typeId;
	}

	public void setTypeId(String typeId) {
		this.typeId = typeId;
	}

}
