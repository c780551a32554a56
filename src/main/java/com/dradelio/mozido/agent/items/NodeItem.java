/*
 * Holds one company's balance result together with its company code and optional parent code, and
 * reports a depth level for display in a tree spinner.
 */
package com.dradelio.mozido.agent.items;

import com.dradelio.mozido.shared.model.GetCompanyBalanceResult;
import com.dradelio.mozido.shared.widgets.spinner.TreeSpinnerItem;

public class NodeItem implements TreeSpinnerItem {

	private GetCompanyBalanceResult balanceResult;
	private String companyCode;
	private String parentCode;
	/**
	 * Stays 0 until setDepthLevel is called; it is not derived from parentCode.
	 */
	private int depthLevel;

	public NodeItem(GetCompanyBalanceResult balanceResult, String companyCode) {
		// Items built with this constructor have a null parentCode.
		this(balanceResult, companyCode, null);
	}

	public NodeItem(GetCompanyBalanceResult balanceResult, String companyCode,
			String parentCode) {
		this.balanceResult = balanceResult;
		this.companyCode = companyCode;
		this.parentCode = parentCode;
	}

	public String getCompanyCode() {
		return companyCode;
	}

	public String getParentCode() {
		return parentCode;
	}

	@Override
	public int getDepthLevel() {
		return depthLevel;
	}

	public void setDepthLevel(int depthLevel) {
		this.depthLevel = depthLevel;
	}

	public GetCompanyBalanceResult getBalanceResult() {
		return balanceResult;
	}
}
