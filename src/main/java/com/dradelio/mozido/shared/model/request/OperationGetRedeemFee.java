/*
 * Request body for the getRedeemFee operation, carrying operator and caller identifiers, a
 * RedeemSource, authorization details and the recipient money container ID. The include annotation
 * makes XStream process the annotations of the four referenced model types as well. The
 * authorization field is read through getAuthorization, set through setAuthorizationInfo, and
 * written as the authorization element.
 */
package com.dradelio.mozido.shared.model.request;

import com.dradelio.mozido.shared.model.AccountId;
import com.dradelio.mozido.shared.model.AuthorizationInfo;
import com.dradelio.mozido.shared.model.RedeemSource;
import com.dradelio.mozido.shared.model.VasRequest;
import com.dradelio.mozido.shared.xstream.XMLSequence;
import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamInclude;

/**
 * Sequence entries are Java field names; recipientMoneyContainerID keeps its upper-case ID in both
 * the field and the element, unlike the other identifiers here.
 */
@XStreamAlias("getRedeemFee")
@XStreamInclude({AuthorizationInfo.class, VasRequest.class, AccountId.class,
	RedeemSource.class})
@XMLSequence({"request", "operatorId", "callerId" , "redeemSource",
	"authorizationInfo", "recipientMoneyContainerID"})
public final class OperationGetRedeemFee implements SoapOperation {

	@XStreamAlias("request") private VasRequest request;
	// A plain String, unlike callerId, which is an AccountId object.
	@XStreamAlias("operatorID") private String operatorId;
	@XStreamAlias("callerID") private AccountId callerId;
	@XStreamAlias("redeemSource") private RedeemSource redeemSource;
	@XStreamAlias("authorization") private AuthorizationInfo authorizationInfo;
	@XStreamAlias("recipientMoneyContainerID") 
	    private String recipientMoneyContainerID;

	public VasRequest getRequest() {
		return request;
	}

	public void setRequest(VasRequest request) {
		this.request = request;
	}

	public String getOperatorId() {
		return operatorId;
	}

	public void setOperatorId(String operatorId) {
		this.operatorId = operatorId;
	}

	public AccountId getCallerId() {
		return callerId;
	}

	public void setCallerId(AccountId callerId) {
		this.callerId = callerId;
	}

	public RedeemSource getRedeemSource() {
		return redeemSource;
	}

	public void setRedeemSource(RedeemSource redeemSource) {
		this.redeemSource = redeemSource;
	}

	public AuthorizationInfo getAuthorization() {
		return authorizationInfo;
	}

	public void setAuthorizationInfo(AuthorizationInfo authorizationInfo) {
        this.authorizationInfo = authorizationInfo;
    }

	public String getRecipientMoneyContainerID() {
		return recipientMoneyContainerID;
	}

	public void setRecipientMoneyContainerID(String recipientMoneyContainerID) {
		this.recipientMoneyContainerID = recipientMoneyContainerID;
	}
}
