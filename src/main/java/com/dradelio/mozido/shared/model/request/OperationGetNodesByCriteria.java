/*
 * Request body for the getNodesByCriteria operation, written by XStream. It carries filter
 * criteria, a sort column and direction as plain strings, and a from/to pair of boxed integers.
 * The criteria list is created lazily by its getter, so callers can append to it directly. No
 * check is made here on the sort or range values; they pass through as given.
 */
package com.dradelio.mozido.shared.model.request;

import com.dradelio.mozido.shared.model.Criterion;
import com.dradelio.mozido.shared.model.VasRequest;
import com.dradelio.mozido.shared.xstream.XMLSequence;
import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.ArrayList;
import java.util.List;

@XStreamAlias("getNodesByCriteria")
@XMLSequence({"request", "operatorId", "criteria", "sortBy", "sortOrder",
        "from", "to"})
public final class OperationGetNodesByCriteria implements SoapOperation {

	@XStreamAlias("request") private VasRequest request;
        // The field is named operatorId in Java but written as the tenantId element, and the
        // sequence annotation refers to it by the Java name.
        @XStreamAlias("tenantId") private String operatorId;
        @XStreamAlias("sortBy") private String sortBy;
        @XStreamAlias("sortOrder") private String sortOrder;
        // Each Criterion becomes a separate criterion element, with no wrapping list element.
        @XStreamImplicit(itemFieldName="criterion") private List<Criterion>
		criteria;
	@XStreamAlias("from") private Integer from;
	@XStreamAlias("to") private Integer to;

	public List<Criterion> getCriteria() {
		if (criteria == null) {
			criteria = new ArrayList<Criterion>();
		}
		return criteria;
	}

	public void setCriteria(List<Criterion> criteria) {
		this.criteria = criteria;
	}

	public Integer getFrom() {
		return from;
	}

	public void setFrom(Integer from) {
		this.from = from;
	}

	public String getOperatorId() {
	    return operatorId;
	}

	public void setOperatorId(String operatorId) {
	    this.operatorId = operatorId;
	}

	public VasRequest getRequest() {
	    return request;
	}

	public void setRequest(VasRequest request) {
	    this.request = request;
	}

	public String getSortBy() {
	    return sortBy;
	}

	public void setSortBy(String sortBy) {
	    this.sortBy = sortBy;
	}

	public String getSortOrder() {
	    return sortOrder;
	}

	public void setSortOrder(String sortOrder) {
	    this.sortOrder = sortOrder;
	}

        public Integer getTo() {
		return to;
	}

	public void setTo(Integer to) {
		this.to = to;
	}
}
