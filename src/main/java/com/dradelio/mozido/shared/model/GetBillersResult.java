/*
 * Result of a biller lookup: a list of billers plus a result summary, mapped to XML by XStream.
 */
package com.dradelio.mozido.shared.model;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;
import com.thoughtworks.xstream.annotations.XStreamInclude;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@XStreamAlias("GetBillersResultTO")
@XStreamInclude({BillerInfo.class, ResultInfo.class})
public final class GetBillersResult extends LogObjectMozido implements Serializable {

	private static final long serialVersionUID = 7137937036657941458L;
	
	// Implicit collection: every BillerInfo becomes its own BillerList element, repeated directly
	// under this element with no wrapper.
	@XStreamImplicit(itemFieldName = "BillerList")
	private List<BillerInfo> billerInfos;
	@XStreamAlias("ResultInfo")
	private ResultInfo resultInfo;

	/**
	 * @return the billerInfos
	 */
	public List<BillerInfo> getBillerInfos() {
		// Creates and keeps an empty list when none is set, so callers get a non-null list they
		// can add to; setting null makes the next call start a new one.
		if (this.billerInfos == null)
			this.billerInfos = new ArrayList<BillerInfo>();
		return this.billerInfos;
	}

	/**
	 * @param billerInfos
	 *            the billerInfos to set
	 */
	public void setBillerInfos(List<BillerInfo> billerInfos) {
		this.billerInfos = billerInfos;
	}

	/**
	 * @return the resultInfo
	 */
	public ResultInfo getResultInfo() {
		return this.resultInfo;
	}

	/**
	 * @param resultInfo
	 *            the resultInfo to set
	 */
	public void setResultInfo(ResultInfo resultInfo) {
		this.resultInfo = resultInfo;
	}

}
