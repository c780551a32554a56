/*
 * Request body for the getPersonProfileObjects operation: a request header, the account written as
 * the accountID element, and a free-form type string that XStream writes unchanged.
 */
package com.dradelio.mozido.shared.model.request;

import com.dradelio.mozido.shared.model.AccountId;
import com.dradelio.mozido.shared.model.VasRequest;
import com.dradelio.mozido.shared.xstream.XMLSequence;
import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("getPersonProfileObjects")
@XMLSequence({"request", "accountId", "type"})
public final class OperationGetPersonProfileObjects
	implements SoapOperation {

	@XStreamAlias("request") private VasRequest request;
	@XStreamAlias("accountID") private AccountId accountId;
	// No set of allowed values is enforced here; whatever string is set is sent.
	@XStreamAlias("type") private String type;

	public AccountId getAccountId() {
		return accountId;
	}
	public void setAccountId(AccountId accountId) {
		this.accountId = accountId;
	}
	public VasRequest getRequest() {
		return request;
	}
	public void setRequest(VasRequest request) {
		this.request = request;
	}
	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}

}
