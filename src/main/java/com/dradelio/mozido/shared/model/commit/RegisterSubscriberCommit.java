/*
 * Represents a subscriber registration as a Commit that carries only confirmation info. It moves
 * no money, so amount, receive amount, fee, source, destination, recipient, named recipient,
 * authorization and reference number all return null. Code that handles commits generically must
 * expect null from every getter except getCommitType and getConfirmationInfo.
 */
package com.dradelio.mozido.shared.model.commit;

import com.dradelio.mozido.shared.model.AuthorizationInfo;
import com.dradelio.mozido.shared.model.ConfirmationInfo;
import com.dradelio.mozido.shared.model.Money;
import com.dradelio.mozido.shared.model.MoneyContainer;
import com.dradelio.mozido.shared.model.PersonProfileObject;

/** Register subscriber commit. */
public final class RegisterSubscriberCommit implements Commit {

    /**
     * Initializes a new instance of the {@link RegisterSubscriberCommit} class.
     * @param confirmationInfo The {@link ConfirmationInfo}.
     */
    public RegisterSubscriberCommit(ConfirmationInfo confirmationInfo) {
        // The confirmation info is stored as given, without a null check, so getConfirmationInfo
        // may also return null.
        super();
        this.confirmationInfo = confirmationInfo;
    }
    
    /* (non-Javadoc)
     * @see com.dradelio.mozido.shared.model.commit.Commit#getAmount()
     */
    @Override
    public Money getAmount() {
        // No amount applies to a registration, which the Commit contract allows by permitting null
        // when no amount is applicable.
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
     * @see com.dradelio.mozido.shared.model.commit.Commit#getCommitType()
     */
    @Override
    public CommitType getCommitType() {
        // Since every money-related getter returns null, this type is what tells this commit apart
        // from the others.
        return CommitType.RegisterSubscriberCommit;
    }
    
    /* (non-Javadoc)
     * @see com.dradelio.mozido.shared.model.commit.Commit#getFee()
     */
    @Override
    public Money getFee() {
        return null;
    }
    
    /* (non-Javadoc)
     * @see com.dradelio.mozido.shared.model.commit.Commit#getFrom()
     */
    @Override
    public MoneyContainer getFrom() {
        // Neither a source nor a destination is recorded.
        return null;
    }
    
    /* (non-Javadoc)
     * @see com.dradelio.mozido.shared.model.commit.Commit#getTo()
     */
    @Override
    public MoneyContainer getTo() {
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
     * @see com.dradelio.mozido.shared.model.commit.Commit#getNamedRecipient()
     */
    @Override
    public String getNamedRecipient() {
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
     * @see com.dradelio.mozido.shared.model.commit.Commit#getConfirmationInfo()
     */
    @Override
    public ConfirmationInfo getConfirmationInfo() {
        return this.confirmationInfo;
    }
	
    /* (non-Javadoc)
     * @see com.dradelio.mozido.shared.model.commit.Commit#getReferenceNumber()
     */
    @Override
    public String getReferenceNumber() {
        return null;
    }
	
	/**
	 * The only state of this class; it is final, so the confirmation info cannot be replaced after
	 * construction.
	 */
	private final ConfirmationInfo confirmationInfo;

}
