/*
 * Bundles one ConfirmationInfo with a list of PersonCredentialInfo entries, which XStream maps to
 * and from a RegisterAccountResultTO element.
 */
package com.dradelio.mozido.shared.model;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;
import com.thoughtworks.xstream.annotations.XStreamInclude;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@XStreamAlias("RegisterAccountResultTO")
@XStreamInclude(value = { ConfirmationInfo.class })
public class RegisterAccountResult extends LogObjectMade implements Serializable {
	private static final long serialVersionUID = -3802710636817138202L;

	@XStreamAlias("ConfirmationInfo")
	private ConfirmationInfo confirmationInfo;
	// As an implicit collection, each entry appears as a repeated CredentialsInfo element directly
	// inside the result, with no wrapping list element.
	@XStreamImplicit(itemFieldName = "CredentialsInfo")
	private List<PersonCredentialInfo> credentialInfoList;

	public ConfirmationInfo getConfirmationInfo() {
		return this.confirmationInfo;
	}

	public void setConfirmationInfo(ConfirmationInfo confirmationInfo) {
		this.confirmationInfo = confirmationInfo;
	}

	// Created empty on first read when unset, so callers can add to it without a null check; after
	// setting null, the next call creates a fresh list.
	public List<PersonCredentialInfo> getCredentialInfoList() {
		if (credentialInfoList == null) {
			credentialInfoList = new ArrayList<PersonCredentialInfo>();
		}
		return credentialInfoList;
	}

	public void setCredentialInfoList(List<PersonCredentialInfo> credentialInfoList) {
		this.credentialInfoList = credentialInfoList;
	}
}
