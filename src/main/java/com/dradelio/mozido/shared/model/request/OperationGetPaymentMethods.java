/*
 * Request body for the getPaymentMethods operation, holding only a request header and the owner
 * AccountId. Unlike getPaymentMethod it has no id field, and XStream writes the two fields as the
 * request and owner elements.
 */
package com.dradelio.mozido.shared.model.request;

import com.dradelio.mozido.shared.model.AccountId;
import com.dradelio.mozido.shared.model.VasRequest;
import com.dradelio.mozido.shared.xstream.XMLSequence;
import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("getPaymentMethods")
@XMLSequence({"request", "owner"})
public final class OperationGetPaymentMethods
        implements SoapOperation {

	@XStreamAlias("request") private VasRequest request;
	@XStreamAlias("owner") private AccountId owner;

	public AccountId getOwner() {
		return owner;
	}
	public void setOwner(AccountId owner) {
		this.owner = owner;
	}
	public VasRequest getRequest() {
		return request;
	}
	public void setRequest(VasRequest request) {
		this.request = request;
	}
}
