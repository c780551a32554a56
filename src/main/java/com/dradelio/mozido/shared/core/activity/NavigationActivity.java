/*
 * Base activity that sends page display and back navigation through a NavigationController. The
 * controller is created on the first addPage call, inside the view whose id is
 * AppResources.pageContainerId. The index-based show, next and back methods return quietly while
 * no controller exists. The first onStart shows page 0, and the options menu is rebuilt from the
 * current page each time it is prepared.
 */
package com.dradelio.mozido.shared.core.activity;

import android.view.Menu;
import android.view.View;

import com.dradelio.mozido.shared.core.application.AppResources;
import com.dradelio.mozido.shared.core.presenter.PagePresenter;
import com.dradelio.mozido.shared.widgets.HasNavigationController;
import com.dradelio.mozido.shared.widgets.NavigationController;

public abstract class NavigationActivity extends AbstractBaseActivity implements HasNavigationController {
	public NavigationController getNavController() {
		return navController;
	}

	private NavigationController navController;
	private boolean started = false;

	/*
	 * Pages
	 */
	public <T extends PagePresenter> T addPage(T aPage) {
		add(aPage);
		return aPage;
	}

	/**
	 * Unlike addPage, this does not create the controller, so an earlier add must already have
	 * run.
	 */
	public <T extends PagePresenter> T pushPage(T aPage) {
		navController.pushPage(aPage);
		return aPage;
	}

	public void showPage(int aIndex) {
		if (navController == null) return;
		navController.showPage(aIndex);
	}

	public void showPage(PagePresenter aPage) {
		showPage(navController.indexOfPage(aPage));
	}

	public void showPageAnimated(int aIndex) {
		if (navController == null) return;
		navController.showPageAnimated(aIndex);
	}

	public void showPageAnimated(PagePresenter aPage) {
		showPageAnimated(navController.indexOfPage(aPage));
	}

	public void actionNextPage(View view) {
		showNextPage();
	}

	public void showNextPage() {
		if (navController == null) return;
		navController.next();
	}

	public void actionPreviousPage(View view) {
		showPreviousPage();
	}

	@Override
	public boolean back() {
		// Returns false when there is no earlier page, and onBackPressed uses that to fall back to
		// the default back handling.
		return showPreviousPage();
	}

	public boolean showPreviousPage() {
		if (navController == null) return false;
		return navController.back();
	}

	@Override
	public void onBackPressed() {
		// When no previous page exists, exit passes the key to Activity's own back handling.
		if (!showPreviousPage()) exit();
	}

	@Override
	protected void onStart() {
		// started keeps later restarts of the activity from jumping back to the first page.
		if (!started) {
			showPage(0);
			started = true;
		}
		super.onStart();
	}

	private void setContainer(int aViewId) {
		navController = new NavigationController(findViewById(aViewId));
	}
	
	public void exit(){
		super.onBackPressed();
	}

	protected void add(PagePresenter aPage) {
		if (navController == null) {
			setContainer(AppResources.pageContainerId);
		}
		navController.addPage(aPage);
	}

	@Override
	public final boolean onPrepareOptionsMenu(Menu menu) {
        // Clearing first stops items from the previous page from piling up, and returning
        // hasVisibleItems hides the menu when nothing was added.
        menu.clear();
		addMenuOptions(menu);
		return menu.hasVisibleItems();
	}

	/**
	 * Helper method to add the current page's options to the options menu.
	 */
	public void addMenuOptions(Menu aMenu) {
		PagePresenter currentPresenter = navController.getCurrentPresenter();
		if (currentPresenter != null)
			currentPresenter.addMenuOptions(aMenu);
	}
}
