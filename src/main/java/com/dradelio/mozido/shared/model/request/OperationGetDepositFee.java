/*
 * Holds the inputs of a getDepositFee call: a VasRequest, caller and recipient accounts, a Money
 * amount, and one money container ID for each side. The two container IDs are written with a
 * capitalised ID suffix, while the order annotation lists their Java names. Caller and recipient
 * fields of the same type keep their order only through that list and the field names, so swapping
 * arguments is not caught at compile time.
 */
package com.dradelio.mozido.shared.model.request;

import com.dradelio.mozido.shared.model.AccountId;
import com.dradelio.mozido.shared.model.Money;
import com.dradelio.mozido.shared.model.VasRequest;
import com.dradelio.mozido.shared.xstream.XMLSequence;
import com.thoughtworks.xstream.annotations.XStreamAlias;

/**
 * Six entries, one per field, by Java field name; callerMoneyContainerId is written as
 * callerMoneyContainerID.
 */
@XMLSequence(value = {
        "request", "caller", "recipient", "amount", "callerMoneyContainerId", "recipientMoneyContainerId"
})
@XStreamAlias("getDepositFee")
public final class OperationGetDepositFee implements SoapOperation {

    @XStreamAlias("request")
    private VasRequest request;

    @XStreamAlias("caller")
    private AccountId caller;

    @XStreamAlias("recipient")
    private AccountId recipient;

    @XStreamAlias("amount")
    private Money amount;

    @XStreamAlias("callerMoneyContainerID")
    private String callerMoneyContainerId;

    @XStreamAlias("recipientMoneyContainerID")
    private String recipientMoneyContainerId;

    public Money getAmount() {
        return amount;
    }

    public void setAmount(final Money amount) {
        this.amount = amount;
    }

    public AccountId getCaller() {
        return caller;
    }

    public void setCaller(final AccountId caller) {
        this.caller = caller;
    }

    public String getCallerMoneyContainerId() {
        return callerMoneyContainerId;
    }

    // The parameter is named moneyContainerId, but it sets only the caller's container ID;
    // setRecipientMoneyContainerId sets the other one.
    public void setCallerMoneyContainerId(final String moneyContainerId) {
        this.callerMoneyContainerId = moneyContainerId;
    }

    public AccountId getRecipient() {
        return recipient;
    }

    public void setRecipient(final AccountId recipient) {
        this.recipient = recipient;
    }

    public String getRecipientMoneyContainerId() {
        return recipientMoneyContainerId;
    }

    public void setRecipientMoneyContainerId(final String moneyContainerId) {
        this.recipientMoneyContainerId = moneyContainerId;
    }

    public VasRequest getRequest() {
        return request;
    }

    public void setRequest(final VasRequest request) {
        this.request = request;
    }
}
