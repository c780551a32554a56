/*
 * Describes a getCompaniesByCriteria call with a VasRequest, an operator ID, a list of Criterion
 * filters, sortBy and sortOrder strings, and optional from and to values. XStream writes the
 * operator ID under the element name mnoID. The order annotation still lists it by its Java name,
 * operatorId.
 */
package com.dradelio.mozido.shared.model.request;

import com.dradelio.mozido.shared.model.Criterion;
import com.dradelio.mozido.shared.model.VasRequest;
import com.dradelio.mozido.shared.xstream.XMLSequence;
import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.ArrayList;
import java.util.List;

@XMLSequence(value = {"request", "operatorId", "criteria", "sortBy", "sortOrder", "from", "to"})
@XStreamAlias("getCompaniesByCriteria")
public final class OperationGetCompaniesByCriteria implements SoapOperation {

    @XStreamAlias("request")
    private VasRequest request;

    // The alias is mnoID, not operatorID as in OperationGetBillers, though the Java field and its
    // accessors share that class's names.
    @XStreamAlias("mnoID")
    private String operatorId;

    // Written as repeated criteria elements, with no wrapper.
    @XStreamImplicit(itemFieldName = "criteria")
    private List<Criterion> criteria;

    // A free string; nothing in this class limits sortBy or sortOrder to set values.
    @XStreamAlias("sortBy")
    private String sortBy;

    @XStreamAlias("sortOrder")
    private String sortOrder;

    @XStreamAlias("from")
    private Integer from;

    @XStreamAlias("to")
    private Integer to;

    // Creates an empty list while the field is null, so callers can add criteria straight to the
    // result.
    public List<Criterion> getCriteria() {
        if (criteria == null) {
            criteria = new ArrayList<Criterion>();
        }
        return criteria;
    }

    public void setCriteria(final List<Criterion> criteria) {
        this.criteria = criteria;
    }

    public Integer getFrom() {
        return from;
    }

    public void setFrom(final Integer from) {
        this.from = from;
    }

    public String getOperatorId() {
        return operatorId;
    }

    public void setOperatorId(final String operatorId) {
        this.operatorId = operatorId;
    }

    public VasRequest getRequest() {
        return request;
    }

    public void setRequest(final VasRequest request) {
        this.request = request;
    }

    public String getSortBy() {
        return sortBy;
    }

    public void setSortBy(final String sortBy) {
        this.sortBy = sortBy;
    }

    public String getSortOrder() {
        return sortOrder;
    }

    public void setSortOrder(final String sortOrder) {
        this.sortOrder = sortOrder;
    }

    public Integer getTo() {
        return to;
    }

    public void setTo(final Integer to) {
        this.to = to;
    }
}
