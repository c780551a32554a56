/*
 * Shows one build profile as a list of label/value rows under a header, with an apply button that
 * hands the displayed profile back to a delegate. The constructor finds the header and button and
 * registers the single row adapter as a list section. show then clears and refills that adapter
 * and enables or disables the button. The click handler reads the buildProfile field that show
 * last stored, so show must run before the button is used.
 */
package com.dradelio.mozido.shared.presenters;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.dradelio.mozido.shared.R;
import com.dradelio.mozido.shared.buildprofiles.BuildProfile;
import com.dradelio.mozido.shared.buildprofiles.BuildProfilesHelper;
import com.dradelio.mozido.shared.core.presenter.ListPresenter;
import com.dradelio.mozido.shared.presenters.items.BuildProfileDetailsItemPresenter;
import com.dradelio.mozido.shared.widgets.listview.PresenterListAdapter;
import com.dradelio.mozido.shared.widgets.textview.RobotoTextView;

public class BuildProfileDetailsPagePresenter extends ListPresenter
{
	/**
	 * Implemented by the page's owner, which is handed the profile on display when the apply
	 * button is pressed.
	 */
	public interface Delegate
	{
		public void applyProfile (BuildProfile buildProfile);
	}
	
	
	
	private Delegate delegate;
	
	private final PresenterListAdapter<BuildProfileDetailsItemPresenter> detailsList = new PresenterListAdapter<BuildProfileDetailsItemPresenter>();
	private Button button;
	private RobotoTextView header;
	
	/**
	 * Profile last passed to show. The apply button's click handler reads it at click time, not at
	 * construction time.
	 */
	private BuildProfile buildProfile;
	
	public BuildProfileDetailsPagePresenter (final Context context, Delegate delegate)
	{
		super(context, R.layout.build_profile_details);
		
		this.delegate = delegate;
		
		LinearLayout headerLayout = (LinearLayout)findViewById(R.id.listHeaderLayout);
		
		// The header text view is looked up inside the header layout rather than the whole page.
		header = (RobotoTextView)headerLayout.findViewById(R.id.listHeader);
		header.setTextColor(Color.parseColor("#848484"));
		
		// Must run in the constructor, because show calls setEnabled on the button this assigns.
		initApplyButton ();

		addSection(detailsList);
	}
	
	public void show (BuildProfile buildProfile)
	{
		// Clearing first keeps rows from a previously shown profile from piling up when show is
		// called again for another profile.
		detailsList.clear();
		this.buildProfile = buildProfile;
		
		header.setText(buildProfile.getBuildProfileName());

		// The addItem overload used for each row follows the getter's return type, and rows appear
		// in the order of these calls.
		addItem(getString(R.string.buildProfiles_server), buildProfile.getServer());
		addItem(getString(R.string.buildProfiles_operatorId), buildProfile.getOperatorId());
		addItem(getString(R.string.buildProfiles_defaultCountry), buildProfile.getDefaultCountry());
		addItem(getString(R.string.buildProfiles_defaultCurrency), buildProfile.getDefaultCurrency());
		addItem(getString(R.string.buildProfiles_defaultLanguage), buildProfile.getDefaultLanguage());
		addItem(getString(R.string.buildProfiles_sessionTimeOut), buildProfile.getSessionTimeout());
		addItem(getString(R.string.buildProfiles_phoneNumberLength), buildProfile.getPhoneNumberLength());
		addItem(getString(R.string.buildProfiles_phoneNumberPrefix), buildProfile.getPhoneNumberPrefix());
		addItem(getString(R.string.buildProfiles_errorsChannelId), buildProfile.getErrorsChannelId());
		addItem(getString(R.string.buildProfiles_errorsProgramId), buildProfile.getErrorsProgramId());
		addItem(getString(R.string.buildProfiles_errorsDescriptorUrl), buildProfile.getErrorsDescriptorUrl());
		
		// The button is disabled when this profile is already the current one, so it can only
		// apply a different profile.
		if (BuildProfilesHelper.isBuildProfileCurrent(buildProfile))
		{
		    button.setEnabled(false);
		}
		else
		{
		    button.setEnabled(true);
		}
	}
	
	/**
	 * Each call builds a fresh row presenter and appends it to detailsList, which was registered
	 * as this page's section.
	 */
	private void addItem (String description, String value)
	{
		BuildProfileDetailsItemPresenter item = new BuildProfileDetailsItemPresenter(getContext());
		item.setDescription(description);
		item.setValue(value);
		
		detailsList.add(item);
	}
	
	/**
	 * Same as the String overload, but the number is turned into its decimal text with
	 * String.valueOf.
	 */
	private void addItem (String description, int value)
	{
		BuildProfileDetailsItemPresenter item = new BuildProfileDetailsItemPresenter(getContext());
		item.setDescription(description);
		item.setValue(String.valueOf(value));
		
		detailsList.add(item);
	}
	
	/**
	 * Boolean values are shown as the text "true" or "false".
	 */
	private void addItem (String description, boolean value)
	{
		BuildProfileDetailsItemPresenter item = new BuildProfileDetailsItemPresenter(getContext());
		item.setDescription(description);
		item.setValue(String.valueOf(value));
		
		detailsList.add(item);
	}
	
	
	private void initApplyButton ()
	{
		// The button is found by its tag rather than by an id.
		button = (Button)findViewWithTag("btnApply");
		button.setOnClickListener(new View.OnClickListener()
		{
		    @Override
		    public void onClick (View v) 
		    {
		            delegate.applyProfile (buildProfile);
		    }
		});
	}
	
}
