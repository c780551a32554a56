package com.dradelio.mozido.shared.model.request;

import com.dradelio.mozido.shared.model.AccountId;
import com.dradelio.mozido.shared.model.Money;
import com.dradelio.mozido.shared.model.VasRequest;
import com.dradelio.mozido.shared.xstream.XMLSequence;
import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamInclude;

/**
 * <pre>
 * var getWithdrawalToBankFeeRequest = {
 *   request: vasRequest,
 *   adminID: accountId,
 *   // The money to be withdrawn.
 *   amount: money
 * }
 * </pre>
 * <p>
 * Use this to get the withdrawal to bank fee.
 * </p>
 */

@XStreamAlias("getWithdrawalToBankFee")
@XStreamInclude(value = {VasRequest.class, AccountId.class, Money.class})
@XMLSequence({"request", "adminId", "amount"})
final public class
OperationGetWithdrawalToBankFee
implements SoapOperation
{
	// Sent as adminID, while the field and its @XMLSequence entry are adminId. @XStreamInclude
	// lists VasRequest, AccountId and Money so the annotations of all three nested types are
	// processed with this class.
	@XStreamAlias("adminID")
	private AccountId adminId;
	
	/**
	 * The money to be withdrawn.
	 */
	@XStreamAlias("amount")
	private Money amount;
	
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
	getAdminId()
	{
		return this.adminId;
	}
	
	public void
	setAdminId( AccountId adminId )
	{
		this.adminId = adminId;
	}
	
	// Returns the stored Money instance, not a copy.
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
}
