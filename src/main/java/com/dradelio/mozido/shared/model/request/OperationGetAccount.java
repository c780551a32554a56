/*
 * Requests one account by its AccountId, mapped by XStream as a getAccount element.
 */
package com.dradelio.mozido.shared.model.request;

import com.dradelio.mozido.shared.model.AccountId;
import com.dradelio.mozido.shared.model.VasRequest;
import com.dradelio.mozido.shared.xstream.XMLSequence;
import com.thoughtworks.xstream.annotations.XStreamAlias;

@XMLSequence(value = {"request", "accountId"})
@XStreamAlias("getAccount")
public final class OperationGetAccount implements SoapOperation {

    @XStreamAlias("request")
    private VasRequest request;

    // The element is written as accountID with a capital ID, while the field and the order list
    // use accountId.
    @XStreamAlias("accountID")
    private AccountId accountId;

    public AccountId getAccountId() {
        return accountId;
    }

    public void setAccountId(final AccountId accountId) {
        this.accountId = accountId;
    }

    public VasRequest getRequest() {
        return request;
    }

    public void setRequest(final VasRequest request) {
        this.request = request;
    }
}
