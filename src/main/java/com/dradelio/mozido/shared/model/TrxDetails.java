/*
 * Describes a named set of transaction details: key and value fields, key and value criteria, free
 * extra data, and nested TrxDetails children that form a tree of any depth. XStream maps it to
 * TrxDetailsTO and writes each list entry as a repeated field, criterion or details element
 * without a wrapper.
 */
package com.dradelio.mozido.shared.model;

import com.dradelio.mozido.shared.xstream.XMLSequence;
import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.io.Serializable;
import java.util.List;

@XMLSequence({"name", "field", "criterion", "extraData", "details"})
@XStreamAlias("TrxDetailsTO")
public class TrxDetails implements Serializable {

    @XStreamAlias("name") private String name;
    @XStreamImplicit(itemFieldName="field") private List<KeyValue> field;
    @XStreamImplicit(itemFieldName="criterion") private List<KeyValue> criterion;
    @XStreamAlias("extraData") private String extraData;
    @XStreamImplicit(itemFieldName="details") private List<TrxDetails> details;

    public String getName() {
        return name;
    }
    public void setName(String name) {
        this.name = name;
    }
    // No getter here creates a missing list, so getField, getCriterion and getDetails return null
    // until a list is set.
    public List<KeyValue> getField() {
        return field;
    }
    public void setField(List<KeyValue> field) {
        this.field = field;
    }
    public List<KeyValue> getCriterion() {
        return criterion;
    }
    public void setCriterion(List<KeyValue> criterion) {
        this.criterion = criterion;
    }
    public String getExtraData() {
        return extraData;
    }
    public void setExtraData(String extraData) {
        this.extraData = extraData;
    }
    public List<TrxDetails> getDetails() {
        return details;
    }
    public void setDetails(List<TrxDetails> details) {
        this.details = details;
    }
}
