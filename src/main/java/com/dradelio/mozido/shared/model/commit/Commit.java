package com.dradelio.mozido.shared.model.commit;

import com.dradelio.mozido.shared.model.AuthorizationInfo;
import com.dradelio.mozido.shared.model.ConfirmationInfo;
import com.dradelio.mozido.shared.model.Money;
import com.dradelio.mozido.shared.model.MoneyContainer;
import com.dradelio.mozido.shared.model.PersonProfileObject;

/**
 * The base interface for commit objects.
 */
public interface Commit {

    /**
     * Returns the specified amount of money.
     * @return The {@link Money} amount specified in this {@link Commit}.
     * May return a null value if no amount is applicable
     * to this commit.
     */
    public abstract Money getAmount();

    /**
     * Returns the amount received.
     * @return The {@link Money} amount received in this {@link Commit}.
     * May return a null value if no amount received is applicable
     * to this commit.
     */
    public abstract Money getReceiveAmount();

    /**
     * Returns the commit type.
     * @return The {@link CommitType} applicable to this {@link Commit}.
     */
    public abstract CommitType getCommitType();

    /**
     * Returns the confirmation information.
     * @return The {@link ConfirmationInfo} for this {@link Commit}.
     * May return a null value if no confirmation info
     * is applicable to this commit.
     */
    public abstract ConfirmationInfo getConfirmationInfo();

    /**
     * Returns the fee applied during this commit operation.
     * @return The {@link Money} fee applicable to this {@link Commit}.
     * May return a null value if no fee is applicable
     * to this commit.
     */
    public abstract Money getFee();

    /**
     * Source where money was taken from.
     * Information about the sender.
     * @return The {@link MoneyContainer} this {@link Commit} came from.
     * May return a null value if no such information is applicable
     * to this commit.
     */
    public abstract MoneyContainer getFrom();

    /**
     * Destination where money was sent to.
     * Information about the receiver.
     * @return The {@link MoneyContainer} this {@link Commit} was sent to.
     * May return a null value if no such information is applicable
     * to this commit.
     */
    public abstract MoneyContainer getTo();

    /**
     * Recipient information.
     * @return The {@link PersonProfileObject} that is the recipient.
     * May return a null value if no such information is applicable
     * to this commit.
     */
    public abstract PersonProfileObject getRecipient();

    /**
     * Authorization information.
     * @return The {@link AuthorizationInfo} for this {@link Commit}.
     * May return a null value if no such information is applicable
     * to this commit.
     */
    public abstract AuthorizationInfo getAuthorization();

    /**
     * Returns the recipient name.
     * @return The recipient name of this {@link Commit}.
     * May return a null value if no recipient name is applicable
     * to this commit.
     */
    public abstract String getNamedRecipient();
    
    /**
     * Returns the reference number of this commit. Among the commit classes here, only
     * BuyAirtimeCommit returns a stored value, and the others always return null. Like the other
     * accessors, it may return null when no reference number applies, so callers should check
     * before use.
     */
    public String getReferenceNumber();

}
