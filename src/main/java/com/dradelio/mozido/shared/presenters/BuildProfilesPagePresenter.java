/*
 * Lists build profiles as rows under a fixed header and a two-column table heading, and forwards a
 * tapped row's profile to the delegate. The constructor sets the header texts and registers
 * profilesList as a section with a click listener. show replaces the rows with one presenter per
 * profile. The listener reads the profile stored in the tapped row, so the delegate receives the
 * same object that was passed to show.
 */
package com.dradelio.mozido.shared.presenters;

import android.content.Context;
import android.graphics.Color;
import android.widget.LinearLayout;

import com.dradelio.mozido.shared.R;
import com.dradelio.mozido.shared.buildprofiles.BuildProfile;
import com.dradelio.mozido.shared.core.presenter.ListPresenter;
import com.dradelio.mozido.shared.presenters.items.BuildProfileItemPresenter;
import com.dradelio.mozido.shared.widgets.listview.PresenterListAdapter;
import com.dradelio.mozido.shared.widgets.listview.PresenterListClickListener;
import com.dradelio.mozido.shared.widgets.textview.RobotoTextView;

import java.util.List;

public class BuildProfilesPagePresenter extends ListPresenter 
{

	/**
	 * Implemented by the owner to open the details of the profile the user tapped.
	 */
	public interface Delegate {	
		public void showBuildProfileDetails (BuildProfile buildProfile);
	}
	
	
	

	
	private final Delegate delegate;
		
	private final PresenterListAdapter<BuildProfileItemPresenter> profilesList = new PresenterListAdapter<BuildProfileItemPresenter>();

	
	
	public BuildProfilesPagePresenter(Context context, final Delegate _delegate)
    {
        super(context, R.layout.build_profiles_page);
        
        delegate = _delegate;
        
        LinearLayout headerLayout = (LinearLayout) findViewById(R.id.listHeaderLayout);
        RobotoTextView header = (RobotoTextView) headerLayout.findViewById(R.id.listHeader);
        header.setTextColor(Color.parseColor("#848484"));
        header.setText(R.string.buildProfiles_header);
        
        // Column headings are found by tag inside the table header. Their labels match the two
        // values each row shows: operator id and server.
        LinearLayout tableHeader = (LinearLayout) findViewById(R.id.tableHeader);
        RobotoTextView listHeader1 = (RobotoTextView) tableHeader.findViewWithTag("header1");
        listHeader1.setText(R.string.buildProfiles_programId_header);
        RobotoTextView listHeader2 = (RobotoTextView) tableHeader.findViewWithTag("header2");
        listHeader2.setText(R.string.buildProfiles_server_header);

    	// The listener is built over profilesList, so a selection resolves to an item presenter
    	// from that adapter.
    	this.addSection (profilesList, new PresenterListClickListener<BuildProfileItemPresenter>(profilesList)
    	{
    		@Override
    		public void onSelection (BuildProfileItemPresenter selectedItem)
    		{
    			delegate.showBuildProfileDetails(selectedItem.getBuildProfile());
    		}
    	});
    }
	
	public void show(List <BuildProfile> buildProfiles)
    {
        // Each call replaces the whole list. A null list leaves it empty rather than failing.
        profilesList.clear();

        if (buildProfiles != null)
        {
            for (BuildProfile buildProfile : buildProfiles)
            {
                final BuildProfileItemPresenter item = new BuildProfileItemPresenter(getContext(), buildProfile);
                profilesList.add(item);
            }
        }
    }
	
}
