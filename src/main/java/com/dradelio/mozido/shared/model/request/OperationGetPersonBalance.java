/*
 * Request body for the getPersonBalance operation, with two account identifiers, one for the
 * caller and one for the subscriber, plus a money container ID string. XStream writes these as
 * callerID, subscriberID and moneyContainerID after the request header.
 */
package com.dradelio.mozido.shared.model.request;

import com.dradelio.mozido.shared.model.AccountId;
import com.dradelio.mozido.shared.model.VasRequest;
import com.dradelio.mozido.shared.xstream.XMLSequence;
import com.thoughtworks.xstream.annotations.XStreamAlias;

/** Request object for "getPersonBalance" operation.
 */
@XStreamAlias("getPersonBalance")
@XMLSequence({"request", "callerId", "subscriberId", "moneyContainerId"})
public final class OperationGetPersonBalance implements SoapOperation {

	@XStreamAlias("request") private VasRequest request;
	@XStreamAlias("callerID") private AccountId callerId;
	@XStreamAlias("subscriberID") private AccountId subscriberId;
	// The element name ends in ID while the field and the sequence entry use Id; both account
	// fields follow the same pattern.
	@XStreamAlias("moneyContainerID")
		private String moneyContainerId;

	public String getMoneyContainerId() {
		return moneyContainerId;
	}

	public void setMoneyContainerId(String moneyContainerId) {
		this.moneyContainerId = moneyContainerId;
	}

	public VasRequest getRequest() {
		return request;
	}

	public void setRequest(VasRequest request) {
		this.request = request;
	}
	public AccountId getCallerId() {
		return callerId;
	}
	public void setCallerId(AccountId callerId) {
		this.callerId = callerId;
	}
	public AccountId getSubscriberId() {
		return subscriberId;
	}
	public void setSubscriberId(AccountId subscriberId) {
		this.subscriberId = subscriberId;
	}
}
