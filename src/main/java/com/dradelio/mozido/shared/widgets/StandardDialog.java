/*
 * An AlertDialog whose content is a Presenter built from a layout id. View lookups go through the
 * presenter's tag search. The title bar is removed when a subclass's hasTitle returns false.
 */
package com.dradelio.mozido.shared.widgets;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.view.Window;

import com.dradelio.mozido.shared.core.presenter.Presenter;

public class StandardDialog extends AlertDialog {
	private final Presenter presenter;

	public StandardDialog(final Context context, final int layoutId) {
		super(context);
		presenter = new Presenter(context, layoutId);
		
		// The window feature is requested in the constructor, before the view is set and the
		// dialog is shown.
		if (!hasTitle()) {
			requestWindowFeature(Window.FEATURE_NO_TITLE);
		}
		
		setView(presenter.getView());
	}
	
	protected View findViewWithTag(final Object tag) {
		return presenter.findViewWithTag(tag);
	}
	
	@Override
	public View findViewById(final int id) {
		return presenter.findViewWithTag(id);
	}
	
	protected boolean hasTitle() {
		return true;
	}
}
