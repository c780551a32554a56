/*
 * Maps each sign-on response parameter to a fixed string that getName returns. For example,
 * IS_TEMPORARY gives isTemporary, which differs from name().
 */
package com.dradelio.mozido.shared.model;

public enum SignOnResponseParam {
	PROGRAM_OPERATOR_ID("programOperatorId"), IS_TEMPORARY("isTemporary"), NUMBER_OF_INVALID_TOKENS("numberOfInvalidatedTokens"), LAST_SIGN_ON_TIME("LastSignOnTime");
	
	private String name;
	
	private SignOnResponseParam(String name){
		this.name = name;
	}
	
	public String getName(){
		return name;
	}
}
