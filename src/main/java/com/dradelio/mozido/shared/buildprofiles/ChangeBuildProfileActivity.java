/*
 * Screen for choosing a build profile. onCreate shows the list returned by the subclass's
 * getAvailableBuildProfiles. The activity is the delegate for both presenters:
 * showBuildProfileDetails opens the details page, and applyProfile switches AppSettings and
 * restarts at the main activity.
 */
package com.dradelio.mozido.shared.buildprofiles;

import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.view.View;

import com.dradelio.mozido.shared.R;
import com.dradelio.mozido.shared.core.activity.NavigationActivity;
import com.dradelio.mozido.shared.core.application.AppResources;
import com.dradelio.mozido.shared.presenters.BuildProfileDetailsPagePresenter;
import com.dradelio.mozido.shared.presenters.BuildProfilesPagePresenter;

import java.util.List;

public abstract class ChangeBuildProfileActivity extends NavigationActivity implements BuildProfilesPagePresenter.Delegate, BuildProfileDetailsPagePresenter.Delegate {
	
	
	private BuildProfilesPagePresenter buildProfilesPresenter;
	private BuildProfileDetailsPagePresenter buildProfileDetailsPresenter;
	
	protected List<BuildProfile> buildProfiles;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_change_build_profile);
		
		// The list page is added first and the details page second; showPage(0) here and
		// showPage(1) in showBuildProfileDetails follow that order.
		buildProfilesPresenter = this.addPage(new BuildProfilesPagePresenter(this, this));
		
		List<BuildProfile> buildProfiles = getAvailableBuildProfiles();
		buildProfilesPresenter.show(buildProfiles);
		
		buildProfileDetailsPresenter = this.addPage(new BuildProfileDetailsPagePresenter(this, this));
		
		showPage(0);
		
	}
	
	
	@Override
	public void applyProfile(BuildProfile profile) {
		BuildProfilesHelper.switchToBuildProfile(profile);
		
		Intent i = new Intent(this, AppResources.mainActivity);
		startActivity(i);
		// finish takes this screen off the back stack, so going back from the main activity does
		// not return to profile selection.
		finish();
	}

	
	@Override
	public void showBuildProfileDetails(BuildProfile profile) {
		buildProfileDetailsPresenter.show(profile);
		showPage(1);
	}
	
	
	public void onBack(View v) {
		onBackPressed();
	}
	
	
	protected abstract List<BuildProfile> getAvailableBuildProfiles();
	
	
	protected int[] getAvailableBuildProfilesResId() {
		// Reads the resource ids from the array named by AppResources.availableBuildProfiles. An
		// entry that is not a resource reference becomes 0, and the TypedArray is recycled once
		// its ids are copied.
		TypedArray resArray = getResources().obtainTypedArray(AppResources.availableBuildProfiles);
		
		int[] res = new int[resArray.length()];
		for (int i = 0; i < resArray.length(); i++) {
			res[i] = resArray.getResourceId(i, 0);
		}
		
		resArray.recycle();
		
		return res;
	}
	
}
