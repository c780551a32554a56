package com.dradelio.mozido.shared.model.request;

import com.dradelio.mozido.shared.model.AccountId;
import com.dradelio.mozido.shared.model.VasRequest;
import com.dradelio.mozido.shared.xstream.XMLSequence;
import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamInclude;

/**
 * <pre>
 * var getWithdrawFundsInputsRequest = {
 *   request: vasRequest,
 *   subscriber: accountId,
 *   methodID: string
 * }
 * </pre>
 * <p>
 * Use this to get withdraw funds inputs.
 * </p>
 */
@XStreamAlias("getWithdrawFundsInputs")
@XStreamInclude(value = {VasRequest.class, AccountId.class})
@XMLSequence({"request", "subscriber", "methodId"})
final public class
OperationGetWithdrawFundsInputs
implements SoapOperation
{
	// @XStreamInclude names VasRequest and AccountId so XStream processes their annotations along
	// with this class. Subscriber is declared first but is sent after request and before methodId,
	// which goes out as methodID.
	@XStreamAlias("subscriber")
	private AccountId subscriber;
	
	/**
	 * Unique ID of a withdraw funds method to use.
	 */
	@XStreamAlias("methodID")
	private String methodId;
	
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
	getSubscriber()
	{
		return this.subscriber;
	}
	
	public void
	setSubscriber( AccountId subscriber )
	{
		this.subscriber = subscriber;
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
}
