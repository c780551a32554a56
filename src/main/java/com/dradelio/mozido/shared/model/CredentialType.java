/*
 * Credential kinds, with a helper that picks EMail when a user ID contains "@" and MobilePhone
 * otherwise, including null.
 */
package com.dradelio.mozido.shared.model;

import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("CredentialType")
public enum CredentialType
{
	EMail, MobilePhone, NFC, CompanyCode, LoginID;
	
	public static CredentialType typeFromUserId(String userId)
	{
		return userId != null && userId.indexOf("@") != -1 ? EMail : MobilePhone;
	}
};
