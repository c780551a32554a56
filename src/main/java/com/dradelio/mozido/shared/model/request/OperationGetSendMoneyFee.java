/*
 * Holds the fields of a send-money fee query and maps them to a getSendMoneyFee XML element
 * through XStream aliases. Callers fill it through the setters and read it back through the
 * getters. No method checks or transforms a value, so any field left unset stays null. The
 * XMLSequence list names Java fields rather than XML aliases, so it lists moneyContainerId while
 * the element is written as moneyContainerID.
 */
package com.dradelio.mozido.shared.model.request;

import com.dradelio.mozido.shared.model.AccountId;
import com.dradelio.mozido.shared.model.Address;
import com.dradelio.mozido.shared.model.Money;
import com.dradelio.mozido.shared.model.Name;
import com.dradelio.mozido.shared.model.VasRequest;
import com.dradelio.mozido.shared.xstream.XMLSequence;
import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.util.Date;

/**
 * <pre>
 * var getSendMoneyFeeRequest = {
 *   request: vasRequest,
 *   sender: accountId,
 *   // Person that receives money.
 *   recipient: accountID,
 *   recipientName: name, 
 *   recipientAddress: address,
 *   // Send money amount with currency.
 *   amount: money,
 *   // Source money container ID.
 *   moneyContainerID: string,
 *   deliveryDate: dateTime, 
 *   mgCustomerReceiveNumber: string
 * }
 * </pre>
 * <p>
 * Use this to get the SendMoney fee.
 * </p>
 */
@XStreamAlias("getSendMoneyFee")
@XMLSequence({"request", "sender", "recipient", "recipientName", "recipientAddress", "amount", "moneyContainerId", "deliveryDate", "mgCustomerReceiveNumber"})
final public class
OperationGetSendMoneyFee
implements SoapOperation
{
	/**
	 * Send money amount with currency.
	 */
	@XStreamAlias("amount")
	private Money amount;
	
	// A java.util.Date held by reference: the setter stores the caller's mutable instance without
	// copying it, and the getter hands that same instance back.
	@XStreamAlias("deliveryDate")
	private Date deliveryDate;
	
	// A free-form string passed through unchanged; nothing in this class checks its format or
	// length.
	@XStreamAlias("mgCustomerReceiveNumber")
	private String mgCustomerReceiveNumber;
	
	/**
	 * Source money container ID.
	 */
	@XStreamAlias("moneyContainerID")
	private String moneyContainerId;
	
	/**
	 * Person that receives money.
	 */
	@XStreamAlias("recipient")
	private AccountId recipient;
	
	// Together with recipientName below, this describes the recipient beside the recipient
	// AccountId; each of the three is set on its own and may be left null.
	@XStreamAlias("recipientAddress")
	private Address recipientAddress;
	
	@XStreamAlias("recipientName")
	private Name recipientName;
	
	// Declared near the end because the fields are in alphabetical order, yet request is the first
	// entry in the XMLSequence list.
	@XStreamAlias("request")
	private VasRequest request;
	
	// The sender and recipient fields share the AccountId type, so swapping the two setter calls
	// still compiles.
	@XStreamAlias("sender")
	private AccountId sender;
	
	public Money
	getAmount()
	{
		return this.amount;
	}
	
	public void
	setAmount( Money amount )
	{
		this.amount = amount;
	}
	
	public String
	getMoneyContainerId()
	{
		return this.moneyContainerId;
	}
	
	public void
	setMoneyContainerId( String moneyContainerId )
	{
		this.moneyContainerId = moneyContainerId;
	}
	
	public AccountId
	getRecipient()
	{
		return this.recipient;
	}
	
	public void
	setRecipient( AccountId recipient )
	{
		this.recipient = recipient;
	}
	
	public Address
	getRecipientAddress()
	{
		return this.recipientAddress;
	}
	
	public void
	setRecipientAddress( Address recipientAddress )
	{
		this.recipientAddress = recipientAddress;
	}
	
	public Name
	getRecipientName()
	{
		return this.recipientName;
	}
	
	public void
	setRecipientName( Name recipientName )
	{
		this.recipientName = recipientName;
	}
	
	public VasRequest
	getRequest()
	{
		return this.request;
	}
	
	public void
	setRequest( VasRequest request )
	{
		this.request = request;
	}
	
	public AccountId
	getSender()
	{
		return this.sender;
	}
	
	public void
	setSender( AccountId sender )
	{
		this.sender = sender;
	}
	
	// Returns the stored Date itself, so a caller that mutates it changes the value this request
	// carries.
	public Date
	getDeliveryDate()
	{
		return this.deliveryDate;
	}
	
	public void
	setDeliveryDate( Date deliveryDate )
	{
		this.deliveryDate = deliveryDate;
	}
	
	public String
	getMgCustomerReceiveNumber()
	{
		return this.mgCustomerReceiveNumber;
	}
	
	public void
	setMgCustomerReceiveNumber( String mgCustomerReceiveNumber )
	{
		this.mgCustomerReceiveNumber = mgCustomerReceiveNumber;
	}
}
