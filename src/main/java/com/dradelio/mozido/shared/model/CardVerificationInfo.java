/*
 * Pairs a verification number string with a CardVerificationType, mapped by XStream to
 * CardVerificationInfoTO with Number and VerificationType elements.
 */
package com.dradelio.mozido.shared.model;

import com.dradelio.mozido.shared.xstream.XMLSequence;
import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.io.Serializable;

/**
 * Java field names in the order number then verificationType, which here matches the declaration
 * order.
 */
@XMLSequence(value = { "number", "verificationType" })
@XStreamAlias(value = "CardVerificationInfoTO")
public final class CardVerificationInfo extends LogObjectMozido implements
		Serializable {

	private static final long	serialVersionUID	= -544856103598060264L;

	@XStreamAlias(value = "Number")
	private String				number;
	@XStreamAlias(value = "VerificationType")
	private CardVerificationType	verificationType;

	public String getNumber() {
		return number;
	}

	public void setNumber(String number) {
		this.number = number;
	}

	public CardVerificationType getVerificationType() {
		return verificationType;
	}

	public void setVerificationType(CardVerificationType verificationType) {
		this.verificationType = verificationType;
	}
}
