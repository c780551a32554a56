/*
 * Adapts a completed send-money transfer to the Commit interface so it can be handled like the
 * other commit kinds. The send amount, receive amount and fee are read from the TransferMethod on
 * every call. The confirmation, source container and recipient are returned as passed to the
 * constructor. The remaining accessors always return null.
 */
package com.dradelio.mozido.shared.model.commit;

import com.dradelio.mozido.shared.model.AuthorizationInfo;
import com.dradelio.mozido.shared.model.ConfirmationInfo;
import com.dradelio.mozido.shared.model.Money;
import com.dradelio.mozido.shared.model.MoneyContainer;
import com.dradelio.mozido.shared.model.PersonProfileObject;
import com.dradelio.mozido.shared.model.TransferMethod;

public final class SendMoneyCommit implements Commit
{
	/**
	 * Source of all three money values, so it must be non-null or getAmount, getReceiveAmount and
	 * getFee throw NullPointerException.
	 */
	private final TransferMethod transferMethod;
	private final ConfirmationInfo confirmationInfo;
	private final MoneyContainer moneyContainer;
	private final PersonProfileObject recipient;

	public SendMoneyCommit(
		TransferMethod transferMethod,
		ConfirmationInfo confirmationInfo,
		MoneyContainer moneyContainer,
		PersonProfileObject recipient
		)
	{
		this.transferMethod = transferMethod;
		this.confirmationInfo = confirmationInfo;
		this.moneyContainer = moneyContainer;
		this.recipient = recipient;
	}

	@Override
	public Money getAmount()
	{
		return transferMethod.getSendAmount();
	}

	@Override
	public Money getReceiveAmount()
	{
		return transferMethod.getReceiveAmount();
	}

	@Override
	public CommitType getCommitType()
	{
		return CommitType.SendMoney;
	}

	@Override
	public ConfirmationInfo getConfirmationInfo()
	{
		return confirmationInfo;
	}

	@Override
	public Money getFee()
	{
		return transferMethod.getFee();
	}

	@Override
	public MoneyContainer getFrom()
	{
		return moneyContainer;
	}

	/**
	 * No destination container is kept for this commit type, so callers reading getTo must accept
	 * null here.
	 */
	@Override
	public MoneyContainer getTo()
	{
		return null;
	}

	@Override
	public PersonProfileObject getRecipient()
	{
		return recipient;
	}

	@Override
	public AuthorizationInfo getAuthorization()
	{
		return null;
	}

	@Override
	public String getNamedRecipient()
	{
		return null;
	}

	@Override
	public String getReferenceNumber()
	{
		return null;
	}
}
