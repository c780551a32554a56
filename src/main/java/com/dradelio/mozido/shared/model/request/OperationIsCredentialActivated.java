package com.dradelio.mozido.shared.model.request;

import com.dradelio.mozido.shared.model.AccountId;
import com.dradelio.mozido.shared.model.VasRequest;
import com.dradelio.mozido.shared.xstream.XMLSequence;
import com.thoughtworks.xstream.annotations.XStreamAlias;

/**
 * <pre>
 * var isCredentialActivatedRequest = {
 *   request: vasRequest,
 *   credential: accountId
 * }
 * </pre>
 * <p>
 * Use this to check if the credential is activated.
 * </p>
 */
@XStreamAlias("isCredentialActivated")
@XMLSequence({"request", "account"})
final public class
OperationIsCredentialActivated
implements SoapOperation
{
	/**
	 * Serialized as "credential".
	 */
	@XStreamAlias("credential")
	private AccountId account;
	
	// @XMLSequence refers to this field as account, while the element is named credential.
	// getAccount and setAccount follow the field name, not the element name.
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
	getAccount()
	{
		return this.account;
	}
	
	public void
	setAccount( AccountId account )
	{
		this.account = account;
	}
}
