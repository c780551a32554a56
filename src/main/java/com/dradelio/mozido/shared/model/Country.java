package com.dradelio.mozido.shared.model;

import com.dradelio.mozido.shared.xstream.XMLSequence;
import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.io.Serializable;

/**
 * The entries are Java field names, not the XML aliases, so renaming a field means updating this
 * list to match.
 */
@XMLSequence({ "abbr3digits", "currency", "defLocale", "fullName", "iso2", "iso3", "phonePrefix" })
@XStreamAlias("CountryTO")
public class Country extends LogObjectMade implements Serializable
{
	// Must stay fixed for earlier serialized instances to deserialize.
	private static final long serialVersionUID = -2361589163932755281L;
	
	// Abbr3digits and ISO3 are stored independently, and nothing here keeps them consistent.
	@XStreamAlias("Abbr3digits")
	private String	abbr3digits;
	@XStreamAlias("Currency")
	private String	currency;
	@XStreamAlias("DefLocale")
	private String	defLocale;
	@XStreamAlias("FullName")
	private String	fullName;
	@XStreamAlias("ISO2")
	private String	iso2;
	@XStreamAlias("ISO3")
	private String	iso3;
	// All codes, including this prefix, are plain strings with no format check. Whatever text
	// arrives is kept as given.
	@XStreamAlias("PhonePrefix")
	private String	phonePrefix;

	/**
	 * @return the abbr3digits
	 */
	public String getAbbr3digits()
	{
		return this.abbr3digits;
	}

	/**
	 * @param abbr3digits
	 *            the abbr3digits to set
	 */
	public void setAbbr3digits(String abbr3digits)
	{
		this.abbr3digits = abbr3digits;
	}

	/**
	 * @return the currency
	 */
	public String getCurrency()
	{
		return this.currency;
	}

	/**
	 * @param currency
	 *            the currency to set
	 */
	public void setCurrency(String currency)
	{
		this.currency = currency;
	}

	/**
	 * @return the defLocale
	 */
	public String getDefLocale()
	{
		return this.defLocale;
	}

	/**
	 * @param defLocale
	 *            the defLocale to set
	 */
	public void setDefLocale(String defLocale)
	{
		this.defLocale = defLocale;
	}

	/**
	 * @return the fullName
	 */
	public String getFullName()
	{
		return this.fullName;
	}

	/**
	 * @param fullName
	 *            the fullName to set
	 */
	public void setFullName(String fullName)
	{
		this.fullName = fullName;
	}

	/**
	 * @return the iso2
	 */
	public String getIso2()
	{
		return this.iso2;
	}

	/**
	 * @param iso2
	 *            the iso2 to set
	 */
	public void setIso2(String iso2)
	{
		this.iso2 = iso2;
	}

	/**
	 * @return the iso3
	 */
	public String getIso3()
	{
		return this.iso3;
	}

	/**
	 * @param iso3
	 *            the iso3 to set
	 */
	public void setIso3(String iso3)
	{
		this.iso3 = iso3;
	}

	/**
	 * @return the phonePrefix
	 */
	public String getPhonePrefix()
	{
		return this.phonePrefix;
	}

	/**
	 * @param phonePrefix
	 *            the phonePrefix to set
	 */
	public void setPhonePrefix(String phonePrefix)
	{
		this.phonePrefix = phonePrefix;
	}

}
