/*
 * Wraps an existing row view and sets the text of the TextViews tagged "txtTitle" and "txtDetail",
 * or the row's click listener. Each setter looks the child up again, so the view must contain
 * TextViews with those tags.
 */
package com.dradelio.mozido.shared.widgets.listview;

import android.view.View;
import android.widget.TextView;

public class DetailDisclosureItem {
	private final View view;

	public DetailDisclosureItem(final View view) {
		this.view = view;
	}

	public void setTitle(final String text) {
		final TextView txtTitle = (TextView) this.view.findViewWithTag("txtTitle");
		
		txtTitle.setText(text);
	}
	
	public void setDetailText(final String text) {
		final TextView txtDetail = (TextView) this.view.findViewWithTag("txtDetail");
		
		txtDetail.setText(text);
	}
	
	public void setTitle(final int resId) {
		final TextView txtTitle = (TextView) this.view.findViewWithTag("txtTitle");
		
		txtTitle.setText(resId);
	}
	
	public void setDetailText(final int resId) {
		final TextView txtDetail = (TextView) this.view.findViewWithTag("txtDetail");
		
		txtDetail.setText(resId);
	}
	
	public void setOnClickListener(final View.OnClickListener listener) {
		this.view.setOnClickListener(listener);
	}
}
