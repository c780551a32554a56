/*
 * Describes a getSellers call: an account written as subscriber, a product type, a list of
 * Criterion filters, and from and to values. The criteria list is created lazily by its getter.
 * The from and to fields are Integer, so they stay null until set.
 */
package com.dradelio.mozido.shared.model.request;

import com.dradelio.mozido.shared.model.AccountId;
import com.dradelio.mozido.shared.model.Criterion;
import com.dradelio.mozido.shared.model.VasRequest;
import com.dradelio.mozido.shared.xstream.XMLSequence;
import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;
import com.thoughtworks.xstream.annotations.XStreamInclude;

import java.util.ArrayList;
import java.util.List;

@XMLSequence(value = {"request", "accountId", "productType", "criteria", "from", "to"})
@XStreamAlias("getSellers")
@XStreamInclude(value = {
        AccountId.class,
        VasRequest.class,
        Criterion.class
})
public final class OperationGetAirtimeSellers implements SoapOperation {

    @XStreamAlias("request")
    private VasRequest request;

    @XStreamAlias("subscriber")
    private AccountId accountId;

    // Each Criterion is written as a separate criteria element, with no wrapper around the list.
    @XStreamImplicit(itemFieldName = "criteria")
    private List<Criterion> criteria;

    // An Integer rather than an int, so it can stay null when nothing is set.
    @XStreamAlias("from")
    private Integer from;

    @XStreamAlias("productType")
    private String productType;

    @XStreamAlias("to")
    private Integer to;

    public VasRequest getRequest() {
        return request;
    }

    public void setRequest(final VasRequest request) {
        this.request = request;
    }

    public AccountId getAccountId() {
        return accountId;
    }

    public void setAccountId(final AccountId accountId) {
        this.accountId = accountId;
    }

    // Returns a live list, creating an empty one on first use while the field is null.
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

    // Takes a primitive int that is boxed into the Integer field, so this setter cannot clear from
    // back to null; setTo takes an Integer instead.
    public void setFrom(final int from) {
        this.from = from;
    }

    public String getProductType() {
        return productType;
    }

    public void setProductType(final String productType) {
        this.productType = productType;
    }

    public Integer getTo() {
        return to;
    }

    public void setTo(Integer to) {
        this.to = to;
    }
}
