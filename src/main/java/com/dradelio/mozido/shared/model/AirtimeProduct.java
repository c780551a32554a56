package com.dradelio.mozido.shared.model;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;
import com.thoughtworks.xstream.annotations.XStreamInclude;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Bound to the ProductDataTO element, so the XML element name, not the class name, must match.
 */
@XStreamAlias("ProductDataTO")
@XStreamInclude({ DataPrompt.class })
public class AirtimeProduct extends LogObjectMozido implements Serializable {
	// Fixed to keep Java serialization compatible across compatible field changes.
	private static final long serialVersionUID = -36579055299924166L;

	@XStreamAlias("Currency")
	private String currency;

	// Each prompt is a separate DataPromptList element with no wrapper, despite the list-like
	// name.
	@XStreamImplicit(itemFieldName = "DataPromptList")
	private List<DataPrompt> dataPrompts;

	// Amounts use BigDecimal to keep exact decimal values. Compare them with compareTo, since
	// equals also compares scale: 10.0 does not equal 10.00.
	@XStreamAlias("Denomination")
	private BigDecimal denomination;

	@XStreamAlias("MaxAmount")
	private BigDecimal maxAmount;

	@XStreamAlias("MinAmount")
	private BigDecimal minAmount;

	@XStreamAlias("ProductCode")
	private String productCode;

	@XStreamAlias("ProductID")
	private String productId;

	@XStreamAlias("ProductName")
	private String productName;

	@XStreamAlias("UsdExchangeRate")
	private BigDecimal usdExchangeRate;

	/**
	 * @return the currency
	 */
	public String getCurrency() {
		return currency;
	}

	/**
	 * @param currency the currency to set
	 */
	public void setCurrency(String currency) {
		this.currency = currency;
	}

	/**
	 * @return the dataPrompts
	 */
	public List<DataPrompt> getDataPrompts() {
		// Never returns null. A missing list is replaced by a new empty one.
		if (dataPrompts == null)
			dataPrompts = new ArrayList<DataPrompt>();
		
		return dataPrompts;
	}

	/**
	 * @param dataPrompts the dataPrompts to set
	 */
	public void setDataPrompts(List<DataPrompt> dataPrompts) {
		this.dataPrompts = dataPrompts;
	}

	/**
	 * @return the denomination
	 */
	public BigDecimal getDenomination() {
		return denomination;
	}

	/**
	 * @param denomination the denomination to set
	 */
	public void setDenomination(BigDecimal denomination) {
		this.denomination = denomination;
	}

	/**
	 * @return the maxAmount
	 */
	public BigDecimal getMaxAmount() {
		return maxAmount;
	}

	/**
	 * @param maxAmount the maxAmount to set
	 */
	public void setMaxAmount(BigDecimal maxAmount) {
		this.maxAmount = maxAmount;
	}

	/**
	 * @return the minAmount
	 */
	public BigDecimal getMinAmount() {
		return minAmount;
	}

	/**
	 * @param minAmount the minAmount to set
	 */
	public void setMinAmount(BigDecimal minAmount) {
		this.minAmount = minAmount;
	}

	/**
	 * @return the productCode
	 */
	public String getProductCode() {
		return productCode;
	}

	/**
	 * @param productCode the productCode to set
	 */
	public void setProductCode(String productCode) {
		this.productCode = productCode;
	}

	/**
	 * @return the productId
	 */
	public String getProductId() {
		return productId;
	}

	/**
	 * @param productId the productId to set
	 */
	public void setProductId(String productId) {
		this.productId = productId;
	}

	/**
	 * @return the productName
	 */
	public String getProductName() {
		return productName;
	}

	/**
	 * @param productName the productName to set
	 */
	public void setProductName(String productName) {
		this.productName = productName;
	}

	/**
	 * @return the usdExchangeRate
	 */
	public BigDecimal getUsdExchangeRate() {
		return usdExchangeRate;
	}

	/**
	 * @param usdExchangeRate the usdExchangeRate to set
	 */
	public void setUsdExchangeRate(BigDecimal usdExchangeRate) {
		this.usdExchangeRate = usdExchangeRate;
	}
}
