/*
 * Shows a property name and value pair in a row whose two labels are looked up once by tag in the
 * constructor. The value string is also cached, so getValue returns the last setValue argument, or
 * an empty string if setValue was never called.
 */
package com.dradelio.mozido.shared.presenters.items;

import android.content.Context;
import android.widget.TextView;

import com.dradelio.mozido.shared.core.application.AppResources;
import com.dradelio.mozido.shared.core.presenter.Presenter;

public final class PropertyDetailsItemPresenter extends Presenter {
	
	private final TextView txtProperty;
	
	private final TextView txtValue;
	
	private String value = "";
	
	public PropertyDetailsItemPresenter(Context context) {
		super(context, AppResources.simplePropertyListItemLayoutId);
		txtProperty = (TextView) findViewWithTag("txtProperty");
		txtValue = (TextView) findViewWithTag("txtValue");
	}
	
	public void setPropertyName(String name) {
		txtProperty.setText(name);
	}
	
	public void setPropertyNameId(int  resID) {
		setPropertyName(getString(resID));
	}
	
	public void setValue(String value) {
		txtValue.setText(value);
		this.value = value;
	}
	
	public String getValue() {
		return this.value;
	}
	
	/**
	 * Takes a color resource id, not a color value, and resolves it through the resources before
	 * applying it.
	 */
	public void setPropertyColor(int color) {
		txtProperty.setTextColor(getResources().getColor(color));
	}
	
	
}
