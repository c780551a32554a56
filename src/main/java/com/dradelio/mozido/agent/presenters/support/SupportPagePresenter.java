/*
 * Sets up the support page from the support_page layout: the constructor puts the given string
 * resource into the menu bar's context label, then fills the list header with the support header
 * text in upper case.
 */
package com.dradelio.mozido.agent.presenters.support;

import android.content.Context;
import android.widget.LinearLayout;

import com.dradelio.mozido.agent.R;
import com.dradelio.mozido.shared.core.presenter.ListPresenter;
import com.dradelio.mozido.shared.presenters.items.SimpleMenuItemPresenter;
import com.dradelio.mozido.shared.widgets.listview.PresenterListAdapter;
import com.dradelio.mozido.shared.widgets.textview.RobotoTextView;

public class SupportPagePresenter extends ListPresenter {
	
	private final PresenterListAdapter<SimpleMenuItemPresenter> items = new PresenterListAdapter<SimpleMenuItemPresenter>();
	    
	    public SupportPagePresenter(Context context, int pageName) {
	        super(context, R.layout.support_page);
	        setTitle(pageName);
	        
	        String headline = getResources().getString(R.string.activitySupport_header);
	        LinearLayout container = (LinearLayout) findViewById(R.id.listHeaderLayout);
		    RobotoTextView title = (RobotoTextView) container.findViewById(R.id.listHeader);
		    // toUpperCase uses the device's default locale, so the header's casing follows that
		    // locale.
		    title.setText(headline.toUpperCase());
	}
	    
	    /**
	     * pageName is a string resource id, and setText(int) looks it up, so a number that is not
	     * a valid resource id fails at runtime.
	     */
	    private void setTitle(int pageName) {
	        RobotoTextView title = (RobotoTextView)findViewById(R.id.txtMenuBarContext);
	        title.setText(pageName);
	    }
	}
