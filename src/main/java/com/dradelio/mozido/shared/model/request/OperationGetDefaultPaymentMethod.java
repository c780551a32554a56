/*
 * Wraps a VasRequest and an owner AccountId for a getDefaultPaymentMethod call, mapped by XStream
 * under that element name.
 */
package com.dradelio.mozido.shared.model.request;

import com.dradelio.mozido.shared.model.AccountId;
import com.dradelio.mozido.shared.model.VasRequest;
import com.dradelio.mozido.shared.xstream.XMLSequence;
import com.thoughtworks.xstream.annotations.XStreamAlias;

@XMLSequence(value = {"request", "owner"})
@XStreamAlias("getDefaultPaymentMethod")
public final class OperationGetDefaultPaymentMethod implements SoapOperation {

    @XStreamAlias("request")
    private VasRequest request;

    @XStreamAlias("owner")
    private AccountId owner;

    public AccountId getOwner() {
        return owner;
    }

    public void setOwner(final AccountId owner) {
        this.owner = owner;
    }

    public VasRequest getRequest() {
        return request;
    }

    public void setRequest(final VasRequest request) {
        this.request = request;
    }
}
