/*
 * Names a profile object to remove by a string objectID plus the AccountId it belongs to, under
 * the removePersonProfileObject element with a VasRequest. Each field is a plain holder: setters
 * assign, getters return the stored reference.
 */
package com.dradelio.mozido.shared.model.request;

import com.dradelio.mozido.shared.model.AccountId;
import com.dradelio.mozido.shared.model.VasRequest;
import com.dradelio.mozido.shared.xstream.XMLSequence;
import com.thoughtworks.xstream.annotations.XStreamAlias;

/**
 * <pre>
 * var removePersonProfileObjectRequest = {
 *   request: vasRequest,
 *   accountID: accountId,
 *   objectID: string
 * }
 * </pre>
 */
@XStreamAlias("removePersonProfileObject")
@XMLSequence({"request", "accountId", "objectId"})
final public class 
OperationRemovePersonProfileObject
implements SoapOperation
{
	// Field names use Id while the XML aliases use ID; for example accountId is written as
	// accountID. The XMLSequence list uses the field names.
	@XStreamAlias("accountID")
	private AccountId accountId;
	
	@XStreamAlias("objectID")
	private String objectId;
	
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
	getObjectId()
	{
		return this.objectId;
	}
	
	public void 
	setObjectId( String objectId )
	{
		this.objectId = objectId;
	}
}
