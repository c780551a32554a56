package com.dradelio.mozido.shared.model;

public enum RedeemMethodType {
	CASH_OUT, SVA;
	
	
	/**
	 * True when the method id equals this constant's name, ignoring case; a null method throws.
	 */
	public static boolean methodIsType(RedeemMethod method, RedeemMethodType type){
		return type.toString().equalsIgnoreCase(method.getMethodId());
		
	}
}
