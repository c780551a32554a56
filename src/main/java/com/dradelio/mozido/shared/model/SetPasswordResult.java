/*
 * Wraps the ConfirmationInfo returned after setting a password, which XStream maps to
 * SetPasswordResultTO. The class is final, and the field stays null until set.
 */
package com.dradelio.mozido.shared.model;

import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.io.Serializable;

@XStreamAlias("SetPasswordResultTO")
public final class SetPasswordResult implements Serializable  {

	private static final long serialVersionUID = -2451844546647936967L;
	
	@XStreamAlias("ConfirmationInfo") private ConfirmationInfo confirmationInfo;

	public ConfirmationInfo getConfirmationInfo() {
		return confirmationInfo;
	}

	public void setConfirmationInfo(ConfirmationInfo confirmationInfo) {
		this.confirmationInfo = confirmationInfo;
	}
}
