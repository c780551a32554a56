/*
 * Wraps the parts of a finished airtime purchase behind the Commit interface. The amount and fee
 * are both read from the purchase fee result, and the funding container is reported as the source.
 * The confirmation info, recipient and reference number are returned exactly as given.
 * Destination, receive amount, authorization and named recipient are always null for this type.
 * All values are fixed at construction and read through the getters.
 */
package com.dradelio.mozido.shared.model.commit;

import com.dradelio.mozido.shared.model.AuthorizationInfo;
import com.dradelio.mozido.shared.model.ConfirmationInfo;
import com.dradelio.mozido.shared.model.GetPurchaseProductFeeResult;
import com.dradelio.mozido.shared.model.Money;
import com.dradelio.mozido.shared.model.MoneyContainer;
import com.dradelio.mozido.shared.model.PersonProfileObject;

/**
 * Commit of a buy airtime transaction.
 */
public final class BuyAirtimeCommit implements Commit {
    
    /**
     * Initializes a new {@link BuyAirtimeCommit}.
     * @param fee
     * @param confirmationInfo
     * @param moneyContainer
     * @param recipient
     * @param referenceNumber
     */
    public BuyAirtimeCommit(
            GetPurchaseProductFeeResult fee,
            ConfirmationInfo confirmationInfo,
            MoneyContainer moneyContainer,
            PersonProfileObject recipient,
            String referenceNumber) {
        // No argument is checked here; a null fee only shows up when getAmount or getFee is
        // called, which then throws NullPointerException.
        super();
        this.fee = fee;
        this.confirmationInfo = confirmationInfo;
        this.moneyContainer = moneyContainer;
        this.recipient = recipient;
        this.referenceNumber = referenceNumber;
    }
    
    /* (non-Javadoc)
     * @see com.dradelio.mozido.shared.model.commit.Commit#getAmount()
     */
    @Override
    public Money getAmount() {
        // Delegates to the fee result on each call instead of storing a copy, so this method and
        // getFee read from the same object.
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
     * @see com.dradelio.mozido.shared.model.commit.Commit#getCommitType()
     */
    @Override
    public CommitType getCommitType() {
        return CommitType.BuyAirtime;
    }

    /* (non-Javadoc)
     * @see com.dradelio.mozido.shared.model.commit.Commit#getConfirmationInfo()
     */
    @Override
    public ConfirmationInfo getConfirmationInfo() {
        return this.confirmationInfo;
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
        // An airtime purchase reports no destination container; the recipient profile from
        // getRecipient is the only target information.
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
    
    private final GetPurchaseProductFeeResult fee;
    private final ConfirmationInfo confirmationInfo;
    private final MoneyContainer moneyContainer;
    private final PersonProfileObject recipient;
    /**
     * Returned unchanged by getReferenceNumber, so a null passed to the constructor yields a null
     * reference number.
     */
    private final String referenceNumber;

    /* (non-Javadoc)
     * @see com.dradelio.mozido.shared.model.commit.Commit#getReferenceNumber()
     */
    @Override
    public String getReferenceNumber() {
        return referenceNumber;
    }

}
