/*
 * Runs a rewards wizard: enter a customer number, register the customer if the lookup finds none,
 * confirm the details, then reach the rewards page. Page order follows the addPage calls, and
 * fakeLookup either asks whether to register or jumps straight to the rewards page at index 3.
 * From the rewards page, adding a sale pushes an amount page, then a PIN dialog, and entering the
 * PIN runs fakeCommitSale, which leaves the amount page and sometimes shows a congratulations
 * dialog.
 */
package com.dradelio.mozido.agent.activities;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import com.dradelio.mozido.agent.R;
import com.dradelio.mozido.agent.dialogs.PinDialog;
import com.dradelio.mozido.agent.presenters.AmountPagePresenter;
import com.dradelio.mozido.agent.presenters.rewardz.ConfirmCustomerPagePresenter;
import com.dradelio.mozido.agent.presenters.rewardz.NumberPagePresenter;
import com.dradelio.mozido.agent.presenters.rewardz.RegisterCustomerPagePresenter;
import com.dradelio.mozido.agent.presenters.rewardz.RewardzPagePresenter;
import com.dradelio.mozido.shared.core.activity.WizardActivity;
import com.dradelio.mozido.shared.model.Money;
import com.dradelio.mozido.shared.widgets.ConfirmationDialog;
import com.dradelio.mozido.shared.widgets.YesNoDialog;

public class RewardzActivity extends WizardActivity implements AmountPagePresenter.Delegate, PinDialog.Delegate {

	private NumberPagePresenter numberPagePresenter;
	private RegisterCustomerPagePresenter registerCustomerPagePresenter;
	private ConfirmCustomerPagePresenter confirmCustomerPagePresenter;
	private Money amount;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_rewardz);

		numberPagePresenter = addPage(new NumberPagePresenter(this));
		registerCustomerPagePresenter = addPage(new RegisterCustomerPagePresenter(this));
		confirmCustomerPagePresenter = addPage(new ConfirmCustomerPagePresenter(this));
		addPage(new RewardzPagePresenter(this));
	}

	/**
	 * Button action methods.
	 */
	public void actionLookup(View sender) {
		fakeLookup();
	}

	public void actionContinue(View sender) {
		// The confirm page is filled from the register page's current fields just before it is
		// shown, so edits made on the register page are carried over.
		confirmCustomerPagePresenter.setCredentials(registerCustomerPagePresenter.getName(), registerCustomerPagePresenter.getNumber(), registerCustomerPagePresenter.getCarrier(), registerCustomerPagePresenter.isPrepaid());
		showNextPage();
	}

	public void actionEnroll(View sender) {
		fakeEnroll();
	}

	public void actionAddSale(View sender) {
		// A new amount page is pushed for each sale; it reports back through selectedAmount.
		pushPage(new AmountPagePresenter(this, this, R.string.activityRewardz_enter_amount_sold));
	}

	@Override
	public void onBackPressed() {
		// The rewards page can be reached straight from lookup, skipping register and confirm, so
		// back from it returns to the number page rather than the page before it.
		if (getNavController().getCurrentPage() == 3) {
			showPage(0);
		} else {
			super.onBackPressed();
		}
	}

	@Override
	public void selectedAmount(Money amount) {
		this.amount = amount;
		
		// The amount is kept and a PIN is requested; onPinEntered completes the sale.
		PinDialog pd = new PinDialog(this, this);
		pd.show();
	}

	@Override
	public void onPinEntered(String pin) {
		fakeCommitSale();
	}

	private void askCreateNewCustomer() {
		YesNoDialog dialog = new YesNoDialog(this, R.string.activityRewardz_customer_not_found, R.string.activityRewardz_customer_not_found_description,
				R.string.activityRewardz_register, R.string.activityRewardz_try_again, new View.OnClickListener() {

					@Override
					public void onClick(View sender) {
						// Register copies the looked-up number into the register page before
						// advancing to it.
						registerCustomerPagePresenter.setCredentials(numberPagePresenter.getNumberFieldValue());
						showNextPage();
					}
				}, new View.OnClickListener() {

					@Override
					public void onClick(View sender) {
						// Try again repeats the lookup, which draws a new random outcome.
						actionLookup(null);
					}
				});

		dialog.show();
	}

	/**
	 * Fake server actions.
	 */
	private void fakeLookup() {
		// If Math.random() < 0.5 then fake a customer not found.
		if (Math.random() < 0.5) {
			// About half of lookups ask whether to register a new customer; the rest go directly
			// to the rewards page.
			askCreateNewCustomer();
		} else {
			showPage(3);
		}
	}

	private void fakeEnroll() {
		ConfirmationDialog confirmationDialog = new ConfirmationDialog(this, R.string.activityRewardz_register_enrolled);
		confirmationDialog.show();
		
		// The listener, though attached after show, still runs because the dialog is closed later
		// by the user; dismissal then advances to the next page.
		confirmationDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
				showNextPage();
			}			
		});
	}

	private void fakeCommitSale() {
		// Leaves the pushed amount page first, so any congratulations dialog is shown over the
		// rewards page.
		showPreviousPage();

		// If Math.random() < 0.5 then show the win dialog.
		if (Math.random() < 0.5) {
			ConfirmationDialog confirmationDialog = new ConfirmationDialog(this, R.string.activityRewardz_contgratulations, R.string.activityRewardz_contgratulations_description);
			confirmationDialog.show();
		}
	}
}
