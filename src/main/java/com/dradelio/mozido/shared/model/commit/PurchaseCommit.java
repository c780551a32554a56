package com.dradelio.mozido.shared.model.commit;

import com.dradelio.mozido.shared.model.AuthorizationInfo;
import com.dradelio.mozido.shared.model.ConfirmationInfo;
import com.dradelio.mozido.shared.model.Money;
import com.dradelio.mozido.shared.model.MoneyContainer;
import com.dradelio.mozido.shared.model.PersonProfileObject;

/** Purchase commit. */
public final class PurchaseCommit implements Commit {

	/**
	 * Initializes a new instance of the {@link PurchaseCommit} class.
	 * @param authorizationInfo The {@link AuthorizationInfo}.
	 * @param confirmationInfo The {@link ConfirmationInfo}.
	 * @param moneyContainer The {@link MoneyContainer}.
	 */
	public PurchaseCommit(
			AuthorizationInfo authorizationInfo,
			ConfirmationInfo confirmationInfo,
			MoneyContainer moneyContainer) {
		// All three arguments are stored as given. No getter dereferences them, so nulls are
		// simply returned.
		super();
		this.authorizationInfo = authorizationInfo;
		this.confirmationInfo = confirmationInfo;
		this.moneyContainer = moneyContainer;
	}

    /* (non-Javadoc)
     * @see com.dradelio.mozido.shared.model.commit.Commit#getCommitType()
     */
	@Override
	public CommitType getCommitType() {
		return CommitType.PurchaseCommit;
	}

    /* (non-Javadoc)
     * @see com.dradelio.mozido.shared.model.commit.Commit#getAmount()
     */
    @Override
    public Money getAmount() {
        // No amount, receive amount or fee is recorded for a purchase, so these are always null.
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
		// The container passed in is reported as the source. There is never a destination.
		return this.moneyContainer;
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
		// Among the commit classes here, this is the only one that returns authorization
		// information.
		return this.authorizationInfo;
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
	
	private final AuthorizationInfo authorizationInfo;
	private final ConfirmationInfo confirmationInfo;
	private final MoneyContainer moneyContainer;

}
