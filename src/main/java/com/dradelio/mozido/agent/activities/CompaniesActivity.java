/*
 * Shows a single CompaniesPagePresenter page under an action bar titled from resources. On
 * restart, the activity returns to the first page and refreshes it, so data is reloaded when the
 * user comes back.
 */
package com.dradelio.mozido.agent.activities;

import android.os.Bundle;

import com.dradelio.mozido.agent.R;
import com.dradelio.mozido.agent.presenters.companies.CompaniesPagePresenter;
import com.dradelio.mozido.shared.core.activity.NavigationActivity;
import com.dradelio.mozido.shared.widgets.SecondaryActionBar;

public class CompaniesActivity extends NavigationActivity {

	private CompaniesPagePresenter companiesPage;

	public static final String TAG = "CompaniesActivity";

	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		setContentView(R.layout.activity_show_companies);

		SecondaryActionBar actionBar = (SecondaryActionBar) findViewById(R.id.action_bar);
		actionBar.setTitle(getResources().getString(R.string.activityCompanies));

		// Kept as a field so onRestart can refresh this page.
		companiesPage = addPage(new CompaniesPagePresenter(this));
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		showPage(0);
		companiesPage.refresh();
	}
}
