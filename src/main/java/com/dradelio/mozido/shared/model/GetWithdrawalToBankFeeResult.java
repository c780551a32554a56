/*
 * Holds a bank-withdrawal fee quote as a plain bean mapped to GetWithdrawalToBankFeeResultTO: the
 * fee, its fee details, the principal amount and a transaction ID. Accessors store and return
 * values unchanged, and nothing here relates the fee to the principal.
 */
package com.dradelio.mozido.shared.model;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamInclude;

import java.io.Serializable;

@XStreamAlias("GetWithdrawalToBankFeeResultTO")
@XStreamInclude({
        Money.class,
        FeeInfo.class
})
public class GetWithdrawalToBankFeeResult extends LogObjectMade implements Serializable {

    // Fixed serial version; changing it stops earlier serialized instances from being read back.
    private static final long serialVersionUID = 9057385583352182646L;

    @XStreamAlias("Fee")
    private Money fee;
    @XStreamAlias("FeeInfo")
    private FeeInfo feeInfo;
    // Mapped from the MADETransactionID element, while the accessors use madeTransactionId.
    @XStreamAlias("MADETransactionID")
    private String madeTransactionId;
    @XStreamAlias("PrincipalAmount")
    private Money principalAmount;

    public Money getFee() {
        return fee;
    }

    public void setFee(Money fee) {
        this.fee = fee;
    }

    public String getMadeTransactionId() {
        return madeTransactionId;
    }

    public void setMadeTransactionId(String madeTransactionId) {
        this.madeTransactionId = madeTransactionId;
    }

    public Money getPrincipalAmount() {
        return principalAmount;
    }

    public void setPrincipalAmount(Money principalAmount) {
        this.principalAmount = principalAmount;
    }

    public FeeInfo getFeeInfo() {
        return feeInfo;
    }

    public void setFeeInfo(FeeInfo feeInfo) {
        this.feeInfo = feeInfo;
    }

}
