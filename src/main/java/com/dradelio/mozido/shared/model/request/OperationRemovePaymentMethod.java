/*
 * Identifies one payment method to delete by its numeric id and the AccountId of its owner,
 * wrapped with a VasRequest under removePaymentMethod. The setters store values without checks.
 */
package com.dradelio.mozido.shared.model.request;

import com.dradelio.mozido.shared.model.AccountId;
import com.dradelio.mozido.shared.model.VasRequest;
import com.dradelio.mozido.shared.xstream.XMLSequence;
import com.thoughtworks.xstream.annotations.XStreamAlias;

/**
 * <pre>
 * var removePaymentMethodRequest = {
 *   request: vasRequest,
 *   owner: accountId,
 *   id: long
 * }
 * </pre>
 */
@XStreamAlias("removePaymentMethod")
@XMLSequence({"request", "owner", "id"})
final public class
OperationRemovePaymentMethod
implements SoapOperation
{
	// A boxed Long, so unlike a primitive long it stays null when never set, and getId then
	// returns null rather than 0.
	@XStreamAlias("id")
	private Long id;
	
	@XStreamAlias("owner")
	private AccountId owner;
	
	@XStreamAlias("request")
	private VasRequest request;
	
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
	getOwner()
	{
		return this.owner;
	}
	
	public void
	setOwner( AccountId owner )
	{
		this.owner = owner;
	}
	
	public Long
	getId()
	{
		return this.id;
	}
	
	public void
	setId( Long id )
	{
		this.id = id;
	}
}
