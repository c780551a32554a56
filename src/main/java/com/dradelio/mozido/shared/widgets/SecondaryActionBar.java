/*
 * A custom action bar that inflates its own layout, takes its title from a styled attribute, and
 * builds a settings popup menu. The menu is a list of SettingsContextMenuItemPresenter entries,
 * seeded from AppResources and extendable through addContextMenuItem. Choosing an entry starts
 * that entry's activity. The settings button toggles the popup open and closed, and the back
 * button forwards to the hosting activity's back handling. In the layout editor none of this setup
 * runs.
 */
package com.dradelio.mozido.shared.widgets;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.dradelio.mozido.shared.R;
import com.dradelio.mozido.shared.core.application.AppResources;
import com.dradelio.mozido.shared.presenters.items.SettingsContextMenuItemPresenter;
import com.dradelio.mozido.shared.widgets.listview.ListViewController;
import com.dradelio.mozido.shared.widgets.listview.PresenterListAdapter;
import com.dradelio.mozido.shared.widgets.listview.PresenterListClickListener;
import com.dradelio.mozido.shared.widgets.textview.RobotoTextView;

public class SecondaryActionBar extends LinearLayout {

	private PresenterListAdapter<SettingsContextMenuItemPresenter> section = new PresenterListAdapter<SettingsContextMenuItemPresenter>();
	
	private PopupWindow settingsPopUp;
	
	private View settingsButtonView;
	private View popupView;

	public SecondaryActionBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		// In the layout editor, inflation, the popup and button wiring are all skipped, and the
		// fields stay unset.
		if (!this.isInEditMode()){
			LayoutInflater.from(context).inflate(R.layout.widget_menu_action_bar, this, true);
			
			TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SecondaryActionBar);
			String title = a.getString(R.styleable.SecondaryActionBar_text);
			setTitle(title);
			
			// The shared item list is added before the list controller is created. Items added
			// later through addContextMenuItem go into the same adapter.
			section.add(AppResources.floatingContextMenuItems);
			
			LayoutInflater layoutInflater = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE); 
			popupView = layoutInflater.inflate(R.layout.popup_menu, (ViewGroup)findViewById(R.id.popup_settings));
			// The popup wraps the inflated menu view, and its list is filled from the section
			// adapter below.
			settingsPopUp = new PopupWindow(popupView);
		
			
			ListViewController listViewController = new ListViewController(popupView.findViewById(android.R.id.list));
			listViewController.addSection(section, new PresenterListClickListener<SettingsContextMenuItemPresenter>(section) {

				@Override
				public void onSelection(
						final SettingsContextMenuItemPresenter selectedItem) {
					// Items without an activity do nothing when selected. Otherwise the activity
					// is started from this bar's context.
					final Class<Activity> activityToStart = selectedItem.getActivityToStart();
					if (activityToStart != null) {
						SecondaryActionBar.this.getContext().startActivity(new Intent(SecondaryActionBar.this.getContext(), activityToStart));
					}
				}
			});
			listViewController.getLstView().setFooterDividersEnabled(false);
			settingsPopUp.setFocusable(true);
			settingsPopUp.setWindowLayoutMode(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			// A non-null background lets the focusable popup close on outside touches and the back
			// key.
			settingsPopUp.setBackgroundDrawable(new BitmapDrawable());

			
			prepareContextMenuButton();
			prepareBackButton();
			
			
			
			// The styled attributes are released only after the title has been read from them.
			a.recycle();
		}
		
		
	}
	
	public void showSettingsContextMenu() {
		// Each call toggles the popup: it closes an open popup and otherwise opens it.
		if (isInEditMode()) return; 
		
		if (settingsPopUp != null && settingsPopUp.isShowing()) {
			settingsPopUp.dismiss();
		} else {
			popupView.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
			int displayWidth = getWidth();
			// The popup's own width is measured so it can be right-aligned under the blue bar with
			// a 10 pixel margin. For example, a 720-wide bar and a 300-wide popup give an x offset
			// of 410.
			settingsPopUp.showAsDropDown(findViewById(R.id.blueBar), displayWidth - popupView.getMeasuredWidth() - 10, 0);
		}
	}
	
	/**
	 * The item is appended to the adapter the popup list already uses.
	 */
	public void addContextMenuItem(SettingsContextMenuItemPresenter item) {
		section.add(item);
	}
	
	public void setTitle(String title) {
		RobotoTextView titleTv = (RobotoTextView) findViewById(R.id.txtMenuBarContext);
		titleTv.setText(title);
	}
	
	public void setTitleTextSize(float size) {
		RobotoTextView titleTv = (RobotoTextView) findViewById(R.id.txtMenuBarContext);
		titleTv.setTextSize(size);
	}
	
	public void hideSettingsButton(){
		Button settingsButton = (Button) findViewById(R.id.settingsButton); 
		settingsButton.setVisibility(View.GONE); 
	}

	private void prepareContextMenuButton() {
		Button contextMenuButton = (Button) findViewById(R.id.settingsButton);
		if (contextMenuButton != null) {
			contextMenuButton.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					showSettingsContextMenu();
				}
			});
		}

	}
	
	/**
	 * The back button casts the context to Activity, so the bar must be inflated with an Activity
	 * context.
	 */
	private void prepareBackButton() {
		Button backButton = (Button) findViewById(R.id.menuBackButton);
		backButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				((Activity) getContext()).onBackPressed();
			}
		});

	}

}
