/*
 * Serializable bean mapped by XStream to an AccountIdTO element. Each field keeps its own name as
 * its element name, and XMLSequence lists the four fields in declaration order. No value is
 * checked or derived, and every field is null until set.
 */
package com.dradelio.mozido.shared.model;

import com.dradelio.mozido.shared.xstream.XMLSequence;
import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.io.Serializable;

/**
 * Identifies an account: primary id (phone number, e-mail or company code), optional secondary id,
 * operator (MNO) and the kind of credential the primary id is.
 */
@XMLSequence({ "primaryId", "secondaryId", "operatorId", "credentialType" })
@XStreamAlias("AccountIdTO")
public class AccountId implements Serializable
{
	// Fixes the Java serialization identity, so instances written earlier still read after fields
	// change.
	private static final long serialVersionUID = -2104929215202256786L;

	@XStreamAlias("primaryId")
	private String primaryId;
	@XStreamAlias("secondaryId")
	private String secondaryId;
	@XStreamAlias("operatorId")
	private String operatorId;
	@XStreamAlias("credentialType")
	private CredentialType credentialType;

	public String getPrimaryId()
	{
		return this.primaryId;
	}

	public void setPrimaryId(String primaryId)
	{
		this.primaryId = primaryId;
	}

	public String getSecondaryId()
	{
		return this.secondaryId;
	}

	public void setSecondaryId(String secondaryId)
	{
		this.secondaryId = secondaryId;
	}

	public String getOperatorId()
	{
		return this.operatorId;
	}

	public void setOperatorId(String operatorId)
	{
		this.operatorId = operatorId;
	}

	public CredentialType getCredentialType()
	{
		return this.credentialType;
	}

	public void setCredentialType(CredentialType credentialType)
	{
		this.credentialType = credentialType;
	}
}
