/*
 * Presents a page whose inflated layout holds a list view with id android.R.id.list. Sections are
 * added to and removed from that list through a ListViewController built in the constructor. It
 * also wires an optional button tagged "btnContinue": setButtonClickListener shows the button with
 * the listener attached, and setButtonEnabled toggles it afterwards.
 */
package com.dradelio.mozido.shared.core.presenter;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import com.dradelio.mozido.shared.widgets.listview.ListViewController;
import com.dradelio.mozido.shared.widgets.listview.PresenterListAdapter;
import com.dradelio.mozido.shared.widgets.listview.PresenterListClickListener;

public abstract class ListPresenter extends PagePresenter {

	private final ListViewController lstViewController;

	public ListPresenter(Context context, int layoutId) {
		super(context, layoutId);

		// The super constructor must inflate the layout first, and that layout must contain
		// android.R.id.list.
		lstViewController = new ListViewController(this
				.findViewById(android.R.id.list));
	}

	public <T extends Presenter> void addSection(
			PresenterListAdapter<T> listAdapter) {
		this.lstViewController.addSection(listAdapter);
	}

	public <T extends Presenter> void addSection(
			PresenterListAdapter<T> listAdapter,
			PresenterListClickListener<T> listener) {
		this.lstViewController.addSection(listAdapter, listener);
	}

	public <T extends Presenter> void removeSection(
			PresenterListAdapter<T> listAdapter) {
		this.lstViewController.removeSection(listAdapter);
	}

	public void setButtonClickListener(View.OnClickListener clickListener) {

		// Does nothing when the layout has no view tagged "btnContinue".
		Button btnContinue = (Button) this.findViewWithTag("btnContinue");

		if (btnContinue != null) {
			// The button starts disabled and stays that way until setButtonEnabled(true) is
			// called.
			btnContinue.setEnabled(false);
			btnContinue.setVisibility(View.VISIBLE);
			btnContinue.setOnClickListener(clickListener);
		}
	}
	
	public void setButtonEnabled(boolean enabled) {

		Button btnContinue = (Button) this.findViewWithTag("btnContinue");

		if (btnContinue != null) {
			btnContinue.setEnabled(enabled);
		}
	}

}
