/*
 * Carries a VasRequest and a PIN for a commitWithdrawalToBank call, mapped by XStream with the PIN
 * written under the element name PIN.
 */
package com.dradelio.mozido.shared.model.request;

import com.dradelio.mozido.shared.model.VasRequest;
import com.dradelio.mozido.shared.xstream.XMLSequence;
import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamInclude;

@XMLSequence(value = {"request", "pin"})
@XStreamAlias("commitWithdrawalToBank")
@XStreamInclude(value = {
        VasRequest.class
})
public final class OperationCommitWithdrawalToBank implements SoapOperation {

    @XStreamAlias("request")
    private VasRequest request;

    @XStreamAlias("PIN")
    private String pin;

    public VasRequest getRequest() {
        return request;
    }

    public void setRequest(final VasRequest request) {
        this.request = request;
    }

    public String getPin() {
        return pin;
    }

    public void setPin(final String pin) {
        this.pin = pin;
    }
}
