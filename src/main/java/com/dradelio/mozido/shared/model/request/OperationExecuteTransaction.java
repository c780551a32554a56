/*
 * Pairs a VasRequest with TrxDetails for a call that XStream names executeTrx, a shorter name than
 * the class name.
 */
package com.dradelio.mozido.shared.model.request;

import com.dradelio.mozido.shared.model.TrxDetails;
import com.dradelio.mozido.shared.model.VasRequest;
import com.dradelio.mozido.shared.xstream.XMLSequence;
import com.thoughtworks.xstream.annotations.XStreamAlias;

@XMLSequence(value = {"request", "details"})
@XStreamAlias("executeTrx")
public final class OperationExecuteTransaction implements SoapOperation {

    @XStreamAlias("request")
    private VasRequest request;

    @XStreamAlias("details")
    private TrxDetails details;

    public VasRequest getRequest() {
        return request;
    }

    public void setRequest(final VasRequest request) {
        this.request = request;
    }

    public TrxDetails getDetails() {
        return details;
    }

    public void setDetails(final TrxDetails details) {
        this.details = details;
    }
}
