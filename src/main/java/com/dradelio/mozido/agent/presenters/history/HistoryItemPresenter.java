/*
 * Shows one row of the history list for a transaction: its localized name, a medium date and a
 * signed, colored amount, all set once by init when the presenter is built. Both constructors find
 * the three text views by tag before calling init, which writes to them. Only the four-argument
 * constructor stores a company name, so rows built with the two-argument one skip the
 * company-based red and green amounts.
 */
package com.dradelio.mozido.agent.presenters.history;

import android.content.Context;
import android.widget.TextView;

import com.dradelio.mozido.agent.R;
import com.dradelio.mozido.shared.core.application.AppResources;
import com.dradelio.mozido.shared.core.presenter.Presenter;
import com.dradelio.mozido.shared.model.CallerRole;
import com.dradelio.mozido.shared.model.Entity;
import com.dradelio.mozido.shared.model.FormattedTransaction;
import com.dradelio.mozido.shared.model.Money;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.List;

public class HistoryItemPresenter extends Presenter {

	private final TextView txtName;
	private final TextView txtDate;
	private final TextView txtAmount;
	private List<Entity> transactionDetails = new ArrayList<Entity>();
	private final FormattedTransaction transaction;

	private String companyName;

	public HistoryItemPresenter(final Context context,
								final FormattedTransaction transaction) {
		super(context, R.layout.list_history_item);
		this.transaction = transaction;
		
		// The views must be found before init runs, since init writes to all three.
		txtDate = (TextView) findViewWithTag("txtDate");
		txtName = (TextView) findViewWithTag("txtName");
		txtAmount = (TextView) findViewWithTag("txtAmount");
		
		init();

	}

	public HistoryItemPresenter(final Context context,
			final FormattedTransaction transaction, String companyName,List<Entity> transactionDetails) {
		super(context, R.layout.list_history_item);
		this.companyName = companyName;
		this.transaction = transaction;
		this.transactionDetails = transactionDetails;
		
		txtDate = (TextView) findViewWithTag("txtDate");
		txtName = (TextView) findViewWithTag("txtName");
		txtAmount = (TextView) findViewWithTag("txtAmount");
		
		init();

	}
	
	private void init(){
		final CallerRole callerRole = CallerRole
				.fromString(transaction.getCallerRole().toLowerCase());

		final String trxLocalizedName = AppResources.trxNamesLocalization
				.get(transaction.getTransactionName());
		if (trxLocalizedName != null) {
			txtName.setText(trxLocalizedName);
		} else {
			txtName.setText(transaction.getTransactionName());
		}
	
		txtDate.setText(DateFormat.getDateInstance(
				DateFormat.MEDIUM).format(transaction.getTimestamp()));
		
		
		// total is the principal plus the fee, e.g. 100 and 5 give 105, and is shown only in the
		// negated red amounts.
		Money total = new Money();
		total.setAmount(transaction.getPrincipalSenderAmount().getAmount());
		total.setCurrency(transaction.getPrincipalSenderAmount()
				.getCurrency());
		total.sum(transaction.getFee());
		

		// A null role skips the switch; SENDER and RECIPIENT leave txtAmount as the layout set it
		// unless a company check below matches, and other roles show airtime purchases as the
		// negated total in red and the rest as the principal in black.
		if (callerRole != null) {
			switch (callerRole) {
			case SENDER:
				break;

			case RECIPIENT:
				break;

			default:
				// amount of the airtime purchase			
				if ("purchaseairtime".equalsIgnoreCase(transaction.getTypeId())){					
					txtAmount.setTextColor(getResources().getColor(R.color.red));
					txtAmount.setText("-" + total.toString());
				}else{
					txtAmount.setTextColor(getResources().getColor(R.color.black));
					txtAmount.setText(transaction.getPrincipalSenderAmount().toString());
				}	
							
				break;
			}
		}
		
		// company is the sender
		if(companyName != null && transaction.getSender().getCompany() != null && companyName.equals(transaction.getSender().getCompany().getName())){
			// Company checks run last and override the role result: a matching sender company
			// gives the negated total in red, and a matching recipient company gives the principal
			// in green.
			txtAmount.setTextColor(getResources().getColor(R.color.red));
			txtAmount.setText("-" + total.toString());
		// company is the recipient
		}else if(companyName != null && transaction.getRecipient().getCompany() != null && companyName.equals(transaction.getRecipient().getCompany().getName())){
			
			txtAmount.setTextColor(getResources().getColor(R.color.money_green));
		
			txtAmount.setText(transaction.getPrincipalSenderAmount().toString());
		}
	}

	public FormattedTransaction getTransaction() {
		return this.transaction;
	}
}
