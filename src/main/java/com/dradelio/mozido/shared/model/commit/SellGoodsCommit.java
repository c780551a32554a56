package com.dradelio.mozido.shared.model.commit;

import com.dradelio.mozido.shared.model.AuthorizationInfo;
import com.dradelio.mozido.shared.model.CommitInStorePurchaseResult;
import com.dradelio.mozido.shared.model.ConfirmationInfo;
import com.dradelio.mozido.shared.model.Money;
import com.dradelio.mozido.shared.model.MoneyContainer;
import com.dradelio.mozido.shared.model.PersonProfileObject;

/** Sell goods commit. */
public final class SellGoodsCommit implements Commit {

	/**
	 * Initializes a new instance of the {@link SellGoodsCommit} class.
	 * @param result The {@link CommitInStorePurchaseResult} object
	 * containing commit result information.
	 */
	public SellGoodsCommit(CommitInStorePurchaseResult result) {
		// Stored without a null check. Amount, fee and confirmation all read through it, so a null
		// result fails on those calls.
		super();
		this.result = result;
	}

    /* (non-Javadoc)
     * @see com.dradelio.mozido.shared.model.commit.Commit#getAmount()
     */
    @Override
    public Money getAmount() {
        return this.result.getAmount();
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
     * @see com.dradelio.mozido.shared.model.commit.Commit#getCommitType()
     */
	@Override
	public CommitType getCommitType() {
		return CommitType.SellGoods;
	}

    /* (non-Javadoc)
     * @see com.dradelio.mozido.shared.model.commit.Commit#getConfirmationInfo()
     */
	@Override
	public ConfirmationInfo getConfirmationInfo() {
		return this.result.getConfirmationInfo();
	}

    /* (non-Javadoc)
     * @see com.dradelio.mozido.shared.model.commit.Commit#getFee()
     */
    @Override
    public Money getFee() {
        // The fee reported is the buyer fee of the in-store purchase result.
        return this.result.getBuyerFee();
    }
	
    /* (non-Javadoc)
     * @see com.dradelio.mozido.shared.model.commit.Commit#getFrom()
     */
	@Override
	public MoneyContainer getFrom() {
		// No source, destination, recipient or authorization is recorded, so these accessors
		// return null.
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
     * @see com.dradelio.mozido.shared.model.commit.Commit#getRecipient()
     */
	@Override
	public PersonProfileObject getRecipient() {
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
     * @see com.dradelio.mozido.shared.model.commit.Commit#getReferenceNumber()
     */
	@Override
	public String getReferenceNumber() {
	    return null;
	}
	
	private final CommitInStorePurchaseResult result;

}
