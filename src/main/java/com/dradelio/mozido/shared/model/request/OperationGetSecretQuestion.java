/*
 * Request body for a question lookup that XStream names getQuestion rather than after the class;
 * it carries a request header and an account written as the accountID element, in that order.
 */
package com.dradelio.mozido.shared.model.request;

import com.dradelio.mozido.shared.model.AccountId;
import com.dradelio.mozido.shared.model.VasRequest;
import com.dradelio.mozido.shared.xstream.XMLSequence;
import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("getQuestion")
@XMLSequence({"request", "accountId"})
public final class OperationGetSecretQuestion
implements SoapOperation {

	@XStreamAlias("request") private VasRequest request;
	@XStreamAlias("accountID") private AccountId accountId;

	public VasRequest getRequest() {
		return request;
	}

	public void setRequest(VasRequest request) {
		this.request = request;
	}

	public AccountId getAccountId() {
		return accountId;
	}

	public void setAccountId(AccountId accountId) {
		this.accountId = accountId;
	}
}
