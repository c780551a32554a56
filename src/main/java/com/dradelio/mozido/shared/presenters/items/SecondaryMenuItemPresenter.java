/*
 * Builds a secondary menu row with a title, a description and an optional icon, all from resource
 * ids, and can carry an Activity class for callers to read back. Every public constructor starts
 * from the private one that sets the layout, then fills labels through the setters. The
 * three-resource constructor passes a null activity and the two-resource constructor sets neither
 * icon nor activity, so getActivityToStart returns null for both.
 */
package com.dradelio.mozido.shared.presenters.items;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.dradelio.mozido.shared.R;
import com.dradelio.mozido.shared.core.presenter.Presenter;
import com.dradelio.mozido.shared.widgets.textview.ArialBoldTextView;
import com.dradelio.mozido.shared.widgets.textview.RobotoTextView;

public class SecondaryMenuItemPresenter extends Presenter{
	
	private Class<Activity> activityToStart;

	private SecondaryMenuItemPresenter(Context context){
		super(context, R.layout.secondary_menu_list_item);
	}

	public SecondaryMenuItemPresenter(Context context, int titleTextIDRes,
			int descriptionIDRes, int iconIDRes){
		this(context, titleTextIDRes, descriptionIDRes, iconIDRes, null);
    }
	
	public SecondaryMenuItemPresenter(Context context, int titleTextIDRes,
			int descriptionIDRes){
		this(context);
		
		setTitleTextIDRes(titleTextIDRes);
		setDescriptionIDRes(descriptionIDRes);
    }

	public SecondaryMenuItemPresenter(Context context, int titleTextIDRes,
			int descriptionIDRes, int iconIDRes, Class activityToStart) {
		this(context);
		setTitleTextIDRes(titleTextIDRes);
		setIconIDRes(iconIDRes);
		setDescriptionIDRes(descriptionIDRes);
		setActivityToStart(activityToStart);
	}

	/**
	 * Final, so the calls made from the constructors always reach this body and not a subclass
	 * override; the tagged label must be a RobotoTextView or the cast throws ClassCastException.
	 */
	public final void setTitleTextIDRes(int TitleTextIDRes){
		RobotoTextView txtTitle = (RobotoTextView)getView().findViewWithTag("txtTitle");
		txtTitle.setText(TitleTextIDRes);
	}

	/**
	 * The resource is applied as the view's background, not as an image source.
	 */
	public final void setIconIDRes(int iconIDRes){
		View icon = getView().findViewWithTag("icon");
		icon.setBackgroundResource(iconIDRes);
	}

	public final void setDescriptionIDRes(int descriptionIDRes){
		ArialBoldTextView txtDescription = (ArialBoldTextView)getView().findViewWithTag("txtDescription");
		txtDescription.setText(descriptionIDRes);
	}

	public Class getActivityToStart() {
		return this.activityToStart;
	}

	public void setActivityToStart(Class<Activity> activityToStart) {
		this.activityToStart = activityToStart;
	}
}
