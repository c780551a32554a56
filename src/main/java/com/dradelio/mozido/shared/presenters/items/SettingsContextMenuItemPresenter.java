/*
 * Builds one item of a settings popup menu with text and icon from resource ids, plus an Activity
 * class that callers read back through getActivityToStart. The one-argument constructor sets only
 * the layout, leaving the text unset and the activity null. Because setIcon is private, the icon
 * can only be set through the four-argument constructor.
 */
package com.dradelio.mozido.shared.presenters.items;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.dradelio.mozido.shared.R;
import com.dradelio.mozido.shared.core.presenter.Presenter;
import com.dradelio.mozido.shared.widgets.textview.RobotoTextView;

public class SettingsContextMenuItemPresenter extends Presenter {
	
	private Class<Activity> activityToStart;
	
	public SettingsContextMenuItemPresenter(Context context){
		super(context, R.layout.settings_popup_menu_item);
	}
	
	public SettingsContextMenuItemPresenter(Context context, int menuItemTextIDRes, int iconIDRes, Class activityToStart){
		super(context, R.layout.settings_popup_menu_item);
		this.activityToStart = activityToStart;
		setText(menuItemTextIDRes);
		setIcon(iconIDRes);
	}

	public void setText(int textIDRes){
		RobotoTextView txt = (RobotoTextView)findViewWithTag("txtMenuItem");
		txt.setText(textIDRes);	
	}
	
	private void setIcon(int iconIDRes){
		View icon = findViewWithTag("icon");
		icon.setBackgroundResource(iconIDRes);
	}
	
	public Class<Activity> getActivityToStart(){
		return this.activityToStart;
	}
	
}
