/*
 * Represents a transfer between two money containers as a Commit, built from either a
 * withdraw-funds pair or a deposit pair of fee result and commit result. Each constructor fills
 * one pair and sets the other to null. The amount, fee and confirmation getters use whichever pair
 * is present, checking the withdraw side first. Source and destination come straight from the
 * constructor, and recipient, receive amount, authorization, named recipient and reference number
 * are always null.
 */
package com.dradelio.mozido.shared.model.commit;

import com.dradelio.mozido.shared.model.AuthorizationInfo;
import com.dradelio.mozido.shared.model.CommitDepositResult;
import com.dradelio.mozido.shared.model.CommitWithdrawFundsResult;
import com.dradelio.mozido.shared.model.ConfirmationInfo;
import com.dradelio.mozido.shared.model.GetDepositFeeResult;
import com.dradelio.mozido.shared.model.GetWithdrawFundsFeeResult;
import com.dradelio.mozido.shared.model.Money;
import com.dradelio.mozido.shared.model.MoneyContainer;
import com.dradelio.mozido.shared.model.PersonProfileObject;

/**
 * Commit of a move money transaction, built either from a withdraw or from a deposit result.
 */
public final class MoveMoneyCommit implements Commit {
    
    /**
     * Initializes a new {@link MoveMoneyCommit}. <em>WithdrawFunds fee</em> variant.
     * @param from
     * @param to
     * @param fee
     * @param commit
     */
    public MoveMoneyCommit(
            MoneyContainer from,
            MoneyContainer to,
            GetWithdrawFundsFeeResult fee,
            CommitWithdrawFundsResult commit) {
        // Withdraw variant: the deposit fields are set to null, so the getters never reach the
        // deposit values and use the withdraw ones.
        super();
        this.from = from;
        this.to = to;
        this.depositFee = null;
        this.withdrawFee = fee;
        this.depositCommit = null;
        this.withdrawCommit = commit;
    }
    
    /**
     * Initializes a new {@link MoveMoneyCommit}. <em>Deposit fee</em> variant.
     * @param from
     * @param to
     * @param fee
     * @param commit
     */
    public MoveMoneyCommit(
            MoneyContainer from,
            MoneyContainer to,
            GetDepositFeeResult fee,
            CommitDepositResult commit) {
        // Deposit variant: the withdraw fields are set to null, so each getter's first check fails
        // and it reads the deposit values.
        super();
        this.from = from;
        this.to = to;
        this.depositFee = fee;
        this.withdrawFee = null;
        this.depositCommit = commit;
        this.withdrawCommit = null;
    }

    /* (non-Javadoc)
     * @see com.dradelio.mozido.shared.model.commit.Commit#getCommitType()
     */
    @Override
    public CommitType getCommitType() {
        return CommitType.MoveMoney;
    }

    /* (non-Javadoc)
     * @see com.dradelio.mozido.shared.model.commit.Commit#getConfirmationInfo()
     */
    @Override
    public ConfirmationInfo getConfirmationInfo() {
        // The withdraw commit is used when present, otherwise the deposit commit, otherwise null.
        // For example, an object built with the deposit constructor has withdrawCommit null, so
        // this returns depositCommit.getConfirmationInfo(). Because of these null checks, a null
        // commit argument gives null here rather than an exception.
        return
                this.withdrawCommit != null
                ? this.withdrawCommit.getConfirmationInfo()
                        : this.depositCommit != null
                ? this.depositCommit.getConfirmationInfo()
                        : null
                ;
    }

    /* (non-Javadoc)
     * @see com.dradelio.mozido.shared.model.commit.Commit#getAmount()
     */
    @Override
    public Money getAmount() {
        // Uses the same order as getConfirmationInfo and is keyed on the commit objects, not on
        // the fee objects.
        return
                this.withdrawCommit != null
                ? this.withdrawCommit.getAmount()
                        : this.depositCommit != null
                ? this.depositCommit.getAmount()
                        : null
                ;
    }

    /* (non-Javadoc)
     * @see com.dradelio.mozido.shared.model.commit.Commit#getFee()
     */
    @Override
    public Money getFee() {
        // Keyed on the fee objects instead, so a withdraw-variant object with a null fee but a
        // non-null commit returns null here while getAmount still returns a value.
        return
                this.withdrawFee != null
                ? this.withdrawFee.getFee()
                        : this.depositFee != null
                ? this.depositFee.getFee()
                        : null
                ;
    }

    /* (non-Javadoc)
     * @see com.dradelio.mozido.shared.model.commit.Commit#getFrom()
     */
    @Override
    public MoneyContainer getFrom() {
        return this.from;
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
     * @see com.dradelio.mozido.shared.model.commit.Commit#getReceiveAmount()
     */
    @Override
    public Money getReceiveAmount() {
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
    
    private final MoneyContainer from;
    private final MoneyContainer to;
    
    /**
     * Filled only by the deposit constructor; stays null for the withdraw variant.
     */
    private final GetDepositFeeResult depositFee;
    private final CommitDepositResult depositCommit;
    
    /**
     * Filled only by the withdraw constructor; stays null for the deposit variant.
     */
    private final GetWithdrawFundsFeeResult withdrawFee;
    private final CommitWithdrawFundsResult withdrawCommit;

}
