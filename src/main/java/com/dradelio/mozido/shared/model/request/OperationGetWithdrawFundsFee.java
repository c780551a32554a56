package com.dradelio.mozido.shared.model.request;

import com.dradelio.mozido.shared.model.AccountId;
import com.dradelio.mozido.shared.model.DataPromptInput;
import com.dradelio.mozido.shared.model.Money;
import com.dradelio.mozido.shared.model.VasRequest;
import com.dradelio.mozido.shared.xstream.XMLSequence;
import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.ArrayList;
import java.util.List;

/**
 * <pre>
 * var getWithdrawFundsFeeRequest = {
 *   request: vasRequest,
 *   subscriber: accountId,
 *   // An amount of money to withdraw.
 *   amount: money,
 *   // A unique identifier of a money container.
 *   moneyContainerID: string,
 *   methodID: string,
 *   // Method specific inputs for authenticating the user.
 *   inputList: list of DataPromptInput
 * }
 * </pre>
 * <p>
 * Use this to get withdrawFundsFee.
 * </p>
 */
@XStreamAlias("getWithdrawFundsFee")
@XMLSequence({"request", "subscriber", "amount", "moneyContainerId", "methodId", "inputList"})
final public class
OperationGetWithdrawFundsFee
implements SoapOperation
{
	/**
	 * An amount of money to withdraw.
	 */
	@XStreamAlias("amount")
	private Money amount;
	
	/**
	 * Method specific inputs for authenticating the user.
	 */
	@XStreamImplicit( itemFieldName = "inputList" )
	private List<DataPromptInput> inputList;
	
	/**
	 * Unique ID of a withdraw funds method to use.
	 */
	@XStreamAlias("methodID")
	private String methodId;
	
	/**
	 * A unique identifier of a source money container.
	 */
	@XStreamAlias("moneyContainerID")
	private String moneyContainerId;
	
	// @XMLSequence names Java fields, so methodId and moneyContainerId appear there in camel case,
	// although they are sent as methodID and moneyContainerID.
	@XStreamAlias("request")
	private VasRequest request;
	
	@XStreamAlias("subscriber")
	private AccountId subscriber;
	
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
	getMethodId()
	{
		return this.methodId;
	}
	
	public void
	setMethodId( String methodId )
	{
		this.methodId = methodId;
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
	getSubscriber()
	{
		return this.subscriber;
	}
	
	public void
	setSubscriber( AccountId subscriber )
	{
		this.subscriber = subscriber;
	}

	// Never returns null. A list that is absent after deserialization, or cleared with
	// setInputList(null), is replaced by an empty ArrayList. The live list is returned, so callers
	// add inputs to it directly.
	public List<DataPromptInput>
	getInputList()
	{
		if( inputList == null )
		{
			inputList = new ArrayList<DataPromptInput>();
		}
		
		return inputList;
	}
	
	// Stores the caller's list as it is. Null is accepted and becomes an empty list on the next
	// getInputList call.
	public void
	setInputList( List<DataPromptInput> inputsList )
	{
		this.inputList = inputsList;
	}
}
