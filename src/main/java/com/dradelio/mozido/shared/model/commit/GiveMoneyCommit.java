/*
 * Adapts a completed give money transaction to the Commit interface. The redeem method supplies
 * both the amount and the fee, and the commit redeem result supplies the confirmation info. No
 * containers, recipient, authorization, reference number or receive amount are reported, so those
 * getters always return null.
 */
package com.dradelio.mozido.shared.model.commit;

import com.dradelio.mozido.shared.model.AuthorizationInfo;
import com.dradelio.mozido.shared.model.CommitRedeemResult;
import com.dradelio.mozido.shared.model.ConfirmationInfo;
import com.dradelio.mozido.shared.model.GetRedeemFeeResult;
import com.dradelio.mozido.shared.model.Money;
import com.dradelio.mozido.shared.model.MoneyContainer;
import com.dradelio.mozido.shared.model.PersonProfileObject;
import com.dradelio.mozido.shared.model.RedeemMethod;

/**
 * Commit of a give money transaction.
 */
public final class GiveMoneyCommit implements Commit {
    
    /**
     * Initializes a new {@link GiveMoneyCommit}.
     * @param fee
     * @param method
     * @param commit
     */
    public GiveMoneyCommit(
            GetRedeemFeeResult fee,
            RedeemMethod method,
            CommitRedeemResult commit) {
        // Nothing is validated; method and commit must be non-null for getAmount, getFee and
        // getConfirmationInfo to work, because each of these dereferences its field on every call.
        super();
        this.fee = fee;
        this.method = method;
        // The constructor parameter named commit is kept in the field result, which
        // getConfirmationInfo reads.
        this.result = commit;
    }
    
    /* (non-Javadoc)
     * @see com.dradelio.mozido.shared.model.commit.Commit#getCommitType()
     */
    @Override
    public CommitType getCommitType() {
        return CommitType.GiveMoney;
    }

    /* (non-Javadoc)
     * @see com.dradelio.mozido.shared.model.commit.Commit#getConfirmationInfo()
     */
    @Override
    public ConfirmationInfo getConfirmationInfo() {
        // The confirmation comes from the commit result, the only place that object is read.
        return this.result.getConfirmationInfo();
    }

    /* (non-Javadoc)
     * @see com.dradelio.mozido.shared.model.commit.Commit#getAmount()
     */
    @Override
    public Money getAmount() {
        // This amount and the value from getFee are both read from the redeem method, on each
        // call.
        return this.method.getAmount();
    }

    /* (non-Javadoc)
     * @see com.dradelio.mozido.shared.model.commit.Commit#getReceiveAmount()
     */
    @Override
    public Money getReceiveAmount() {
        return null;
    }

    /* (non-Javadoc)
     * @see com.dradelio.mozido.shared.model.commit.Commit#getFee()
     */
    @Override
    public Money getFee() {
        return this.method.getFee();
    }

    /* (non-Javadoc)
     * @see com.dradelio.mozido.shared.model.commit.Commit#getFrom()
     */
    @Override
    public MoneyContainer getFrom() {
        return null;
    }

    /* (non-Javadoc)
     * @see com.dradelio.mozido.shared.model.commit.Commit#getTo()
     */
    @Override
    public MoneyContainer getTo() {
        // Neither a source nor a destination container is reported for this commit type.
        return null;
    }

    /* (non-Javadoc)
     * @see com.dradelio.mozido.shared.model.commit.Commit#getRecipient()
     */
    @Override
    public PersonProfileObject getRecipient() {
        return null;
    }

    /* (non-Javadoc)
     * @see com.dradelio.mozido.shared.model.commit.Commit#getAuthorization()
     */
    @Override
    public AuthorizationInfo getAuthorization() {
        return null;
    }

    /* (non-Javadoc)
     * @see com.dradelio.mozido.shared.model.commit.Commit#getNamedRecipient()
     */
    @Override
    public String getNamedRecipient() {
        return null;
    }
    
    /* (non-Javadoc)
     * @see com.dradelio.mozido.shared.model.commit.Commit#getReferenceNumber()
     */
    @Override
    public String getReferenceNumber() {
        return null;
    }
    
    private final GetRedeemFeeResult fee;
    private final RedeemMethod method;
    private final CommitRedeemResult result;

}
