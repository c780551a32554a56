/*
 * Holds a send-money fee result, a transaction ID and a list of transfer methods, mapped by
 * XStream to GetSendMoneyFeeResultTO.
 */
package com.dradelio.mozido.shared.model;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;
import com.thoughtworks.xstream.annotations.XStreamInclude;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@XStreamAlias("GetSendMoneyFeeResultTO")
@XStreamInclude({
        TransferMethod.class
})
public final class GetSendMoneyFeeResult extends LogObjectMozido implements Serializable {

    private static final long serialVersionUID = 1301833444649077969L;

    @XStreamAlias("TransactionID")
    private String transactionId;
    // Implicit list: each item is written as a TransferMethodTO element, with no element wrapping
    // them.
    @XStreamImplicit(itemFieldName = "TransferMethodTO")
    private List<TransferMethod> transferMethods;

    public String getTransactionId() {
        return transactionId;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    // Lazily creates an empty list so the result is never null; the returned list is the stored
    // one, so changes made through it are kept.
    public List<TransferMethod> getTransferMethods() {

        if(transferMethods == null) {

            transferMethods = new ArrayList<TransferMethod>();
        }

        return transferMethods;
    }

    public void setTransferMethods(List<TransferMethod> transferMethods) {
        this.transferMethods = transferMethods;
    }

}
