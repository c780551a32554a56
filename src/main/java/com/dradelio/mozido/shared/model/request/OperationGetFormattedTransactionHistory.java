/*
 * Request body for the getFormattedTransactionHistory operation, a mutable bean whose fields
 * XStream maps to XML elements through the alias annotations. The Java names and the element names
 * differ in places: operatorId is written as operatorID and callerId as callerID. The two list
 * fields are created lazily by their getters, so callers can append criteria and sort fields
 * without calling a setter first. The from and to fields are boxed, so either can stay null.
 */
package com.dradelio.mozido.shared.model.request;

import com.dradelio.mozido.shared.model.AccountId;
import com.dradelio.mozido.shared.model.Criterion;
import com.dradelio.mozido.shared.model.SortField;
import com.dradelio.mozido.shared.model.VasRequest;
import com.dradelio.mozido.shared.xstream.XMLSequence;
import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;
import com.thoughtworks.xstream.annotations.XStreamInclude;

import java.util.ArrayList;
import java.util.List;

/**
 * The sequence entries below are Java field names, not XML aliases (operatorId, sortBys), so
 * renaming a field means editing that list too.
 */
@XStreamAlias("getFormattedTransactionHistory")
@XStreamInclude({VasRequest.class, Criterion.class,
	SortField.class,
	VasRequest.class})
@XMLSequence({"request", "operatorId", "callerId", "criteria", "sortBys",
	"from", "to"})
public final class OperationGetFormattedTransactionHistory
implements SoapOperation{

	@XStreamAlias("request")
	private VasRequest request;
	@XStreamAlias("operatorID")
	private String operatorId;
	@XStreamAlias("callerID")
	private AccountId callerId;
	// Implicit collection: each Criterion is written as its own repeated criteria element, with no
	// wrapping element around the list.
	@XStreamImplicit (itemFieldName = "criteria")
	private List<Criterion> criteria;
	@XStreamImplicit (itemFieldName = "sortBy")
	private List<SortField> sortBys;
	@XStreamAlias("from")
	private Integer from;
	@XStreamAlias("to")
	private Integer to;

	public VasRequest getRequest() {
		return request;
	}

	public void setRequest(VasRequest regRequest) {
		this.request = regRequest;
	}

	public String getOperatorId() {
		return operatorId;
	}

	public void setOperatorId(String operatorId) {
		this.operatorId = operatorId;
	}

	public AccountId getCallerId() {
		return callerId;
	}

	public void setCallerId(AccountId callerId) {
		this.callerId = callerId;
	}

	public List<Criterion> getCriteria() {
		if (criteria == null) {
			criteria = new ArrayList<Criterion>();
		}
		return criteria;
	}

	public void setCriteria(List<Criterion> criteria) {
		this.criteria = criteria;
	}

	public List<SortField> getSortBys() {
		if (sortBys == null) {
			sortBys = new ArrayList<SortField>();
		}
		return sortBys;
	}

	public void setSortBys(List<SortField> sortBys) {
		this.sortBys = sortBys;
	}

	public Integer getFrom() {
		return from;
	}

	public void setFrom(Integer from) {
		this.from = from;
	}

	public Integer getTo() {
		return to;
	}

	public void setTo(Integer to) {
		this.to = to;
	}

}
