/*
 * Shows an amount, a fee and their total in one row; the transaction type decides both the fee's
 * sign and how the total is computed. setAmount and setFee store their value, recompute the total
 * through updateTotal, then write their own text. The total appears only when both values are set.
 * setTransactionType only stores the type, so the text and total change only on the next setAmount
 * or setFee call.
 */
package com.dradelio.mozido.shared.presenters.items;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.dradelio.mozido.shared.core.application.AppResources;
import com.dradelio.mozido.shared.core.presenter.Presenter;
import com.dradelio.mozido.shared.model.Money;
import com.dradelio.mozido.shared.model.TransactionType;

public final class FeeItemPresenter extends Presenter
{
    private final TextView txtAmount;
    private final TextView txtFee;
    private final TextView txtTotal;
    private final TextView txtFeeLabel;

    private Money amount;
    private Money fee;
    private Money total;
	/**
	 * Stays Negative when the one-argument constructor is used.
	 */
	private TransactionType transactionType = TransactionType.Negative;

    public FeeItemPresenter(final Context context)
	{
		super(context, AppResources.listItemFeeLayoutId);
		txtAmount = (TextView) findViewWithTag("txtAmount");
		txtFee = (TextView) findViewWithTag("txtFee");
		txtTotal = (TextView) findViewWithTag("txtTotal");
		txtFeeLabel = (TextView) findViewWithTag("txtFeeLabel");
	}

	public FeeItemPresenter(final Context context, final TransactionType transactionType)
	{
		this(context);
		this.transactionType = transactionType;
	}

	public TransactionType getTransactionType()
	{
		return transactionType;
	}

	public void setTransactionType(TransactionType transactionType)
	{
		this.transactionType = transactionType;
	}

    public Money getAmount()
    {
        return amount;
    }

    public void setAmount(final Money amount)
    {
        this.amount = amount;

        updateTotal();

        // A null amount clears its text. The total also goes blank, since updateTotal needs both
        // values.
        if (amount == null)
        {
            txtAmount.setText("");
        }
        else
        {
            txtAmount.setText(amount.toString());
        }
    }

    public Money getFee()
    {
        return fee;
    }

    public void setFee(final Money fee)
    {
        this.fee = fee;

        updateTotal();

        final String plus = "+";
        final String minus = "-";

        // A null fee clears its text and hides the label with INVISIBLE, which keeps the label's
        // space in the layout.
        if (fee == null)
        {
            txtFee.setText("");
            txtFeeLabel.setVisibility(View.INVISIBLE);
        }
        else
        {
            txtFeeLabel.setVisibility(View.VISIBLE);
            // Negative transactions show the fee's text after a "+", all others after a "-".
            if(this.transactionType == TransactionType.Negative)
            	txtFee.setText(plus.concat(fee.toString()));
            else
            	txtFee.setText(minus.concat(fee.toString()));
        }
    }

    public Money getTotal()
    {
        return total;
    }

    /**
     * Private because the total is always derived by updateTotal, never set by callers.
     */
    private void setTotal(final Money total)
    {
        this.total = total;

        if (total == null)
        {
            txtTotal.setText("");
        }
        else
        {
            txtTotal.setText(total.toString());
        }
    }

    /**
     * Called by both setters, so the total reflects whichever value changed last.
     */
    private void updateTotal()
    {
        Money total = null;

        // If either value is null the total stays null, and setTotal blanks its text.
        if (amount != null && fee != null)
        {
            total = new Money();
			
			// Negative adds amount and fee into a new Money. Every other type subtracts both from
			// a new Money instead.
			if(transactionType == TransactionType.Negative)
			{
				total.sum(amount);
				total.sum(fee);
			}
			else
			{
				total.sub(amount);
				total.sub(fee);
			}
        }

        setTotal(total);
    }
}
