package com.dradelio.mozido.shared.model;

import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.io.Serializable;

/**
 * Bound to the SellerInfoTO element. Every field is kept as the received string, and missing
 * elements stay null.
 */
@XStreamAlias("SellerInfoTO")
public class AirtimeSeller extends LogObjectMozido implements Serializable {
	private static final long serialVersionUID = -4795508399140739917L;

	@XStreamAlias("Country")
	private String country;

	@XStreamAlias("SellerCategory")
	private String sellerCategory;
	
	/**
	 * Kept as a String, so leading zeros and non-numeric ids pass through unchanged.
	 */
	@XStreamAlias("SellerID")
	private String sellerId;
	
	@XStreamAlias("SellerName")
	private String sellerName;

	/**
	 * @return the country
	 */
	public String getCountry() {
		return country;
	}

	/**
	 * @param country the country to set
	 */
	public void setCountry(String country) {
		this.country = country;
	}

	/**
	 * @return the sellerCategory
	 */
	public String getSellerCategory() {
		return sellerCategory;
	}

	/**
	 * @param sellerCategory the sellerCategory to set
	 */
	public void setSellerCategory(String sellerCategory) {
		this.sellerCategory = sellerCategory;
	}

	/**
	 * @return the sellerId
	 */
	public String getSellerId() {
		return sellerId;
	}

	/**
	 * @param sellerId the sellerId to set
	 */
	public void setSellerId(String sellerId) {
		this.sellerId = sellerId;
	}

	/**
	 * @return the sellerName
	 */
	public String getSellerName() {
		return sellerName;
	}

	/**
	 * @param sellerName the sellerName to set
	 */
	public void setSellerName(String sellerName) {
		this.sellerName = sellerName;
	}
}
