/*
 * Wraps the fee lookup result and the commit result of a funds withdrawal behind the Commit
 * interface. The amount, confirmation and authorization come from the commit result, the fee from
 * the fee result, and the source container from the constructor. Recipient, receive amount,
 * destination, named recipient and reference number are always null.
 */
package com.dradelio.mozido.shared.model.commit;

import com.dradelio.mozido.shared.model.AuthorizationInfo;
import com.dradelio.mozido.shared.model.CommitWithdrawFundsResult;
import com.dradelio.mozido.shared.model.ConfirmationInfo;
import com.dradelio.mozido.shared.model.GetWithdrawFundsFeeResult;
import com.dradelio.mozido.shared.model.Money;
import com.dradelio.mozido.shared.model.MoneyContainer;
import com.dradelio.mozido.shared.model.PersonProfileObject;

public final class WithdrawCommit implements Commit
{
	private final MoneyContainer from;
	/**
	 * Must be non-null before getFee is called, and result must be non-null before getAmount,
	 * getConfirmationInfo or getAuthorization, or those calls throw NullPointerException.
	 */
	private final GetWithdrawFundsFeeResult fee;
	private final CommitWithdrawFundsResult result;

	/**
	 * Delegates with a null source container, so getFrom returns null for commits built this way.
	 */
	public WithdrawCommit(GetWithdrawFundsFeeResult fee, CommitWithdrawFundsResult result)
	{
		this(null, fee, result);
	}

	public WithdrawCommit(
		MoneyContainer from,
		GetWithdrawFundsFeeResult fee,
		CommitWithdrawFundsResult result
		)
	{
		this.from = from;
		this.fee = fee;
		this.result = result;
	}

	@Override
	public CommitType getCommitType()
	{
		return CommitType.Withdraw;
	}

	@Override
	public ConfirmationInfo getConfirmationInfo()
	{
		return result.getConfirmationInfo();
	}

	@Override
	public Money getAmount()
	{
		return result.getAmount();
	}

	@Override
	public Money getFee()
	{
		return fee.getFee();
	}

	@Override
	public MoneyContainer getFrom()
	{
		return from;
	}

	@Override
	public MoneyContainer getTo()
	{
		return null;
	}

	@Override
	public PersonProfileObject getRecipient()
	{
		return null;
	}

	@Override
	public Money getReceiveAmount()
	{
		return null;
	}

	@Override
	public AuthorizationInfo getAuthorization()
	{
		return result.getAuthorization();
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
