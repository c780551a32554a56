/*
 * Carries a new password and the previous one for the account given by an AccountId, with a
 * VasRequest, under the setPassword element. Both passwords are held as plain strings exactly as
 * passed in, with no checks on content.
 */
package com.dradelio.mozido.shared.model.request;

import com.dradelio.mozido.shared.model.AccountId;
import com.dradelio.mozido.shared.model.VasRequest;
import com.dradelio.mozido.shared.xstream.XMLSequence;
import com.thoughtworks.xstream.annotations.XStreamAlias;

/**
 * <pre>
 * var setPasswordRequest = {
 *   request: vasRequest,
 *   accountID: accountId,
 *   password: string,
 *   oldPassword: string
 * }
 * </pre>
 */
@XStreamAlias("setPassword")
@XMLSequence({"request", "accountId", "password", "oldPassword"})
final public class
OperationSetPassword 
implements SoapOperation
{
	@XStreamAlias("accountID")
	private AccountId accountId;
	
	// Declared before password because the fields are in alphabetical order, while the XMLSequence
	// list puts password first and oldPassword last.
	@XStreamAlias("oldPassword")
	private String oldPassword;
	
	// Both setters take plain String values, so mixing up setPassword and setOldPassword still
	// compiles.
	@XStreamAlias("password")
	private String password;
	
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
	getAccountId()
	{
		return this.accountId;
	}

	public void 
	setAccountId( AccountId accountId )
	{
		this.accountId = accountId;
	}

	public String
	getPassword()
	{
		return this.password;
	}

	public void 
	setPassword( String password )
	{
		this.password = password;
	}

	public String 
	getOldPassword()
	{
		return this.oldPassword;
	}

	public void
	setOldPassword( String oldPassword )
	{
		this.oldPassword = oldPassword;
	}
}
