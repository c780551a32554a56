/*
 * Wraps the ConfirmationInfo returned after setting a locale, which XStream maps to
 * SetLocaleResultTO. The class is final, and the field stays null until set.
 */
package com.dradelio.mozido.shared.model;

import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.io.Serializable;

@XStreamAlias("SetLocaleResultTO")
public final class SetLocaleResult implements Serializable  {

	private static final long serialVersionUID = -6407183325805641044L;
	
	@XStreamAlias("ConfirmationInfo") private ConfirmationInfo confirmationInfo;

	public ConfirmationInfo getConfirmationInfo() {
		return confirmationInfo;
	}

	public void setConfirmationInfo(ConfirmationInfo confirmationInfo) {
		this.confirmationInfo = confirmationInfo;
	}
}
