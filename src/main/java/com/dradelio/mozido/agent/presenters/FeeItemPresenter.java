/*
 * Shows an amount, an optional fee and a total as section rows, and recomputes the total whenever
 * the amount or fee is set. A Negative transaction type adds the amount and fee into a fresh
 * Money, while any other type subtracts them from it.
 */
package com.dradelio.mozido.agent.presenters;

import android.content.Context;

import com.dradelio.mozido.agent.R;
import com.dradelio.mozido.shared.model.Money;
import com.dradelio.mozido.shared.model.TransactionType;

public final class FeeItemPresenter extends SectionPresenter {

	private Money amount;
	private Money fee;
	private Money total;
	private TransactionType transactionType = TransactionType.Negative;
	
	public FeeItemPresenter(Context context, int headerTextId) {
		super(context, headerTextId);
	}
	
	public FeeItemPresenter(Context context, int headerTextId, TransactionType transactionType) {
		this(context, headerTextId);
		this.transactionType = transactionType;
	}
	
	@Override
	protected void build() {
		addRow(R.string.activityDeposit_review_amount, amount.toString());
		
		if (fee != null) {
			// A fee of zero prints the fixed text $0.0 rather than the Money format.
			addRow(R.string.activityDeposit_review_fee, fee.getAmount() == 0 ? "$0.0" : fee.toString());
		}
		
		addRow(R.string.activityDeposit_review_total, total.toString());
	}
	
	public void setAmount(Money amount) {
		this.amount = amount;
		
		updateTotal();
	}
	
	public void setFee(Money fee) {
		this.fee = fee;
		
		updateTotal();		
	}
	
	/**
	 * A later setAmount or setFee recomputes the total and replaces one set here, so an explicit
	 * total must be set after them.
	 */
	public void setTotal(Money total) {
		this.total = total;	
	}
	
	private void updateTotal() {

		Money total = null;
		
		// With no amount the total becomes null, whatever the fee is.
		if (amount != null) {
			total = new Money();
			
			if (transactionType == TransactionType.Negative) {
				total.sum(amount);
					if (fee != null) {
						total.sum(fee);
					}
			}
			else {
				total.sub(amount);
					if (fee != null) {
						total.sub(fee);
					}
			}
		}
		
		setTotal(total);
	}
}
