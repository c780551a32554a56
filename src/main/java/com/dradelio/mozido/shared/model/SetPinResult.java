/*
 * Wraps the ConfirmationInfo returned after setting a PIN, which XStream maps to SetPINResultTO
 * with PIN in capitals. The class is final, and the field stays null until set.
 */
package com.dradelio.mozido.shared.model;

import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.io.Serializable;

@XStreamAlias("SetPINResultTO")
public final class SetPinResult implements Serializable  {

	private static final long serialVersionUID = -1738725113578321125L;
	
	@XStreamAlias("ConfirmationInfo") private ConfirmationInfo confirmationInfo;

	public ConfirmationInfo getConfirmationInfo() {
		return confirmationInfo;
	}

	public void setConfirmationInfo(ConfirmationInfo confirmationInfo) {
		this.confirmationInfo = confirmationInfo;
	}
}
