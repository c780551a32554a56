/*
 * Describes a biller for XStream transfer as the BillerInfoTO element: its name, its BillerId, its
 * IndustryInfo, a flag for extra data and the bill choices it offers. The include list makes
 * XStream process the annotations of BillerId, BillChoice and IndustryInfo together with this
 * class, so their aliases apply to the nested elements.
 */
package com.dradelio.mozido.shared.model;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;
import com.thoughtworks.xstream.annotations.XStreamInclude;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@XStreamAlias(value = "BillerInfoTO")
@XStreamInclude(value = { BillerId.class, BillChoice.class, IndustryInfo.class })
public final class BillerInfo extends LogObjectMozido implements Serializable {

	private static final long	serialVersionUID	= -1263384779338158972L;

	// Each BillChoice is written as a separate BillChoiceList element directly under BillerInfoTO,
	// with no wrapping element.
	@XStreamImplicit(itemFieldName = "BillChoiceList")
	private List<BillChoice>	billChoiceList;
	@XStreamAlias(value = "BillerID")
	private BillerId	billerId;
	// Boxed Boolean, so it can be null as well as true or false; unboxing it into a boolean throws
	// NullPointerException when it is null.
	@XStreamAlias(value = "ExtraDataRequired")
	private Boolean				extraDataRequired;
	@XStreamAlias(value = "IndustryInfo")
	private IndustryInfo		industryInfo;
	@XStreamAlias(value = "Name")
	private String				name;

	// Creates and keeps an empty list when none is set, so this getter never returns null, even
	// after setBillChoiceList(null).
	public List<BillChoice> getBillChoiceList() {
		if (billChoiceList == null) {
			billChoiceList = new ArrayList<BillChoice>();
		}
		return billChoiceList;
	}

	public void setBillChoiceList(List<BillChoice> billChoiceList) {
		this.billChoiceList = billChoiceList;
	}

	public BillerId  getBillerId() {
		return billerId;
	}

	public void setBillerId(BillerId  billerId) {
		this.billerId = billerId;
	}

	public Boolean getExtraDataRequired() {
		return extraDataRequired;
	}

	public void setExtraDataRequired(Boolean extraDataRequired) {
		this.extraDataRequired = extraDataRequired;
	}

	public IndustryInfo getIndustryInfo() {
		return industryInfo;
	}

	public void setIndustryInfo(IndustryInfo industryInfo) {
		this.industryInfo = industryInfo;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
