/*
 * Request body for the getPayBillFee operation, carrying a payer account, an amount, a money
 * container, a biller, a list of DataPromptInput values, a bill choice and terminal details.
 * XStream maps each field to an element, and several Java names differ from their elements:
 * accountId is written as subscriber and billChoiceId as choiceID. The input list is created on
 * demand by its getter, so entries can be appended directly.
 */
package com.dradelio.mozido.shared.model.request;

import com.dradelio.mozido.shared.model.AccountId;
import com.dradelio.mozido.shared.model.BillerId;
import com.dradelio.mozido.shared.model.DataPromptInput;
import com.dradelio.mozido.shared.model.Money;
import com.dradelio.mozido.shared.model.TerminalInfo;
import com.dradelio.mozido.shared.model.VasRequest;
import com.dradelio.mozido.shared.xstream.XMLSequence;
import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.ArrayList;
import java.util.List;

/**
 * The sequence annotation places terminalInfo second although the field is declared last, and its
 * entries use Java field names such as accountId and billChoiceId rather than their element
 * aliases.
 */
@XStreamAlias("getPayBillFee")
@XMLSequence({"request", "terminalInfo", "accountId", "amount",
	"moneyContainerId", "billerId", "inputList", "billChoiceId"})
public final class OperationGetPayBillFee implements SoapOperation {

	@XStreamAlias("request") private VasRequest request;
	@XStreamAlias("subscriber") private AccountId accountId;
	@XStreamAlias("amount") private Money amount;
	@XStreamAlias("moneyContainerID") private String moneyContainerId;
	@XStreamAlias("billerID") private BillerId billerId;
	// Implicit collection: every DataPromptInput is emitted as its own inputList element with no
	// enclosing element, so an empty list adds nothing to the XML.
	@XStreamImplicit(itemFieldName="inputList") private List<DataPromptInput>
		inputList;
	@XStreamAlias("choiceID") private String billChoiceId;
	@XStreamAlias("terminalInfo") private TerminalInfo terminalInfo;

	public AccountId getAccountId() {
		return accountId;
	}

	public void setAccountId(AccountId accountId) {
		this.accountId = accountId;
	}

	public Money getAmount() {
		return amount;
	}

	public void setAmount(Money amount) {
		this.amount = amount;
	}

	public String getBillChoiceId() {
		return billChoiceId;
	}

	public void setBillChoiceId(String billChoiceId) {
		this.billChoiceId = billChoiceId;
	}

	public BillerId getBillerId() {
		return billerId;
	}

	public void setBillerId(BillerId billerId) {
		this.billerId = billerId;
	}

	public List<DataPromptInput> getInputList() {
		if (inputList == null) {
			inputList = new ArrayList<DataPromptInput>();
		}
		return inputList;
	}

	public void setInputList(List<DataPromptInput> inputList) {
		this.inputList = inputList;
	}

	public String getMoneyContainerId() {
		return moneyContainerId;
	}

	public void setMoneyContainerId(String moneyContainerId) {
		this.moneyContainerId = moneyContainerId;
	}

	public VasRequest getRequest() {
		return request;
	}

	public void setRequest(VasRequest request) {
		this.request = request;
	}

	public TerminalInfo getTerminalInfo() {
		return terminalInfo;
	}

	public void setTerminalInfo(TerminalInfo terminalInfo) {
		this.terminalInfo = terminalInfo;
	}
}
