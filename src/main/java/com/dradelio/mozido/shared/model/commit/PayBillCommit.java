/*
 * Adapts a completed bill payment to the Commit interface. The pay-bill fee result provides both
 * the amount and the fee, and the container passed in is reported as the source. The recipient and
 * confirmation info are returned as given. Destination, receive amount, authorization, named
 * recipient and reference number are always null.
 */
package com.dradelio.mozido.shared.model.commit;

import com.dradelio.mozido.shared.model.AuthorizationInfo;
import com.dradelio.mozido.shared.model.ConfirmationInfo;
import com.dradelio.mozido.shared.model.GetPayBillFeeResult;
import com.dradelio.mozido.shared.model.Money;
import com.dradelio.mozido.shared.model.MoneyContainer;
import com.dradelio.mozido.shared.model.PersonProfileObject;

/**
 * PayBillCommit object.
 */
public final class PayBillCommit implements Commit {
    
    /**
     * Initializes a new {@link PayBillCommit} object.
     * @param fee
     * @param moneyContainer
     * @param recipient
     * @param confirmationInfo
     */
    public PayBillCommit(
            GetPayBillFeeResult fee,
            MoneyContainer moneyContainer,
            PersonProfileObject recipient,
            ConfirmationInfo confirmationInfo) {
        // No checks are made; fee must be non-null before getAmount or getFee is called, while a
        // null recipient or confirmation is simply returned as null.
        super();
        this.fee = fee;
        this.moneyContainer = moneyContainer;
        this.recipient = recipient;
        // The caller supplies the confirmation info directly, unlike commits that read it from a
        // commit result object.
        this.confirmationInfo = confirmationInfo;
    }
    
    /* (non-Javadoc)
     * @see com.dradelio.mozido.shared.model.commit.Commit#getCommitType()
     */
    @Override
    public CommitType getCommitType() {
        return CommitType.PayBill;
    }

    /* (non-Javadoc)
     * @see com.dradelio.mozido.shared.model.commit.Commit#getConfirmationInfo()
     */
    @Override
    public ConfirmationInfo getConfirmationInfo() {
        return this.confirmationInfo;
    }

    /* (non-Javadoc)
     * @see com.dradelio.mozido.shared.model.commit.Commit#getAmount()
     */
    @Override
    public Money getAmount() {
        // The payment amount is read from the fee result on each call, and the same object also
        // supplies getFee.
        return this.fee.getAmount();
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
        return this.fee.getFee();
    }

    /* (non-Javadoc)
     * @see com.dradelio.mozido.shared.model.commit.Commit#getFrom()
     */
    @Override
    public MoneyContainer getFrom() {
        return this.moneyContainer;
    }

    /* (non-Javadoc)
     * @see com.dradelio.mozido.shared.model.commit.Commit#getTo()
     */
    @Override
    public MoneyContainer getTo() {
        // No destination container is kept; getRecipient gives the only target information for a
        // bill payment.
        return null;
    }

    /* (non-Javadoc)
     * @see com.dradelio.mozido.shared.model.commit.Commit#getRecipient()
     */
    @Override
    public PersonProfileObject getRecipient() {
        return this.recipient;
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
     * All four fields are final and set once by the constructor.
     */
    private final GetPayBillFeeResult fee;
    private final MoneyContainer moneyContainer;
    private final PersonProfileObject recipient;
    private final ConfirmationInfo confirmationInfo;

}
