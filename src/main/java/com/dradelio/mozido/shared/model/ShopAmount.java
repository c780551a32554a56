/*
 * Groups a shop name and an amount with an optional saving, described by a title and a Money
 * value. It is a plain serializable bean without XStream annotations.
 */
package com.dradelio.mozido.shared.model;

import java.io.Serializable;

public class ShopAmount implements Serializable {
	private String shopName;
	private Money amount;
	/**
	 * Defaults to false, and only setHasSaving changes it. Setting a saving title or amount leaves
	 * it false until setHasSaving(true) is called.
	 */
	private boolean hasSaving = false;
	private String savingTitle;
	private Money savingAmount;
	
	public String getShopName() {
		return shopName;
	}
	public void setShopName(String shopName) {
		this.shopName = shopName;
	}
	public Money getAmount() {
		return amount;
	}
	public void setAmount(Money amount) {
		this.amount = amount;
	}
	public boolean isHasSaving() {
		return hasSaving;
	}
	public void setHasSaving(boolean hasSaving) {
		this.hasSaving = hasSaving;
	}
	public String getSavingTitle() {
		return savingTitle;
	}
	public void setSavingTitle(String savingTitle) {
		this.savingTitle = savingTitle;
	}
	public Money getSavingAmount() {
		return savingAmount;
	}
	public void setSavingAmount(Money savingAmount) {
		this.savingAmount = savingAmount;
	}
}
