/*
 * Identifies a biller by an ID string and a BillerType, mapped by XStream to the BillerIDTO
 * element with ID and Type children.
 */
package com.dradelio.mozido.shared.model;

import com.dradelio.mozido.shared.xstream.XMLSequence;
import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.io.Serializable;

/**
 * Entries are the Java field names, not their XML aliases, listed with id before billerType, the
 * reverse of the declaration order.
 */
@XMLSequence(value = { "id", "billerType" })
@XStreamAlias(value = "BillerIDTO")
public final class BillerId implements Serializable {

	private static final long	serialVersionUID	= 2538018898544564372L;

	@XStreamAlias(value = "Type")
	private BillerType			billerType;
	@XStreamAlias(value = "ID")
	private String				id;

	public BillerType getBillerType() {
		return billerType;
	}

	public void setBillerType(BillerType billerType) {
		this.billerType = billerType;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}
}
