/*
 * Holds a store's code, name, phone number, address, hours and services, all as single strings,
 * mapped by XStream to StoreInfoTO. Address, hours and services are not split into parts, so any
 * structure inside them stays as the text the element held.
 */
package com.dradelio.mozido.shared.model;

import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.io.Serializable;

@XStreamAlias("StoreInfoTO")
public class StoreInfo implements Serializable
{
	private static final long serialVersionUID = 1589716102379867466L;

	@XStreamAlias("storeCode")
	private String storeCode;
	@XStreamAlias("storeName")
	private String storeName;
	@XStreamAlias("phoneNumber")
	private String phoneNumber;
	@XStreamAlias("address")
	private String address;
	@XStreamAlias("hours")
	private String hours;
	@XStreamAlias("services")
	private String services;

	/**
	 * storeCode is a String, not a number, so a code such as "007" keeps its leading zeros.
	 */
	public String getStoreCode()
	{
		return this.storeCode;
	}

	public void setStoreCode(String storeCode)
	{
		this.storeCode = storeCode;
	}

	public String getStoreName()
	{
		return this.storeName;
	}

	public void setStoreName(String storeName)
	{
		this.storeName = storeName;
	}

	public String getPhoneNumber()
	{
		return this.phoneNumber;
	}

	public void setPhoneNumber(String phoneNumber)
	{
		this.phoneNumber = phoneNumber;
	}

	public String getAddress()
	{
		return this.address;
	}

	public void setAddress(String address)
	{
		this.address = address;
	}

	public String getHours()
	{
		return this.hours;
	}

	public void setHours(String hours)
	{
		this.hours = hours;
	}

	public String getServices()
	{
		return this.services;
	}

	public void setServices(String services)
	{
		this.services = services;
	}
}
