/*
 * Carries a VasRequest plus the AccountId whose roles are queried, under the getUserRoles element.
 * Both fields start null and are only assigned through their setters, with no checks.
 */
package com.dradelio.mozido.shared.model.request;

import com.dradelio.mozido.shared.model.AccountId;
import com.dradelio.mozido.shared.model.VasRequest;
import com.dradelio.mozido.shared.xstream.XMLSequence;
import com.thoughtworks.xstream.annotations.XStreamAlias;

/**
 * <pre>
 * var getUserRolesRequest = {
 *   request: vasRequest,
 *   accountId: accountId
 * }
 * </pre>
 */
@XStreamAlias("getUserRoles")
@XMLSequence({"request", "accountId"})
final public class
OperationGetUserRoles
implements SoapOperation
{
	// Declared before request, but the XMLSequence annotation lists request first.
	@XStreamAlias("accountId")
	private AccountId accountId;
	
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
}
