package com.dradelio.mozido.shared.model;

import com.dradelio.mozido.shared.core.application.AppResources;
import com.dradelio.mozido.shared.serverfacade.SessionCache;
import com.dradelio.mozido.shared.xstream.XMLSequence;
import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;
import com.thoughtworks.xstream.annotations.XStreamInclude;

import java.util.ArrayList;
import java.util.List;

/**
 * XML order is id, number, traits, type. Each trait is written as a repeated Traits element with
 * no wrapper.
 */
@XMLSequence(value = { "id", "number", "traits", "type" })
@XStreamAlias("MoneyContainerTO")
@XStreamInclude(value = { Trait.class })
public class MoneyContainer extends LogObjectMade {
	private static final long serialVersionUID = 1105627705124024174L;

	@XStreamAlias("Id")
	private Long id;
	@XStreamAlias("Number")
	private String number;
	@XStreamImplicit(itemFieldName = "Traits")
	private List<Trait> traits;
	// Stored as the wire string and converted through MoneyContainerType. Unknown values read as
	// UNKNOWN.
	@XStreamAlias("Type")
	private String type;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getNumber() {
		return number;
	}

	public void setNumber(String number) {
		this.number = number;
	}

	// Keys are matched to the enum name, ignoring case. The first match wins, and null comes back
	// if there is none. Missing traits are read as an empty list.
	public String getTrait(MoneyContainerTrait moneyContainerTrait) {
		if (moneyContainerTrait != MoneyContainerTrait.ACCOUNT_NAME || getType() != MoneyContainerType.SVA) {
			for (Trait trait : getTraits()) {
				if (trait.getKey().equalsIgnoreCase(moneyContainerTrait.toString())) {
					return trait.getId();
				}
			}
			return null;

		}

		// The account name of a stored value account is a fixed text
		return AppResources.textSVA;
	}

	// Creates and keeps an empty list on first access, so callers can add to it.
	public List<Trait> getTraits() {
		if (traits == null) {
			traits = new ArrayList<Trait>();
		}
		return traits;
	}

	public void setTraits(List<Trait> traits) {
		this.traits = traits;
	}

	public MoneyContainerType getType() {
		return MoneyContainerType.fromString(type);
	}

	public void setType(MoneyContainerType type) {
		this.type = MoneyContainerType.toString(type);
	}
	
	// The balance is looked up in the session cache on each call, not stored here.
	public Money getBalance() {
		return SessionCache.INSTANCE.getBalance( this);
	}

	// Built from id and number. A null field adds nothing to the hash.
	@Override
	public int hashCode() {
		int hash = 7;
		if (id != null) {
			hash += id.toString().hashCode();
		}
		if (number != null) {
			hash += number.hashCode();
		}
		return hash;
	}

	// Two objects of the same class count as equal when their id and number match.
	@Override
	public boolean equals(Object obj) {
		if (obj == null) {
			return false;
		}
		if (getClass() != obj.getClass()) {
			return false;
		}
		MoneyContainer other = (MoneyContainer) obj;
		return (id == null ? other.id == null : id.equals(other.id))
				&& (number == null ? other.number == null : number.equals(other.number));
	}
	
	// Masks the account number, keeping only its last digits
	public static String getAccountNumberString(String accountNumber){
		String resultString = accountNumber;
		if ( accountNumber != null && accountNumber.length() > 1){
			int length = accountNumber.length();
			if ( length <= 4 ){
				resultString = "*" + accountNumber.substring(length-(length-1));
			}
			else {
				resultString = "*" + accountNumber.substring(length-4);
			}
		}
		
		return resultString;
	}
}
