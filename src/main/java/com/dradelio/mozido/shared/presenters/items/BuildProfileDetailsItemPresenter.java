/*
 * One label/value row of the build profile details page: the constructor inflates the row layout
 * and finds its two text views by tag, and the setters write text straight into them.
 */
package com.dradelio.mozido.shared.presenters.items;

import android.content.Context;
import android.widget.TextView;

import com.dradelio.mozido.shared.R;
import com.dradelio.mozido.shared.core.presenter.Presenter;

public class BuildProfileDetailsItemPresenter extends Presenter 
{
	
	private final TextView txtDescription;
	private final TextView txtValue;
	
	
	public BuildProfileDetailsItemPresenter(Context context) 
	{
		super(context, R.layout.build_profile_details_item);
		txtDescription = (TextView)findViewWithTag("txtDescription");
		txtValue = (TextView)findViewWithTag("txtValue");	
	}
	
	public void setDescription (String description)
	{
		txtDescription.setText(description);
	}
	
	/**
	 * Takes text only, so callers convert numbers and booleans before passing them.
	 */
	public void setValue (String value)
	{
		txtValue.setText(value);
	}
	
	
}
