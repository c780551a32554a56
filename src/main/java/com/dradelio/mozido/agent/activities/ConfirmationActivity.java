/*
 * Hosts one confirmation ConfirmationPagePresenter page in the shared confirmation layout; the
 * presenter receives this activity as its context and drives the display.
 */
package com.dradelio.mozido.agent.activities;

import android.os.Bundle;

import com.dradelio.mozido.agent.R;
import com.dradelio.mozido.agent.presenters.confirmation.ConfirmationPagePresenter;
import com.dradelio.mozido.shared.core.activity.NavigationActivity;

public final class ConfirmationActivity extends NavigationActivity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_confirmation);
		
		addPage(new ConfirmationPagePresenter(this));
	}
}
