/*
 * Records one entry of an issue's history: when it was made, the message, and the CSR and
 * subscriber involved, each with a name and a list of accounts. XStream maps it to IssueHistoryTO
 * and writes each account list implicitly. Both list getters create an empty list on first access
 * and return the stored list, so callers can add accounts without a null check.
 */
package com.dradelio.mozido.shared.model;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;
import com.thoughtworks.xstream.annotations.XStreamInclude;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

@XStreamAlias("IssueHistoryTO")
@XStreamInclude({
        AccountId.class,
        Name.class
})
public final class IssueHistory extends LogObjectMozido implements Serializable {

    private static final long serialVersionUID = -6975638354587381213L;

    // The setter keeps the Date reference it is given, not a copy, so later changes to that Date
    // object also change this entry.
    @XStreamAlias("CreateTime")
    private Date createTime;
    // Implicit list: each CSR account is written as its own CsrAccounts element, alongside the
    // SubscriberAccounts elements, with no wrapper.
    @XStreamImplicit(itemFieldName = "CsrAccounts")
    private List<AccountId> csrAccounts;
    @XStreamAlias("CsrName")
    private Name csrName;
    @XStreamAlias("Message")
    private String message;
    @XStreamImplicit(itemFieldName = "SubscriberAccounts")
    private List<AccountId> subscriberAccounts;
    @XStreamAlias("SubscriberName")
    private Name subscriberName;

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public List<AccountId> getCsrAccounts() {

        if(csrAccounts == null) {
            csrAccounts = new ArrayList<AccountId>();
        }

        return csrAccounts;
    }

    public void setCsrAccounts(List<AccountId> csrAccounts) {
        this.csrAccounts = csrAccounts;
    }

    public Name getCsrName() {
        return csrName;
    }

    public void setCsrName(Name csrName) {
        this.csrName = csrName;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<AccountId> getSubscriberAccounts() {

        if(subscriberAccounts == null) {
            subscriberAccounts = new ArrayList<AccountId>();
        }

        return subscriberAccounts;
    }

    // Null is accepted; the next getSubscriberAccounts call replaces it with an empty list.
    public void setSubscriberAccounts(List<AccountId> subscriberAccounts) {
        this.subscriberAccounts = subscriberAccounts;
    }

    public Name getSubscriberName() {
        return subscriberName;
    }

    public void setSubscriberName(Name subscriberName) {
        this.subscriberName = subscriberName;
    }

}
