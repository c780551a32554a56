/*
 * Maps container types to and from the wire strings eWallet, BANK_ACCOUNT and CREDIT_CARD.
 */
package com.dradelio.mozido.shared.model;

public enum MoneyContainerType {
	UNKNOWN, SVA, CC, BANK;
	
	/**
	 * Case is ignored; null or any other string gives UNKNOWN.
	 */
	public static MoneyContainerType fromString( String s) {
		if ( s != null) {
			if ( s.equalsIgnoreCase("eWallet")) { return SVA;};
			if ( s.equalsIgnoreCase("BANK_ACCOUNT")) { return BANK;};
			if ( s.equalsIgnoreCase("CREDIT_CARD")) { return CC;};
		}
		return UNKNOWN;
	}
	
	/**
	 * UNKNOWN and null both give an empty string, which fromString reads back as UNKNOWN.
	 */
	public static String toString( MoneyContainerType type) {
		if ( type != null) {
			if ( type == MoneyContainerType.SVA) { return "eWallet";};
			if ( type == MoneyContainerType.CC) { return "CREDIT_CARD";};
			if ( type == MoneyContainerType.BANK) { return "BANK_ACCOUNT";};
		}
		return "";
	}
};
