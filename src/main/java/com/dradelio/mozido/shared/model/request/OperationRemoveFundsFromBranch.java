package com.dradelio.mozido.shared.model.request;

import com.dradelio.mozido.shared.model.CompanyId;
import com.dradelio.mozido.shared.model.Money;
import com.dradelio.mozido.shared.model.VasRequest;
import com.dradelio.mozido.shared.xstream.XMLSequence;
import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamInclude;

/**
 * <pre>
 * var removeFundsFromBranchRequest =
 * {
 *   request: vasRequest,
 *   branchID: companyId,
 *   amount: money,
 *   PIN: string
 * }
 * </pre>
 * <p>
 * Withdraws an amount from the branch balance.
 * </p>
 */
@XStreamAlias("removeFundsFromBranch")
@XStreamInclude(value = {VasRequest.class, CompanyId.class, Money.class})
@XMLSequence({"request", "branchId", "amount", "pin"})
final public class
OperationRemoveFundsFromBranch
implements SoapOperation
{
	/**
	 * Withdrawal amount
	 */
	@XStreamAlias("amount")
	private Money amount;
	
	/**
	 * The unique identifier of the branch to remove funds from
	 */
	@XStreamAlias("branchID")
	private CompanyId branchId;
	
	// Serialized under the upper-case element PIN, while the field and its @XMLSequence entry are
	// pin. Renaming the field means changing that entry as well.
	@XStreamAlias("PIN")
	private String pin;
	
	// @XStreamInclude names VasRequest, CompanyId and Money so their annotations are processed
	// along with this class. branchId is sent as branchID, after request and before amount.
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
	
	public CompanyId
	getBranchId()
	{
		return this.branchId;
	}
	
	public void
	setBranchId( CompanyId branchId )
	{
		this.branchId = branchId;
	}
	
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
	getPin()
	{
		return this.pin;
	}
	
	public void
	setPin( String pin )
	{
		this.pin = pin;
	}
	
}
