/*
 * Holds a withdraw-funds fee result: the offered withdraw methods, a transaction ID, and a
 * data-prompt input that stays out of the XML mapping.
 */
package com.dradelio.mozido.shared.model;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;
import com.thoughtworks.xstream.annotations.XStreamInclude;
import com.thoughtworks.xstream.annotations.XStreamOmitField;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@XStreamAlias("GetWithdrawFundsFeeResultTO")
@XStreamInclude({
        WithdrawMethod.class
})
public class GetWithdrawFundsFeeResult extends LogObjectMozido implements Serializable {

    private static final long serialVersionUID = -3292732270467372965L;

    @XStreamImplicit(itemFieldName = "MethodsList")
    private List<WithdrawMethod> methods;
    @XStreamAlias("TransactionID")
    private String transactionId;

    // XStreamOmitField keeps this field out of the XML; since it is not transient, Java
    // serialization still writes it.
    @XStreamOmitField
    private DataPromptInput data;

    public List<WithdrawMethod> getMethods() {

        if (methods == null) {
            methods = new ArrayList<WithdrawMethod>();
        }

        return methods;
    }

    public void setMethods(List<WithdrawMethod> methods) {
        this.methods = methods;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    // Reads the field directly instead of calling getMethods, so it never creates a list. It
    // returns the first method's fee, or null when the list is null or empty. With methods [M1,
    // M2], M1's fee is returned and M2's is ignored.
    public Money getFee() {

        Money fee = null;

        if (methods != null && !methods.isEmpty()) {

            fee = methods.get(0).getFee();
        }

        return fee;
    }

    public DataPromptInput getData() {
        return data;
    }

    public void setData(DataPromptInput data) {
        this.data = data;
    }

}
