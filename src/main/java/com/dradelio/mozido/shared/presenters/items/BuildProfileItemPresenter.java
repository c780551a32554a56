/*
 * A row in the build profiles list that shows a profile's operator id and server, and marks the
 * row with an icon when the profile equals the app's current one. All of this is set once in the
 * constructor. If the current profile changes later, the row does not refresh until the list is
 * rebuilt.
 */
package com.dradelio.mozido.shared.presenters.items;

import android.content.Context;
import android.view.View;

import com.dradelio.mozido.shared.R;
import com.dradelio.mozido.shared.buildprofiles.BuildProfile;
import com.dradelio.mozido.shared.core.application.AppSettings;
import com.dradelio.mozido.shared.core.presenter.Presenter;
import com.dradelio.mozido.shared.widgets.textview.RobotoTextView;

public class BuildProfileItemPresenter extends Presenter 
{
	private final RobotoTextView programTextView;
	private final RobotoTextView serverTextView;
	
	private final BuildProfile buildProfile;
	
	public BuildProfileItemPresenter (Context context, BuildProfile buildProfile)
	{
		super(context, R.layout.build_profiles_list_item);
		
		this.buildProfile = buildProfile;
		
		programTextView = (RobotoTextView)this.findViewById(R.id.program);
		serverTextView = (RobotoTextView)this.findViewById(R.id.server);
		
		this.setProgram(buildProfile.getOperatorId());
		this.setServer(buildProfile.getServer());
		
		// Runs after buildProfile is assigned, because the check reads that field.
		checkIsCurrent();
	}
	
	private void setProgram (String program)
	{
		programTextView.setText(program);
	}
	
	private void setServer (String server)
	{
		serverTextView.setText(server);
	}
	
	public BuildProfile getBuildProfile()
    {
        return buildProfile;
    }
	
	/**
	 * Compares the stored profile with AppSettings' current profile using equals. A null stored
	 * profile is skipped, and a row that doesn't match keeps the layout's default icon background.
	 */
	private void checkIsCurrent ()
	{
		BuildProfile currentProfile = AppSettings.getCurrentBuildProfile();
		
		if (buildProfile != null && buildProfile.equals(currentProfile))
		{
			View inUseIcon = findViewWithTag("inUseIcon");
			inUseIcon.setBackgroundResource(R.drawable.complete_checkbox_icon);
		}
	}

}
