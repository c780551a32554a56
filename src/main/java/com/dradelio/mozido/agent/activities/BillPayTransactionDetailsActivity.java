/*
 * Hosts a single BillPayTransactionDetailsPresenter page inside the shared confirmation layout;
 * the presenter, built with this activity as context, supplies the displayed content.
 */
package com.dradelio.mozido.agent.activities;

import android.os.Bundle;

import com.dradelio.mozido.agent.R;
import com.dradelio.mozido.agent.presenters.paybill.BillPayTransactionDetailsPresenter;
import com.dradelio.mozido.shared.core.activity.NavigationActivity;

public class BillPayTransactionDetailsActivity extends NavigationActivity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_confirmation);
		
		addPage(new BillPayTransactionDetailsPresenter(this));
	}
}
