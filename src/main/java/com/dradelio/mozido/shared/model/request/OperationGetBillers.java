/*
 * Carries the inputs of a getBillers call: a VasRequest, an operator ID, TerminalInfo, a list of
 * Criterion filters and optional from and to values. XStream writes the operator ID as operatorID
 * and each criterion as a separate criteria element.
 */
package com.dradelio.mozido.shared.model.request;

import com.dradelio.mozido.shared.model.Criterion;
import com.dradelio.mozido.shared.model.TerminalInfo;
import com.dradelio.mozido.shared.model.VasRequest;
import com.dradelio.mozido.shared.xstream.XMLSequence;
import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.ArrayList;
import java.util.List;

@XMLSequence(value = {"request", "operatorId", "terminalInfo", "criteria", "from", "to"})
@XStreamAlias("getBillers")
public final class OperationGetBillers implements SoapOperation {

    @XStreamAlias("request")
    private VasRequest request;

    @XStreamAlias("operatorID")
    private String operatorId;

    @XStreamAlias("terminalInfo")
    private TerminalInfo terminalInfo;

    // Each Criterion becomes its own criteria element, with no element wrapping the list.
    @XStreamImplicit(itemFieldName = "criteria")
    private List<Criterion> criteria;

    // From and to are Integer fields, so a caller can leave either one null.
    @XStreamAlias("from")
    private Integer from;

    @XStreamAlias("to")
    private Integer to;

    // Creates and stores an empty list while the field is null, so the returned list can be filled
    // in place.
    public List<Criterion> getCriteria() {
        if (criteria == null) {
            criteria = new ArrayList<Criterion>();
        }
        return criteria;
    }

    public void setCriteria(final List<Criterion> criteria) {
        this.criteria = criteria;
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

    public TerminalInfo getTerminalInfo() {
        return terminalInfo;
    }

    public void setTerminalInfo(final TerminalInfo terminalInfo) {
        this.terminalInfo = terminalInfo;
    }

    public Integer getFrom() {
        return from;
    }

    public void setFrom(final Integer from) {
        this.from = from;
    }

    public Integer getTo() {
        return to;
    }

    public void setTo(final Integer to) {
        this.to = to;
    }
}
