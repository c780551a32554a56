/*
 * Serializable bean mapped by XStream to an AddressTO element with six string fields. The fields
 * keep their own names as element names and are listed in declaration order by XMLSequence. No
 * field is validated or formatted, so each holds exactly the text read or set, or null.
 */
package com.dradelio.mozido.shared.model;

import com.dradelio.mozido.shared.xstream.XMLSequence;
import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.io.Serializable;

@XMLSequence({ "address", "address2", "city", "state", "postalCode", "country" })
@XStreamAlias("AddressTO")
public class Address implements Serializable
{
	// Fixes the Java serialization identity across changes to the fields.
	private static final long serialVersionUID = -1437452073874722439L;

	// The first address line; address2 holds the second, and either may be null.
	@XStreamAlias("address")
	private String address;
	@XStreamAlias("address2")
	private String address2;
	@XStreamAlias("city")
	private String city;
	@XStreamAlias("state")
	private String state;
	@XStreamAlias("postalCode")
	private String postalCode;
	@XStreamAlias("country")
	private String country;

	public String getAddress()
	{
		return this.address;
	}

	public void setAddress(String address)
	{
		this.address = address;
	}

	public String getAddress2()
	{
		return this.address2;
	}

	public void setAddress2(String address2)
	{
		this.address2 = address2;
	}

	public String getCity()
	{
		return this.city;
	}

	public void setCity(String city)
	{
		this.city = city;
	}

	public String getState()
	{
		return this.state;
	}

	public void setState(String state)
	{
		this.state = state;
	}

	public String getPostalCode()
	{
		return this.postalCode;
	}

	public void setPostalCode(String postalCode)
	{
		this.postalCode = postalCode;
	}

	public String getCountry()
	{
		return this.country;
	}

	public void setCountry(String country)
	{
		this.country = country;
	}
}
