/*
 * Runs a two-page wizard in which the authorization page takes an auth code, typed or scanned as a
 * barcode through ZXing's IntentIntegrator. Handing the code on sets up the review page with it
 * and moves there. Scan results come back through onActivityResult and are written into the
 * authorization page.
 */
package com.dradelio.mozido.agent.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.dradelio.mozido.agent.R;
import com.dradelio.mozido.agent.presenters.givemoney.GiveMoneyAuthorizationPagePresenter;
import com.dradelio.mozido.agent.presenters.givemoney.GiveMoneyReviewPagePresenter;
import com.dradelio.mozido.shared.core.activity.WizardActivity;

/**
 * Activity containing the Give Money wizard.
 */
public class GiveMoneyActivity extends WizardActivity
		implements GiveMoneyAuthorizationPagePresenter.Delegate {
	/**
	 * Inner presenters.
	 */
	private GiveMoneyAuthorizationPagePresenter authCodePresenter;
	private GiveMoneyReviewPagePresenter reviewPresenter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_give_money);

		// Add all the pages of the Give Money wizard.
		authCodePresenter = addPage(new GiveMoneyAuthorizationPagePresenter(this, this));
		reviewPresenter = addPage(new GiveMoneyReviewPagePresenter(this));
	}

	@Override
	public void authorizationCompleted(String authCode) {
		// The review page is set up before it is shown, so it opens with the code already loaded.
		reviewPresenter.setup(authCode);
		showNextPage();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		// parseActivityResult returns null for results that did not come from the scanner, and
		// those are passed on to the superclass.
		IntentResult scanResult =
				IntentIntegrator.parseActivityResult(requestCode, resultCode, intent);

		if (scanResult != null) {
			String authCode = scanResult.getContents();
			if (authCode != null && authCode.length() > 0) {
				// Non-digits are stripped, so a scanned value such as AB-123 45 becomes 12345; an
				// empty or null scan leaves the field unchanged.
				authCodePresenter.setAuthCode(authCode.replaceAll("\\D", ""));
			}
		} else {
			super.onActivityResult(requestCode, resultCode, intent);
		}
	}

	@Override
	public void scan() {
		IntentIntegrator integrator = new IntentIntegrator(this);
		integrator.setTitleByID(R.string.barCode_title);
		integrator.setMessageByID(R.string.barCode_message);
		integrator.setButtonYesByID(R.string.barCode_yes);
		integrator.setButtonNoByID(R.string.barCode_no);
		integrator.initiateScan();
	}
	
	/**
	 * Has the single-View signature Android expects for layout click handlers and simply starts a
	 * scan.
	 */
	public void actionScan(View view) {
		scan();
	}
}
