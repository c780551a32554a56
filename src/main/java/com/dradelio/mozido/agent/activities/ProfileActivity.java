/*
 * Shows the profile menu as the first page of a navigation activity. Each menu item the presenter
 * reports opened is pushed as a new page on the navigation stack.
 */
package com.dradelio.mozido.agent.activities;

import android.os.Bundle;

import com.dradelio.mozido.agent.R;
import com.dradelio.mozido.agent.presenters.profile.ProfileMenuPagePresenter;
import com.dradelio.mozido.shared.core.activity.NavigationActivity;
import com.dradelio.mozido.shared.core.presenter.PagePresenter;

public final class ProfileActivity extends NavigationActivity implements ProfileMenuPagePresenter.Delegate {

	public static final String TAG = "ProfileActivity";

	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		setContentView(R.layout.page_container);

		addPage(new ProfileMenuPagePresenter(this, this, R.string.activityProfile));
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public void openMenuItem(PagePresenter presenter) {
		pushPage(presenter);
	}

}
