/*
 * Base page presenter with empty lifecycle hooks that subclasses override: setPageInitialState,
 * aboutToEnter, aboutToLeave and addMenuOptions. It also has helpers that act on the hosting
 * Context, forwarding navigation to a NavigationActivity and activity calls to an Activity. Each
 * helper checks the context type first and silently does nothing on a mismatch, so a presenter
 * built with a plain Context cannot navigate.
 */
package com.dradelio.mozido.shared.core.presenter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.view.Menu;
import android.view.View;

import com.dradelio.mozido.shared.core.activity.NavigationActivity;
import com.dradelio.mozido.shared.core.application.AppResources;

public class PagePresenter extends Presenter {

	public PagePresenter(View view) {
		super(view);
	}

	public PagePresenter(Context context, int layoutId) {
		super(context, layoutId);
	}

	public void setPageInitialState() {
	}

	public void aboutToEnter() {
	}

	public void aboutToLeave() {
	}

	@Deprecated
	public void showError(int resid) {
		showError(this.getContext(), resid);
	}

	/**
	 * Shows an alert with the message resource and a single OK label from AppResources. That
	 * button has no listener, so tapping it only dismisses the dialog.
	 */
	@Deprecated
	public static void showError(Context context, int resid) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setMessage(resid);
		builder.setNeutralButton(AppResources.dlgAlertBtnOK, null);
		builder.show();
	}

	protected void finishParentActivity() {
		Context context = this.getContext();

		if (context instanceof Activity) {
			Activity parent = (Activity) context;
			parent.finish();
		}
	}

	protected void pushPage(PagePresenter page) {

		Context context = this.getContext();

		// Reaches only NavigationActivity.pushPage. SimpleStackPagePresenter overrides this method
		// to push onto its own controller instead.
		if (context instanceof NavigationActivity) {
			NavigationActivity parent = (NavigationActivity) context;
			parent.pushPage(page);
		}
	}

	protected void showPreviousPage() {
		Context context = this.getContext();

		if (context instanceof NavigationActivity) {
			NavigationActivity parent = (NavigationActivity) context;
			parent.showPreviousPage();
		}
	}

	protected void showNextPage() {
		Context context = this.getContext();

		if (context instanceof NavigationActivity) {
			NavigationActivity parent = (NavigationActivity) context;
			parent.showNextPage();
		}
	}

	protected void showPage(int pageId) {
		Context context = this.getContext();

		if (context instanceof NavigationActivity) {
			NavigationActivity parent = (NavigationActivity) context;
			parent.showPage(pageId);
		}
	}

	protected void showPageAnimated(int pageId) {
		Context context = this.getContext();

		if (context instanceof NavigationActivity) {
			NavigationActivity parent = (NavigationActivity) context;
			parent.showPageAnimated(pageId);
		}
	}

	protected void startActivity(Intent intent) {
		Context context = this.getContext();

		if (context instanceof Activity) {
			Activity parent = (Activity) context;
			parent.startActivity(intent);
		}
	}

	/**
	 * Returns null when the context is not an Activity, so callers must check the result before
	 * using it.
	 */
	protected Activity getParentActivity() {

		Context context = this.getContext();
		Activity activity = null;

		if (context instanceof Activity) {
			activity = (Activity) context;
		}

		return activity;
	}

	public void addMenuOptions(Menu menu) {
	}
}
