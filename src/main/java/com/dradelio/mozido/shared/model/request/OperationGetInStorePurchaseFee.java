/*
 * Request body for the getInStorePurchaseFee operation, mapped to XML by XStream. Several field
 * names differ from their elements: accountId is written as agentAccountID and money as amount.
 * Item IDs can be supplied in three ways: by setting a whole list, by adding to the list the
 * getter returns, or through addItemId. All three end in the same itemIds field.
 */
package com.dradelio.mozido.shared.model.request;

import com.dradelio.mozido.shared.model.AccountId;
import com.dradelio.mozido.shared.model.CPTerminalInfo;
import com.dradelio.mozido.shared.model.InStorePaymentMethod;
import com.dradelio.mozido.shared.model.Money;
import com.dradelio.mozido.shared.model.VasRequest;
import com.dradelio.mozido.shared.xstream.XMLSequence;
import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.ArrayList;
import java.util.List;

@XStreamAlias("getInStorePurchaseFee")
@XMLSequence({"request", "accountId", "money", "itemIds", "paymentMethod",
        "terminalInfo"})
public final class OperationGetInStorePurchaseFee implements SoapOperation {

	@XStreamAlias("request") private VasRequest request;
	@XStreamAlias("agentAccountID") private AccountId accountId;
	// Implicit collection: each string becomes its own itemIDs element, so an empty list produces
	// no item elements at all.
	@XStreamImplicit(itemFieldName="itemIDs")
		private List<String> itemIds;
	@XStreamAlias("paymentMethod") 
        private InStorePaymentMethod paymentMethod;
	@XStreamAlias("amount") private Money money;
	@XStreamAlias("terminalInfo") private CPTerminalInfo terminalInfo;

	public AccountId getAccountId() {
		return accountId;
	}

	public void setAccountId(AccountId accountId) {
		this.accountId = accountId;
	}

	public Money getMoney() {
		return money;
	}

	public void setMoney(Money money) {
		this.money = money;
	}

	public VasRequest getRequest() {
		return request;
	}

	public void setRequest(VasRequest request) {
		this.request = request;
	}

	public List<String> getItemIds() {
		if (itemIds == null) {
			itemIds = new ArrayList<String>();
		}
		return itemIds;
	}

	public void setItemIds(List<String> itemIds) {
		this.itemIds = itemIds;
	}
	
	/**
	 * Adds an object to the list of item IDs.
	 * @param item String to add to the list.
	 */
	public void addItemId(final String item) {
		// Creates the list on first use, as getItemIds does, so items can be added before any
		// setter runs; a list passed to setItemIds is appended to in place.
		if (itemIds == null) {
			itemIds = new ArrayList<String>();
		}
		itemIds.add(item);
	}

	public InStorePaymentMethod getPaymentMethod() {
		return paymentMethod;
	}

	public void setPaymentMethod(InStorePaymentMethod paymentMethod) {
		this.paymentMethod = paymentMethod;
	}

	public CPTerminalInfo getTerminalInfo() {
		return terminalInfo;
	}

	public void setTerminalInfo(CPTerminalInfo terminalInfo) {
		this.terminalInfo = terminalInfo;
	}

}
