/*
 * Carries a one-time authorization code and the time it expires, both stored exactly as set;
 * nothing here compares the expiry with the current time.
 */
package com.dradelio.mozido.shared.model;

import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.io.Serializable;
import java.util.Date;

@XStreamAlias("GetOTPAuthCodeResultTO")
public final class GetOTPAuthCodeResult extends LogObjectMozido implements Serializable {
	private static final long serialVersionUID = 9195147619118794009L;
	
	@XStreamAlias("AuthCodeOTP")
	private String authCodeOTP;
	@XStreamAlias("ExpirationTime")
	private Date expirationTime;

	/**
	 * @return the authCodeOTP
	 */
	public String getAuthCodeOTP() {
		return this.authCodeOTP;
	}

	/**
	 * @param authCodeOTP
	 *            the authCodeOTP to set
	 */
	public void setAuthCodeOTP(String authCodeOTP) {
		this.authCodeOTP = authCodeOTP;
	}

	/**
	 * @return the expirationTime
	 */
	public Date getExpirationTime() {
		// Returns the stored Date instance itself, so changing it through this result also changes
		// this object's expiry.
		return this.expirationTime;
	}

	/**
	 * @param expirationTime
	 *            the expirationTime to set
	 */
	public void setExpirationTime(Date expirationTime) {
		this.expirationTime = expirationTime;
	}
}
