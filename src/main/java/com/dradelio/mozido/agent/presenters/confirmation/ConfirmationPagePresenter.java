/*
 * Builds a read-only receipt of the most recent committed transaction as a single list section.
 * The constructor first copies everything it needs from the session's latest commit into fields.
 * It then appends one ConfirmationItemPresenter row per known detail, skipping any detail that is
 * absent, and closes with a thank-you item. The row order on screen is the order of the add calls.
 * A Done button closes the hosting activity.
 */
package com.dradelio.mozido.agent.presenters.confirmation;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.Button;

import com.dradelio.mozido.agent.R;
import com.dradelio.mozido.shared.core.presenter.ListPresenter;
import com.dradelio.mozido.shared.core.presenter.Presenter;
import com.dradelio.mozido.shared.model.ConfirmationInfo;
import com.dradelio.mozido.shared.model.Money;
import com.dradelio.mozido.shared.model.MoneyContainer;
import com.dradelio.mozido.shared.model.MoneyContainerTrait;
import com.dradelio.mozido.shared.model.PersonProfileObject;
import com.dradelio.mozido.shared.model.PersonProfileObjectTrait;
import com.dradelio.mozido.shared.model.commit.Commit;
import com.dradelio.mozido.shared.model.commit.CommitType;
import com.dradelio.mozido.shared.presenters.items.ListHeaderPresenter;
import com.dradelio.mozido.shared.serverfacade.SessionCache;
import com.dradelio.mozido.shared.widgets.listview.PresenterListAdapter;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DateFormat;

/**
 * All the fields below are set once by populateFields and only read afterwards by the add methods.
 */
public final class ConfirmationPagePresenter extends ListPresenter {
	
	private CommitType type;
	private ConfirmationInfo confirmationInfo;
	private Money amount;
	private Money receiveAmount;
	private Money fee;
	private MoneyContainer from;
	private MoneyContainer to;
	private PersonProfileObject recipient;
	private String namedRecipient;
	private String referenceNumber;
	
	/**
	 * Rows are collected here and then added to the page as one section with a header.
	 */
	private final PresenterListAdapter<Presenter> list = new PresenterListAdapter<>();
	
	private Button btn;

