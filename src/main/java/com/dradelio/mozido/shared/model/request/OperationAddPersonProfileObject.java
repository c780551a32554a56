/*
 * XStream-annotated payload for the addPersonProfileObject SOAP operation, attaching one profile
 * object to an account under the base request.
 */
package com.dradelio.mozido.shared.model.request;

import com.dradelio.mozido.shared.model.AccountId;
import com.dradelio.mozido.shared.model.PersonProfileObject;
import com.dradelio.mozido.shared.model.VasRequest;
import com.dradelio.mozido.shared.xstream.XMLSequence;
import com.thoughtworks.xstream.annotations.XStreamAlias;

/**
 * Uses the field name accountId, while the element itself is aliased accountID, so this entry
 * tracks the Java name.
 */
@XMLSequence({ "request", "accountId", "object" })
@XStreamAlias("addPersonProfileObject")
public final class OperationAddPersonProfileObject implements SoapOperation
{
	@XStreamAlias("request")
	private VasRequest request;
	@XStreamAlias("accountID")
	private AccountId accountId;
	@XStreamAlias("object")
	private PersonProfileObject object;

	public AccountId getAccountId()
	{
		return accountId;
	}

	public void setAccountId(AccountId account)
	{
		this.accountId = account;
	}

	public PersonProfileObject getObject()
	{
		return object;
	}

	// The parameter name differs from the field, but the value is stored in object and written as
	// the object element.
	public void setObject(PersonProfileObject personProfileObject)
	{
		this.object = personProfileObject;
	}

	public VasRequest getRequest()
	{
		return request;
	}

	public void setRequest(VasRequest request)
	{
		this.request = request;
	}
}
