/*
 * Holds a point balance and category as strings, which XStream maps as PointsSummaryTO; unlike
 * Money, it does not implement Serializable.
 */
package com.dradelio.mozido.shared.model;

import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("PointsSummaryTO")
public class PointsSummary {

	/**
	 * The balance is text, so any numeric use must parse it first.
	 */
	@XStreamAlias("PointBalance")
	private String pointBalance;
	@XStreamAlias("PointCategory")
	private String pointCategory;

	public String getPointBalance() {
		return this.pointBalance;
	}

	public void setPointBalance(String pointBalance) {
		this.pointBalance = pointBalance;
	}

	public String getPointCategory() {
		return this.pointCategory;
	}

	public void setPointCategory(String pointCategory) {
		this.pointCategory = pointCategory;
	}
}
