package com.dradelio.mozido.shared.model;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;
import com.thoughtworks.xstream.annotations.XStreamInclude;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@XStreamAlias("ActorTO")
@XStreamInclude({ CompanyData.class, Money.class, PersonData.class, PaymentMethod.class, ActorType.class, ChannelType.class, Trait.class })
public class Actor extends LogObjectMozido  implements Serializable { // ActorTO
	// Fixed to keep Java serialization compatible across compatible field changes.
	private static final long serialVersionUID = -8362349314594068360L;

	@XStreamAlias("Company")
	private CompanyData company;

	@XStreamAlias("InitialBalance")
	private Money initialBalance;

	@XStreamAlias("NewBalance")
	private Money newBalance;

	@XStreamAlias("PaymentMethod")
	private PaymentMethod paymentMethod;

	@XStreamAlias("Person")
	private PersonData person;

	@XStreamAlias("Type")
	private ActorType type;

	@XStreamAlias("Channel")
	private ChannelType channel;

	// Traits arrive as repeated TraitTO elements without a wrapper, unlike Account, which uses
	// Traits.
	@XStreamImplicit(itemFieldName = "TraitTO")
	private List<Trait> traits;

	
	/**
	 * @return the company
	 */
	public CompanyData getCompany() {
		return company;
	}

	/**
	 * @param company the company to set
	 */
	public void setCompany(CompanyData company) {
		this.company = company;
	}

	/**
	 * @return the initialBalance
	 */
	public Money getInitialBalance() {
		return initialBalance;
	}

	/**
	 * @param initialBalance the initialBalance to set
	 */
	public void setInitialBalance(Money initialBalance) {
		this.initialBalance = initialBalance;
	}

	/**
	 * @return the paymentMethod
	 */
	public PaymentMethod getPaymentMethod() {
		return paymentMethod;
	}

	/**
	 * @param paymentMethod the paymentMethod to set
	 */
	public void setPaymentMethod(PaymentMethod paymentMethod) {
		this.paymentMethod = paymentMethod;
	}

	/**
	 * @return the person
	 */
	public PersonData getPerson() {
		return person;
	}

	/**
	 * @param person the person to set
	 */
	public void setPerson(PersonData person) {
		this.person = person;
	}

	/**
	 * @return the type
	 */
	public ActorType getType() {
		return type;
	}

	/**
	 * @param value the type to set
	 */
	public void setType(ActorType value) {
		this.type = value;
	}

	/**
	 * @return the channel
	 */
	public ChannelType getChannel() {
		return channel;
	}

	/**
	 * @param value the channel to set
	 */
	public void setChannel(ChannelType value) {
		this.channel = value;
	}

	/**
	 * @return the newBalance
	 */
	public Money getNewBalance() {
		return newBalance;
	}

	/**
	 * @param value the newBalance to set
	 */
	public void setNewBalance(Money value) {
		this.newBalance = value;
	}

	/**
	 * @return the traits
	 */
	public List<Trait> getTraits() {
		// Never returns null. A missing list is replaced by a new empty one.
		if (traits == null)
			traits = new ArrayList<Trait>();
		
		return traits;
	}

	/**
	 * @param value the traits to set
	 */
	public void setTraits(List<Trait> value) {
		this.traits = value;
	}
}
