/*
 * Pairs an AccountId credential with a Name, which XStream maps as a PersonDataTO element; both
 * fields start null and their setters store any value without checks.
 */
package com.dradelio.mozido.shared.model;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamInclude;

import java.io.Serializable;

/**
 * The include list makes XStream register the aliases of both nested types.
 */
@XStreamAlias("PersonDataTO")
@XStreamInclude(value = { Name.class, AccountId.class })
public class PersonData extends LogObjectMozido implements Serializable {
	private static final long serialVersionUID = -4549133295237014406L;

	@XStreamAlias("Credential")
	private AccountId credential;
	@XStreamAlias("Name")
	private Name name;

	public AccountId getCredential() {
		return this.credential;
	}

	public void setCredential(AccountId credential) {
		this.credential = credential;
	}

	public Name getName() {
		return this.name;
	}

	public void setName(Name name) {
		this.name = name;
	}
}
