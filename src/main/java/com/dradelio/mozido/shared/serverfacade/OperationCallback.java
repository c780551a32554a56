/*
 * Base for server replies that also drives one app-wide progress dialog. Each constructor call
 * raises a static operation count and shows the dialog if a context is given and none is up.
 * Execute and the error hooks lower or check that count and dismiss the dialog when it reaches
 * zero.
 */
package com.dradelio.mozido.shared.serverfacade;

import android.app.ProgressDialog;
import android.content.Context;

import com.dradelio.mozido.shared.core.application.AppResources;
import com.dradelio.mozido.shared.core.presenter.Presenter;
import com.dradelio.mozido.shared.model.response.SoapResponse;

public abstract class OperationCallback<T extends SoapResponse> {

	private final Context context;
	private static int operations = 0;
	private static ProgressDialog dlgProgress = null;

	public OperationCallback(Presenter presenter) {
		this(presenter.getContext());
	}

	public OperationCallback(Context context) {
		this.context = context;

		++operations;
		if (context != null && dlgProgress == null) {
			dlgProgress = ProgressDialog.show(context, "", getContext()
					.getString(AppResources.textProgress), true);
		}
	}

	protected abstract void onResponse(T response);

	protected void onError(String error) {
		if (operations == 0 && dlgProgress != null) {
			dlgProgress.dismiss();
			dlgProgress = null;
		}
	}

	protected void onTimeoutError() {
		--operations;
		if (operations == 0 && dlgProgress != null) {
			dlgProgress.dismiss();
			dlgProgress = null;
		}
	}

	protected void onInternetConnectionLost() {
		if (operations == 0 && dlgProgress != null) {
			dlgProgress.dismiss();
			dlgProgress = null;
		}
	}

	public final void dismissDialog() {
		--operations;
		if (operations < 1 && dlgProgress != null) {
			dlgProgress.dismiss();
			dlgProgress = null;
		}
	}

	/**
	 * Counting down before onResponse lets callbacks created inside it keep the dialog up: with
	 * one operation open, execute drops the count to 0, a nested callback raises it to 1, and the
	 * check below leaves the dialog showing.
	 */
	public final void execute(T response) {
		--operations;
		onResponse(response);
		if (operations == 0 && dlgProgress != null) {
			dlgProgress.dismiss();
			dlgProgress = null;
		}
	}

	public void dismissProgress() {
		--operations;
		if (dlgProgress != null) {
			if (dlgProgress.isShowing()) {
				dlgProgress.dismiss();
				dlgProgress = null;
			}
		}
	}

	public Context getContext() {
		return context;
	}
}
