/*
 * Groups a participant's account, company and person details, email, phone, initial balance, money
 * container id, name and a type string, which XStream maps to and from a ParticipantInfoTO
 * element. Every field is a plain value that its getter and setter pass through with no checks or
 * defaults, so any of them may be null.
 */
package com.dradelio.mozido.shared.model;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamInclude;

import java.io.Serializable;

/**
 * The include list makes XStream register the aliases of each nested type when this class is
 * processed.
 */
@XStreamAlias("ParticipantInfoTO")
@XStreamInclude(value = {ParticipantAccountInfo.class, CompanyInfo.class, Money.class,
		Name.class, PersonInfo.class })
public final class ParticipantInfo extends LogObjectMade implements Serializable {
	private static final long serialVersionUID = -1698534000861152045L;
	
	@XStreamAlias("Account")
	private ParticipantAccountInfo account;
	@XStreamAlias("CompanyInfo")
	private CompanyInfo companyInfo;
	@XStreamAlias("Email")
	private String email;
	// Being a Money, this appears in XML as a nested element holding Amount in cents and Currency.
	@XStreamAlias("InitialBalance")
	private Money initialBalance;
	// Kept as a String, while MoneyContainer holds its id as a Long, so matching the two needs a
	// conversion.
	@XStreamAlias("MoneyContainerID")
	private String moneyContainerId;
	@XStreamAlias("Name")
	private Name name;
	@XStreamAlias("PersonInfo")
	private PersonInfo personInfo;
	@XStreamAlias("Phone")
	private String phone;
	// A raw String; nothing in this class converts it to an enum or checks its value.
	@XStreamAlias("Type")
	private String type;
	
	public ParticipantAccountInfo getAccount() {
		return this.account;
	}
	
	public void setAccount(ParticipantAccountInfo account) {
		this.account = account;
	}
	
	public CompanyInfo getCompanyInfo() {
		return this.companyInfo;
	}
	
	public void setCompanyInfo(CompanyInfo companyInfo) {
		this.companyInfo = companyInfo;
	}
	
	public String getEmail() {
		return this.email;
	}
	
	public void setEmail(String email) {
		this.email = email;
	}
	
	public Money getInitialBalance() {
		return this.initialBalance;
	}
	
	public void setInitialBalance(Money initialBalance) {
		this.initialBalance = initialBalance;
	}
	
	public String getMoneyContainerId() {
		return this.moneyContainerId;
	}
	
	public void setMoneyContainerId(String moneyContainerId) {
		this.moneyContainerId = moneyContainerId;
	}
	
	public Name getName() {
		return this.name;
	}
	
	public void setName(Name name) {
		this.name = name;
	}
	
	public PersonInfo getPersonInfo() {
		return this.personInfo;
	}
	
	public void setPersonInfo(PersonInfo personInfo) {
		this.personInfo = personInfo;
	}
	
	public String getPhone() {
		return this.phone;
	}
	
	public void setPhone(String phone) {
		this.phone = phone;
	}
	
	public String getType() {
		return this.type;
	}
	
	public void setType(String type) {
		this.type = type;
	}
}
