package com.dradelio.mozido.shared.model;

import com.dradelio.mozido.shared.model.response.StatusInfo;
import com.dradelio.mozido.shared.xstream.XMLSequence;
import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;
import com.thoughtworks.xstream.annotations.XStreamInclude;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * XMLSequence lists every serialized field by its Java name; a new field needs an entry here as
 * well.
 */
@XMLSequence({"accountIds", "addresses", "birthDate", "contact",
		"governmentId", "locale", "name", "status", "timeOffset", "traits",
		"type", "amlFlag" })
@XStreamAlias("AccountTO")
@XStreamInclude({ AccountId.class, Trait.class, GovernmentId.class })
public class Account implements Serializable // AccountTO
{
	// Fixed so that Java serialization stays compatible while fields change compatibly.
	private static final long serialVersionUID = -5560547698120594529L;

	// Implicit list: each AccountID element sits directly under AccountTO with no wrapper element.
	@XStreamImplicit(itemFieldName = "AccountID")
	private List<AccountId> accountIds;

	@XStreamAlias("AMLFlag")
	private AMLFlag amlFlag;

	@XStreamImplicit(itemFieldName = "Address")
	private List<Address> addresses;

	@XStreamAlias("BirthDate")
	private SimpleDate birthDate;

	@XStreamAlias("Contact")
	private ContactInfo contact;

	@XStreamAlias("GovernmentID")
	private GovernmentId governmentId;

	@XStreamAlias("Locale")
	private Locale locale;

	@XStreamAlias("Name")
	private Name name;

	@XStreamAlias("Status")
	private StatusInfo status;

	@XStreamAlias("TimeOffset")
	private TimeOffset timeOffset;

	// Each trait arrives as a separate Traits element, with no wrapper.
	@XStreamImplicit(itemFieldName = "Traits")
	private List<Trait> traits;

	@XStreamAlias("Type")
	private String type;


	/**
	 * @return the accountIds
	 */
	public List<AccountId> getAccountIds() {
		// List getters create an empty list on demand and never return null. A setter may still
		// store null, which the next get replaces.
		if (accountIds == null)
			accountIds = new ArrayList<AccountId>();

		return accountIds;
	}

	/**
	 * @param accountIds
	 *            the accountIds to set
	 */
	public void setAccountIds(List<AccountId> accountIds) {
		this.accountIds = accountIds;
	}

	/**
	 * @return the addresses
	 */
	public List<Address> getAddresses() {
		if (addresses == null)
			addresses = new ArrayList<Address>();

		return addresses;
	}

	/**
	 * @param addresses
	 *            the addresses to set
	 */
	public void setAddresses(List<Address> addresses) {
		this.addresses = addresses;
	}

	/**
	 * @return the name
	 */
	public Name getName() {
		return name;
	}

	/**
	 * @param name
	 *            the name to set
	 */
	public void setName(Name name) {
		this.name = name;
	}

	/**
	 * @return the type
	 */
	public String getType() {
		return type;
	}

	/**
	 * @param type
	 *            the type to set
	 */
	public void setType(String type) {
		this.type = type;
	}

	/**
	 * @return the locale
	 */
	public Locale getLocale() {
		return locale;
	}

	/**
	 * @param locale
	 *            the locale to set
	 */
	public void setLocale(Locale locale) {
		this.locale = locale;
	}

	/**
	 * @return the timeOffset
	 */
	public TimeOffset getTimeOffset() {
		return timeOffset;
	}

	/**
	 * @param timeOffset
	 *            the timeOffset to set
	 */
	public void setTimeOffset(TimeOffset timeOffset) {
		this.timeOffset = timeOffset;
	}

	/**
	 * @return the traits
	 */
	public List<Trait> getTraits() {
		if (traits == null)
			traits = new ArrayList<Trait>();

		return traits;
	}

	// Returns the id of the first trait whose key matches traitName exactly, case-sensitive, or
	// null if none does. traitName must not be null.
	public String getTraitValue(String traitName) {
		String value = null;

		for (Trait trait : getTraits()) {
			if (traitName.equals(trait.getKey())) {
				value = trait.getId();
				break;
			}
		}

		return value;
	}

	// Gathers roles from every trait keyed Roles in any letter case, splitting the id on commas
	// without trimming. For example, "Admin, Teller" gives "Admin" and " Teller". A matching trait
	// with a null id throws NullPointerException.
	public List<String> getRoles() {
		List<String> roles = new ArrayList<String>();

		for (Trait trait : getTraits()) {
			if ("Roles".equalsIgnoreCase( trait.getKey() ) ) {
				String[] list = trait.getId().split(",");
				Collections.addAll(roles, list);
			}
		}

		return roles;
	}

	/**
	 * @param traits
	 *            the traits to set
	 */
	public void setTraits(List<Trait> traits) {
		this.traits = traits;
	}

	/**
	 * @return the birthDate
	 */
	public SimpleDate getBirthDate() {
		return birthDate;
	}

	/**
	 * @param birthDate
	 *            the birthDate to set
	 */
	public void setBirthDate(SimpleDate birthDate) {
		this.birthDate = birthDate;
	}

	/**
	 * @return the governmentId
	 */
	public GovernmentId getGovernmentId() {
		return governmentId;
	}

	/**
	 * @param governmentId
	 *            the governmentId to set
	 */
	public void setGovernmentId(GovernmentId governmentId) {
		this.governmentId = governmentId;
	}

	/**
	 * @return the contact
	 */
	public ContactInfo getContact() {
		return contact;
	}

	/**
	 * @param contact
	 *            the contact to set
	 */
	public void setContact(ContactInfo contact) {
		this.contact = contact;
	}

	/**
	 * @return the status
	 */
	public StatusInfo getStatus() {
		return status;
	}

	/**
	 * @param status
	 *            the status to set
	 */
	public void setStatus(StatusInfo status) {
		this.status = status;
	}

	/**
	 * @return the amlFlag
	 */
	public AMLFlag getAmlFlag() {
		return amlFlag;
	}

	/**
	 * @param amlFlag
	 *            the amlFlag to set
	 */
	public void setAmlFlag(AMLFlag amlFlag) {
		this.amlFlag = amlFlag;
	}
}
