/*
 * Wraps an Account to register, with its VasRequest, under the registerAccount element, plus a
 * flag that requests an e-wallet. The object fields stay null until set, while the flag is a
 * primitive.
 */
package com.dradelio.mozido.shared.model.request;

import com.dradelio.mozido.shared.model.Account;
import com.dradelio.mozido.shared.model.VasRequest;
import com.dradelio.mozido.shared.xstream.XMLSequence;
import com.thoughtworks.xstream.annotations.XStreamAlias;

/**
 * <pre>
 * var registerAccountRequest = {
 *   request: vasRequest,
 *   account: account,
 *   // Defaults to false
 *   createEWallet: bool
 * }
 * </pre>
 */
@XStreamAlias("registerAccount")
@XMLSequence({"request", "account", "createEWallet"})
final public class
OperationRegister
implements SoapOperation
{
	@XStreamAlias("account")
	private Account account;
	
	/**
	 * Defaults to false
	 */
	@XStreamAlias("createEWallet")
	private boolean createEWallet;
	
	@XStreamAlias("request")
	private VasRequest request;
	
	
	public Account
	getAccount()
	{
		return this.account;
	}
	
	public void
	setAccount( Account account )
	{
		this.account = account;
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
	
	public boolean
	isCreateEWallet()
	{
		return this.createEWallet;
	}
	
	// The parameter name isCreateEWallet is only a local name; it writes the createEWallet field.
	// On a fresh instance that field holds false, because a primitive boolean cannot be null.
	public void
	setCreateEWallet( boolean isCreateEWallet )
	{
		this.createEWallet = isCreateEWallet;
	}
}
