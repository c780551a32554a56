/*
 * Request body for the getPaymentMethod operation: a request header, an owner AccountId and a
 * boxed Long id, each written by XStream under its own element name in the listed order.
 */
package com.dradelio.mozido.shared.model.request;

import com.dradelio.mozido.shared.model.AccountId;
import com.dradelio.mozido.shared.model.VasRequest;
import com.dradelio.mozido.shared.xstream.XMLSequence;
import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("getPaymentMethod")
@XMLSequence({"request", "owner", "id"})
public final class OperationGetPaymentMethod
        implements SoapOperation {

	@XStreamAlias("request") private VasRequest request;
	@XStreamAlias("owner") private AccountId owner;
	// Boxed Long, so the id can be left null when unset.
	@XStreamAlias("id") private Long id;

	public VasRequest getRequest() {
		return request;
	}
	public void setRequest(VasRequest request) {
		this.request = request;
	}
	public AccountId getOwner() {
		return owner;
	}
	public void setOwner(AccountId owner) {
		this.owner = owner;
	}
	public Long getId() {
		return id;
	}
	public void setId(Long id) {
		this.id = id;
	}
}
