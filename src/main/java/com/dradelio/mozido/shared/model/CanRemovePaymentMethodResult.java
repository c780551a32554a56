/*
 * Carries the answer to whether a payment method can be removed, plus an error code string for the
 * reason it cannot, mapped by XStream to CanRemovePaymentMethodResultTO with CanRemove and
 * InabilityReasonErrorCode elements.
 */
package com.dradelio.mozido.shared.model;

import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.io.Serializable;

@XStreamAlias(value = "CanRemovePaymentMethodResultTO")
public class CanRemovePaymentMethodResult extends LogObjectMade implements Serializable {

	private static final long	serialVersionUID		= 7060348728055056030L;

	/**
	 * Boxed Boolean, so null is possible and is distinct from false; callers that unbox it must
	 * check for null first.
	 */
	@XStreamAlias(value = "CanRemove")
	private Boolean				canRemove;
	@XStreamAlias(value = "InabilityReasonErrorCode")
	private String				inabilityReasonErrorCode;

	public Boolean getCanRemove() {
		return canRemove;
	}

	public void setCanRemove(Boolean canRemove) {
		this.canRemove = canRemove;
	}

	public String getInabilityReasonErrorCode() {
		return inabilityReasonErrorCode;
	}

	public void setInabilityReasonErrorCode(String inabilityReasonErrorCode) {
		this.inabilityReasonErrorCode = inabilityReasonErrorCode;
	}
}
