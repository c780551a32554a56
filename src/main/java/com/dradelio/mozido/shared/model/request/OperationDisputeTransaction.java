/*
 * Describes a disputeTransaction call: a VasRequest plus a transaction ID and a dispute reason,
 * both plain strings that XStream writes as elements.
 */
package com.dradelio.mozido.shared.model.request;

import com.dradelio.mozido.shared.model.VasRequest;
import com.dradelio.mozido.shared.xstream.XMLSequence;
import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamInclude;

/**
 * The entries here are Java field names; transactionID and disputeReason happen to match their
 * aliases exactly, unlike most fields in this package.
 */
@XMLSequence(value = {"request", "transactionID", "disputeReason"})
@XStreamAlias("disputeTransaction")
@XStreamInclude(value = {
        VasRequest.class
})
public final class OperationDisputeTransaction implements SoapOperation {

    @XStreamAlias("request")
    private VasRequest request;

    @XStreamAlias("transactionID")
    private String transactionID;

    @XStreamAlias("disputeReason")
    private String disputeReason;

    public VasRequest getRequest() {
        return request;
    }

    public void setRequest(final VasRequest request) {
        this.request = request;
    }

    public String getTransactionID() {
        return transactionID;
    }

    public void setTransactionID(final String transactionID) {
        this.transactionID = transactionID;
    }

    public String getDisputeReason() {
        return disputeReason;
    }

    public void setDisputeReason(final String disputeReason) {
        this.disputeReason = disputeReason;
    }
}
