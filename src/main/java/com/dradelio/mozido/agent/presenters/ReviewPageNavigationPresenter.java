/*
 * Turns a navigation page into a PIN-confirmed review step. Entering calls prepare, the execute
 * button opens a PinDialog with this page as its delegate, and the entered PIN goes to commit.
 * Leaving calls cancel every time, including after a commit.
 */
package com.dradelio.mozido.agent.presenters;

import android.content.Context;

import com.dradelio.mozido.agent.dialogs.PinDialog;

public abstract class ReviewPageNavigationPresenter extends NavigationPagePresenter implements PinDialog.Delegate {

	protected abstract void prepare();
	protected abstract void commit(String pinCode);
	protected abstract void cancel();
	
	public ReviewPageNavigationPresenter(Context context) {
		super(context);
	}
	
	public ReviewPageNavigationPresenter(Context context, int layoutId) {
		super(context, layoutId);
	}
	
	@Override
	protected void onButtonClick() {
		new PinDialog(getContext(), this).show();
	}
	
	@Override
	public void onPinEntered(String pinEntered) {
		commit(pinEntered);		
	}
	
	@Override
	public void aboutToLeave() {
		cancel();
	}
	
	@Override
	public void aboutToEnter() {
		prepare();
	}
}
