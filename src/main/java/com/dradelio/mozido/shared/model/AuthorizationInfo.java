package com.dradelio.mozido.shared.model;

import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.io.Serializable;

@XStreamAlias("AuthorizationInfoTO")
public class AuthorizationInfo implements Serializable {
	private static final long serialVersionUID = 8813968027476901828L;

	@XStreamAlias("AuthorizationNumber")
	private String authorizationNumber;

	/**
	 * Has no alias, so XStream uses the field name withCoupons as its element name. It reads as
	 * false when absent.
	 */
	private boolean withCoupons = false; 
	

	/**
	 * @return the authorizationNumber
	 */
	public String getAuthorizationNumber() {
		return authorizationNumber;
	}

	/**
	 * @param authorizationNumber the authorizationNumber to set
	 */
	public void setAuthorizationNumber(String authorizationNumber) {
		this.authorizationNumber = authorizationNumber;
	}

	/**
	 * @return the withCoupons
	 */
	public boolean isWithCoupons() {
		return withCoupons;
	}

	/**
	 * @param withCoupons the withCoupons to set
	 */
	public void setWithCoupons(boolean withCoupons) {
		this.withCoupons = withCoupons;
	}
}
