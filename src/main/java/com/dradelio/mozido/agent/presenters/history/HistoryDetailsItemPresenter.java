/*
 * Builds one label and value row of the transaction details list from the
 * list_history_details_item layout, finding its two text views by tag so callers can set both
 * texts.
 */
package com.dradelio.mozido.agent.presenters.history;

import android.content.Context;
import android.widget.TextView;

import com.dradelio.mozido.agent.R;
import com.dradelio.mozido.shared.core.presenter.Presenter;

public final class HistoryDetailsItemPresenter extends Presenter {

	private final TextView txtDescription;
	private final TextView txtValue;

	public HistoryDetailsItemPresenter(final Context context) {
		super(context, R.layout.list_history_details_item);

		this.txtDescription = (TextView) this.findViewWithTag("txtDescription");
		this.txtValue = (TextView) this.findViewWithTag("txtValue");
	}

	public void setDescription(final String s) {
		this.txtDescription.setText(s);
	}

	public void setValue(final String s) {
		this.txtValue.setText(s);
	}
	
	/**
	 * Exposed so the details page can recolor the value text after setting it, for example red for
	 * money going out.
	 */
	public TextView getTxtValue(){
		return txtValue;
	}
}
