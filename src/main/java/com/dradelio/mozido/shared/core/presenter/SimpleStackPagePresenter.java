/*
 * Presents a page whose layout is a page container managed by a NavigationController. Pages added
 * or pushed here go onto that controller, and back delegates to it.
 */
package com.dradelio.mozido.shared.core.presenter;

import android.content.Context;

import com.dradelio.mozido.shared.R;
import com.dradelio.mozido.shared.widgets.HasNavigationController;
import com.dradelio.mozido.shared.widgets.NavigationController;

public final class SimpleStackPagePresenter extends PagePresenter implements
		HasNavigationController {

	private NavigationController navController;

	public SimpleStackPagePresenter(Context context) {
		super(context, R.layout.page_container);

		this.navController = new NavigationController(this
				.findViewById(R.id.pageContainer));
	}

	/**
	 * Returns the same page, so it can be added and assigned in one expression.
	 */
	public <T extends PagePresenter> T addPage(T page) {
		this.navController.addPage(page);
		return page;
	}

	@Override
	public void pushPage(PagePresenter page) {
		this.navController.pushPage(page);
	}

	@Override
	public boolean back() {
		return this.navController.back();
	}
}