	public ConfirmationPagePresenter(Context context) {
		super(context, R.layout.page_list);
		
		// This must run before any add method, because each of them reads the fields it fills.
		populateFields();
		
		// Each call appends at most one or two rows, so this sequence fixes the order shown to the
		// user: type, id, date, accounts, recipient, reference, amounts, fee, total, thank-you.
		addTransactionType();
		addTransactionId();
		addDateTime();
		addAccountFrom();
		addAccountTo();
		addRecipient();
        addReferenceNumber();
		addAmount();
		addFee();
		addTotal();

        addThankYou();
		
		// The header is attached after all rows are in the adapter, and only then is the adapter
		// added as a section.
		list.setHeader(new ListHeaderPresenter(getContext(), 
                getString(R.string.activityConfirmation_transaction)));
		addSection(list);
		
		btn = (Button) findViewWithTag("btnContinue");
		btn.setText(R.string.btnDone);
		btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The page closes only when it is hosted directly by an Activity; with any other
                // context the click does nothing.
                if(getContext() instanceof Activity)
                    ((Activity) getContext()).finish();
            }
        });
		btn.setVisibility(View.VISIBLE);
	}
	
	/**
	 * Requires that a commit has already been cached in SessionCache; every field is taken from
	 * that one object, so the receipt always describes the latest commit.
	 */
	private void populateFields() {
		Commit latestCommit = SessionCache.INSTANCE.getLatestCommit();
			type = latestCommit.getCommitType();
			confirmationInfo = latestCommit.getConfirmationInfo();
			
			amount = latestCommit.getAmount();
			receiveAmount = latestCommit.getReceiveAmount();
			fee = latestCommit.getFee();
			from = latestCommit.getFrom();
			to = latestCommit.getTo();
			
			recipient = latestCommit.getRecipient();
			namedRecipient = latestCommit.getNamedRecipient();

            referenceNumber = latestCommit.getReferenceNumber();
	}

	/**
	 * The type row is always added. The checks are separate ifs rather than an else chain, but at
	 * most one can match. A type not listed here leaves the value text unset, so only the label
	 * appears.
	 */
	private void addTransactionType() {
	    ConfirmationItemPresenter item = new ConfirmationItemPresenter(getContext());
        item.setDescription(getString(R.string.activityConfirmation_transactionType));
	    
	    if(type == CommitType.BuyAirtime)
	        item.setValue(getString(R.string.activityConfirmation_buyAirtime));

	    if(type == CommitType.Deposit)
            item.setValue(getString(R.string.activityConfirmation_deposit));

        if(type == CommitType.GiveMoney)
            item.setValue(getString(R.string.activityConfirmation_giveMoney));

	    if(type == CommitType.MoveMoney)
            item.setValue(getString(R.string.activityConfirmation_moveMoney));

        if(type == CommitType.SendMoney)
            item.setValue(getString(R.string.activityConfirmation_sendMoney));

        if(type == CommitType.Withdraw)
            item.setValue(getString(R.string.activityConfirmation_withdraw));

        if(type == CommitType.SellGoods)
            item.setValue(getString(R.string.activityConfirmation_sellGoods));

        if(type == CommitType.RegisterSubscriberCommit)
            item.setValue(getString(R.string.activityConfirmation_registerSubscriber));

        if(type == CommitType.PayBill)
            item.setValue(getString(R.string.activityConfirmation_payBill));
        
        list.add(item);
	}
	
	private void addTransactionId() {
	    // The row is omitted when there is no confirmation info at all, or when the info has no
	    // id.
	    if(confirmationInfo == null || confirmationInfo.getId() == null)
	        return;
	    
        ConfirmationItemPresenter item = new ConfirmationItemPresenter(getContext());
        item.setDescription(getString(R.string.activityConfirmation_transactionId));
        item.setValue(confirmationInfo.getId());
        list.add(item);
	}
	
	private void addReferenceNumber() {
        // Both a null and an empty reference number skip the row.
        if(referenceNumber == null || referenceNumber.length() <= 0)
            return;
        
        ConfirmationItemPresenter item = new ConfirmationItemPresenter(getContext());
        item.setDescription(getString(R.string.activityConfirmation_referenceNumber));
        item.setValue(referenceNumber);
        list.add(item);
    }
	
	private void addDateTime() {
		if(confirmationInfo == null || confirmationInfo.getDate() == null)
			return;
		
        ConfirmationItemPresenter item = new ConfirmationItemPresenter(getContext());
        item.setDescription(getString(R.string.activityConfirmation_dateTime));
        // The date is shown in the device locale, with the date part at MEDIUM length and the time
        // part at SHORT length.
        item.setValue(DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT).format(confirmationInfo.getDate()));
        list.add(item);
	}
	
	private void addAccountFrom() {
		// The row shows the account's ACCOUNT_NAME trait, not an account number.
		if(from == null)
			return;
			
		ConfirmationItemPresenter item = new ConfirmationItemPresenter(getContext());
		item.setDescription(getString(R.string.activityConfirmation_accountFrom));
		item.setValue(from.getTrait(MoneyContainerTrait.ACCOUNT_NAME));
		list.add(item);
	}
	
	private void addAccountTo() {
		if(to == null)
			return;

		ConfirmationItemPresenter item = new ConfirmationItemPresenter(getContext());
		item.setDescription(getString(R.string.activityConfirmation_accountTo));
		item.setValue(to.getTrait(MoneyContainerTrait.ACCOUNT_NAME));
		list.add(item);
	}
	
	/**
	 * A profile recipient takes priority over a plain named recipient, and at most one recipient
	 * row is added. For a profile, NAME is used when present; otherwise FIRSTNAME and LASTNAME are
	 * joined with a space.
	 */
	private void addRecipient() {
	    if(recipient != null) {
	        ConfirmationItemPresenter item = new ConfirmationItemPresenter(getContext());
	        if(recipient.getTrait(PersonProfileObjectTrait.NAME) == null)
	            item.setValue(recipient.getTrait(PersonProfileObjectTrait.FIRSTNAME) + " " + recipient.getTrait(PersonProfileObjectTrait.LASTNAME));
	        else
	            item.setValue(recipient.getTrait(PersonProfileObjectTrait.NAME));
	        item.setDescription(getString(R.string.activityConfirmation_recipient));
	        list.add(item);
	    } else if(namedRecipient != null) {
            ConfirmationItemPresenter item = new ConfirmationItemPresenter(getContext());
            item.setValue(namedRecipient);
            item.setDescription(getString(R.string.activityConfirmation_recipient));
            list.add(item);
	    }
	}
	
	/**
	 * When a receive amount exists, the sent amount is labelled as the send amount and two more
	 * rows follow: the payout amount and the exchange rate.
	 */
	private void addAmount() {
		if(amount != null) {
			ConfirmationItemPresenter item = new ConfirmationItemPresenter(getContext());
			// The label depends only on whether a different payout amount is present.
			if(receiveAmount == null)
				item.setDescription(getString(R.string.activityConfirmation_amount));
			else
				item.setDescription(getString(R.string.activityConfirmation_sendAmount));
			item.setValue(amount.toString());
			list.add(item);
		}
		
		if(receiveAmount != null) {
			ConfirmationItemPresenter item = new ConfirmationItemPresenter(getContext());
			ConfirmationItemPresenter item2 = new ConfirmationItemPresenter(getContext());
			// Scale is bounded so non-terminating quotients (e.g. 1/3) don't throw
			BigDecimal rate = (new BigDecimal(receiveAmount.getAmount().longValue())).divide(new BigDecimal(amount.getAmount().longValue()), 10, RoundingMode.HALF_UP);
			
			item.setDescription(getString(R.string.activityConfirmation_payoutAmount));
			item.setValue(receiveAmount.toString());
			
			item2.setDescription(getString(R.string.activityConfirmation_exchangeRate));
			// The result reads as one unit of the sent currency equal to the rate, rounded to
			// three decimals, in the payout currency.
			item2.setValue("1 ("+amount.getCurrency()+") = " + String.format("%1$.3f (%2$s)", rate, receiveAmount.getCurrency()));
			
			list.add(item);
			list.add(item2);
		}
	}
	
	private void addFee() {
		if(fee == null)
			return;

		ConfirmationItemPresenter item = new ConfirmationItemPresenter(getContext());
		item.setDescription(getString(R.string.activityConfirmation_fee));
		item.setValue(fee.toString());
		list.add(item);
	}
	
	/**
	 * The total is shown only when both amount and fee are known.
	 */
	private void addTotal() {
	    if(amount == null || fee == null)
	        return;
	    
	    Money total = new Money();
	    ConfirmationItemPresenter item = new ConfirmationItemPresenter(getContext());
	    // Deposits subtract the amount and the fee from a new Money; every other type adds them.
	    // The sign and start value therefore come from Money's own sub and sum.
	    if(type == CommitType.Deposit) {
    	    total.sub(amount);
    	    total.sub(fee);
	    } else {
    	    total.sum(amount);
    	    total.sum(fee);	        
	    }
	    item.setDescription(getString(R.string.activityConfirmation_total));
	    item.setValue(total.toString());
	    list.add(item);
	}


    /**
     * This is added last, after the total, so the thank-you item closes the list.
     */
    private void addThankYou() {
        list.add(new ThankYouItemPresenter(getContext()));
    }

}
