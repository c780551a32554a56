/*
 * Runs cash-out as three pages: amount entry, confirmation and transaction details. Choosing an
 * amount opens a PinDialog, and the entered PIN moves the wizard to the confirmation page; neither
 * the amount nor the PIN is kept here. A confirmSuccess callback hides the header and divider and
 * shows the details page. The header text is switched by hand at each step.
 */
package com.dradelio.mozido.agent.activities;

import android.os.Bundle;
import android.view.View;

import com.dradelio.mozido.agent.R;
import com.dradelio.mozido.agent.dialogs.PinDialog;
import com.dradelio.mozido.agent.presenters.AmountPagePresenter;
import com.dradelio.mozido.agent.presenters.cashout.CashOutConfirmPresenter;
import com.dradelio.mozido.agent.presenters.cashout.CashOutTransactionDetailsPresenter;
import com.dradelio.mozido.shared.core.activity.NavigationActivity;
import com.dradelio.mozido.shared.model.Money;
import com.dradelio.mozido.shared.widgets.textview.RobotoTextView;

/**
 * Activity which initiates cash-out feature. Shows amount page and confirmation page
 */
public class CashOutActivity extends NavigationActivity implements AmountPagePresenter.Delegate, PinDialog.Delegate, CashOutConfirmPresenter.Delegate {

	/** horizontal line on transaction details page, displayed only before confirm button was clicked */
	private View line;
	/** header of current page of wizard */
	private RobotoTextView header;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_cash_out);

		line = findViewById(R.id.horizontalLine);
		header = (RobotoTextView) findViewById(R.id.headerTxt);
		header.setText(R.string.activityCashOut_enterAmount);

		addPage(new AmountPagePresenter(this, this, true));
		addPage(new CashOutConfirmPresenter(this, this));
		addPage(new CashOutTransactionDetailsPresenter(this));
	}

	@Override
	public void selectedAmount(Money amount) {
		// The chosen amount is not used here; this step only opens the PIN dialog.
		PinDialog pinDialog = new PinDialog(this, this);
		pinDialog.show();
	}
	
	@Override
	public void onPinEntered(String pin) {
		header.setText(R.string.activityCashOut_confirmDetails);
		showPageAnimated(1);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Checks the page after the base class has handled back; if it reports page 1, the
		// activity finishes.
		if (getNavController().getCurrentPage() == 1) {
			finish();
		}
		// The header is reset to the enter-amount text on every back press.
		header.setText(R.string.activityCashOut_enterAmount);
	}
	
	@Override
	public void confirmSuccess() {
		line.setVisibility(View.GONE);
		header.setVisibility(View.GONE);
		
		// Index 2 is the transaction details page, the third page added in onCreate.
		showPageAnimated(2);
	}

}
