/*
 * Lists the biller kinds and parses them from text.
 */
package com.dradelio.mozido.shared.model;

public enum BillerType {
	PLATFORM,
	CHECK_FREE_PAY;

	/**
	 * Null text maps to PLATFORM; other text must match a constant name exactly, case included,
	 * through valueOf, and anything else, such as "platform" or "", returns null because the
	 * exception is caught and dropped.
	 */
	public static BillerType fromString(String s)
	{
		BillerType type = null;
		try {
			type = s == null ? BillerType.PLATFORM : BillerType.valueOf(s);
		} catch (Exception e) {
		}
		return type;
	}
}
