package com.dradelio.mozido.shared.model;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamInclude;

import java.io.Serializable;

/**
 * CompanyId is included so its aliases, such as MnoID, apply to the nested CompanyID element.
 */
@XStreamAlias("GetCompanyBalanceResultTO")
@XStreamInclude({CompanyId.class, ConfirmationInfo.class, Money.class})
public class GetCompanyBalanceResult extends LogObjectMade implements Serializable {

	// Must stay fixed for earlier serialized instances to deserialize.
	private static final long serialVersionUID = 1503976560012621490L;
	
	// Available and hold balances are separate Money values. Nothing here derives one from the
	// other or checks their currencies match.
	@XStreamAlias("AvailableBalance")
	private Money availableBalance;
	// Nested element; it carries CompanyCode and MnoID under CompanyID.
	@XStreamAlias("CompanyID")
	private CompanyId companyId;
	@XStreamAlias("CompanyName")
	private String companyName;
	@XStreamAlias("ConfirmationInfo")
	private ConfirmationInfo confirmationInfo;
	@XStreamAlias("HoldBalance")
	private Money holdBalance;

	/**
	 * @return the availableBalance
	 */
	public Money getAvailableBalance() {
		return this.availableBalance;
	}

	/**
	 * @param availableBalance
	 *            the availableBalance to set
	 */
	public void setAvailableBalance(Money availableBalance) {
		this.availableBalance = availableBalance;
	}

	/**
	 * @return the companyId
	 */
	public CompanyId getCompanyId() {
		return this.companyId;
	}

	/**
	 * @param companyId
	 *            the companyId to set
	 */
	public void setCompanyId(CompanyId companyId) {
		this.companyId = companyId;
	}

	/**
	 * @return the companyName
	 */
	public String getCompanyName() {
		return this.companyName;
	}

	/**
	 * @param companyName
	 *            the companyName to set
	 */
	public void setCompanyName(String companyName) {
		this.companyName = companyName;
	}

	/**
	 * @return the confirmationInfo
	 */
	public ConfirmationInfo getConfirmationInfo() {
		return this.confirmationInfo;
	}

	/**
	 * @param confirmationInfo
	 *            the confirmationInfo to set
	 */
	public void setConfirmationInfo(ConfirmationInfo confirmationInfo) {
		this.confirmationInfo = confirmationInfo;
	}

	/**
	 * @return the holdBalance
	 */
	public Money getHoldBalance() {
		return this.holdBalance;
	}

	/**
	 * @param holdBalance
	 *            the holdBalance to set
	 */
	public void setHoldBalance(Money holdBalance) {
		this.holdBalance = holdBalance;
	}

}
