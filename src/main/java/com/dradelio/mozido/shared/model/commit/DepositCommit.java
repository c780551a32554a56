/*
 * Adapts a completed deposit to the Commit interface by combining three inputs: the destination
 * container supplied by the caller, the deposit fee result for getFee, and the commit deposit
 * result for the amount and confirmation info. Source, receive amount, recipient, authorization,
 * named recipient and reference number are always null, so the commit records only where the money
 * went.
 */
package com.dradelio.mozido.shared.model.commit;

import com.dradelio.mozido.shared.model.AuthorizationInfo;
import com.dradelio.mozido.shared.model.CommitDepositResult;
import com.dradelio.mozido.shared.model.ConfirmationInfo;
import com.dradelio.mozido.shared.model.GetDepositFeeResult;
import com.dradelio.mozido.shared.model.Money;
import com.dradelio.mozido.shared.model.MoneyContainer;
import com.dradelio.mozido.shared.model.PersonProfileObject;

/**
 * Commit of a deposit transaction.
 */
public final class DepositCommit implements Commit {
    
    /**
     * Initializes a new {@link DepositCommit}.
     * @param to
     * @param fee
     * @param commit
     */
    public DepositCommit(
            MoneyContainer to,
            GetDepositFeeResult fee,
            CommitDepositResult commit) {
        // Arguments are stored without checks; fee and commit must be non-null before getFee,
        // getAmount or getConfirmationInfo is called, or those calls throw NullPointerException.
        super();
        this.to = to;
        this.fee = fee;
        this.commit = commit;
    }
    
    /* (non-Javadoc)
     * @see com.dradelio.mozido.shared.model.commit.Commit#getCommitType()
     */
    @Override
    public CommitType getCommitType() {
        return CommitType.Deposit;
    }

    /* (non-Javadoc)
     * @see com.dradelio.mozido.shared.model.commit.Commit#getConfirmationInfo()
     */
    @Override
    public ConfirmationInfo getConfirmationInfo() {
        return this.commit.getConfirmationInfo();
    }

    /* (non-Javadoc)
     * @see com.dradelio.mozido.shared.model.commit.Commit#getAmount()
     */
    @Override
    public Money getAmount() {
        // The amount is taken from the commit result, not the fee result, so it reflects what the
        // deposit step returned.
        return this.commit.getAmount();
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
        // Only the fee comes from the separate fee result, which is why both result objects are
        // needed.
        return this.fee.getFee();
    }

    /* (non-Javadoc)
     * @see com.dradelio.mozido.shared.model.commit.Commit#getFrom()
     */
    @Override
    public MoneyContainer getFrom() {
        // No source is recorded for a deposit; only getTo carries a container.
        return null;
    }

    /* (non-Javadoc)
     * @see com.dradelio.mozido.shared.model.commit.Commit#getTo()
     */
    @Override
    public MoneyContainer getTo() {
        return this.to;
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
    
    /**
     * Each field is final and set once in the constructor, so these references never change after
     * construction.
     */
    private final MoneyContainer to;
    private final GetDepositFeeResult fee;
    private final CommitDepositResult commit;

}
