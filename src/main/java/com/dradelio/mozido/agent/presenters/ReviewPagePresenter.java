/*
 * Base for review pages on the page_review layout. Tapping the execute button opens a PinDialog
 * with this presenter as its delegate, and onPinEntered passes the PIN to the subclass's commit.
 * Entering the page calls prepare and leaving it calls cancel, each after the superclass hook has
 * run. Subclasses supply these three steps.
 */
package com.dradelio.mozido.agent.presenters;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import com.dradelio.mozido.agent.R;
import com.dradelio.mozido.agent.dialogs.PinDialog;
import com.dradelio.mozido.shared.core.presenter.ListPresenter;
import com.dradelio.mozido.shared.widgets.StandardDialog;

public abstract class ReviewPagePresenter extends ListPresenter implements PinDialog.Delegate {
	private final Button btnExecute;
	
	public ReviewPagePresenter(Context context) {
		super(context, R.layout.page_review);
		btnExecute = (Button)findViewWithTag("btnExecute");
		btnExecute.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				StandardDialog pinDlg = new PinDialog(
					getContext(), ReviewPagePresenter.this);
				pinDlg.show();
			}
		});
	}
	
	public void setExecuteText(int resid) {
		btnExecute.setText(resid);
	}
	
	@Override
	public void onPinEntered(String pin) {
		commit(pin);
	}
	
	@Override
	public void setButtonClickListener(View.OnClickListener clickListener) {
		// Replacing the listener means the button no longer opens the PIN dialog, so commit is no
		// longer reached from this button.
		btnExecute.setOnClickListener(clickListener);
	}
	
	@Override
	public void setButtonEnabled(boolean enabled) {
		btnExecute.setEnabled(enabled);
	}
	
	@Override
	public void aboutToEnter() {
		super.aboutToEnter();
		
		prepare();
	}
	
	@Override
	public void aboutToLeave() {
		super.aboutToLeave();
		
		cancel();
	}
	
	protected abstract void prepare();
	protected abstract void commit(String pinCode);
	protected abstract void cancel();
}
