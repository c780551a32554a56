/*
 * Holds a payment method's id, number and type string, a flag for balance availability, and two
 * Money values aliased OldBalance and NewBalance, which XStream maps to and from a PaymentMethodTO
 * element.
 */
package com.dradelio.mozido.shared.model;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamInclude;

import java.io.Serializable;

@XStreamAlias("PaymentMethodTO")
@XStreamInclude(value = { Money.class })
public class PaymentMethod extends LogObjectMozido implements Serializable {
	private static final long serialVersionUID = -2965207285156361937L;

	// A boxed Boolean, so the flag can be null as well as true or false; unboxing it without a
	// check throws.
	@XStreamAlias("BalanceAvailable")
	private Boolean balanceAvailable;
	// The XML element is ID in upper case, unlike Id in MoneyContainerTO.
	@XStreamAlias("ID")
	private Long id;
	@XStreamAlias("NewBalance")
	private Money newBalance;
	@XStreamAlias("Number")
	private String number;
	@XStreamAlias("OldBalance")
	private Money oldBalance;
	@XStreamAlias("Type")
	private String type;

	public Boolean getBalanceAvailable() {
		return this.balanceAvailable;
	}

	public void setBalanceAvailable(Boolean balanceAvailable) {
		this.balanceAvailable = balanceAvailable;
	}

	public Long getId() {
		return this.id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Money getNewBalance() {
		return this.newBalance;
	}

	public void setNewBalance(Money newBalance) {
		this.newBalance = newBalance;
	}

	public String getNumber() {
		return this.number;
	}

	public void setNumber(String number) {
		this.number = number;
	}

	public Money getOldBalance() {
		return this.oldBalance;
	}

	public void setOldBalance(Money oldBalance) {
		this.oldBalance = oldBalance;
	}

	public String getType() {
		return this.type;
	}

	public void setType(String type) {
		this.type = type;
	}
}
