/*
 * Serializable bean for the ContactInfoTO element, holding a single e-mail string, null until set
 * or parsed.
 */
package com.dradelio.mozido.shared.model;

import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.io.Serializable;

/**
 * Contact details of an account (AccountTO Contact element).
 */
@XStreamAlias("ContactInfoTO")
public class ContactInfo implements Serializable
{
	private static final long serialVersionUID = -6767006209289925640L;

	@XStreamAlias("email")
	private String email;

	public String getEmail()
	{
		return this.email;
	}

	public void setEmail(String email)
	{
		this.email = email;
	}
}
