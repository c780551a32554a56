/*
 * Navigation activity that keeps a WizardBar in step with the current page after every show, next
 * and successful back move, and adds a cancel item to the options menu.
 */
package com.dradelio.mozido.shared.core.activity;

import android.view.Menu;
import android.view.MenuItem;

import com.dradelio.mozido.shared.core.application.AppResources;
import com.dradelio.mozido.shared.widgets.WizardBar;

public abstract class WizardActivity extends NavigationActivity {
	private WizardBar progressBar;

	@Override
	public void showPage(int aIndex) {
		super.showPage(aIndex);
		updateWizardBarPage();
	}

	@Override
	public void showPageAnimated(int aIndex) {
		super.showPageAnimated(aIndex);
		updateWizardBarPage();
	}

	@Override
	public void showNextPage() {
		super.showNextPage();
		updateWizardBarPage();
	}
	
	/**
	 * Make back functionality as user click back buttton.
	 */
	public void exitWizard() {
		exit();
	}

	@Override
	public boolean showPreviousPage() {
		// The bar is updated only when a previous page existed; otherwise the parent's
		// onBackPressed exits.
		if (super.showPreviousPage()) {
			updateWizardBarPage();
			return true;
		}
		return false;
	}

	private void updateWizardBarPage() {
		// The bar is looked up on first use; if the id finds no view, it stays null and the lookup
		// repeats on the next update.
		if (progressBar == null) {
			setWizardBar(AppResources.wizardBarId);
		}
		
		if(progressBar != null && getNavController() != null)
			progressBar.setPage(getNavController().getCurrentPage());
	}

	private void setWizardBar(int aProgressBarId) {
		progressBar = (WizardBar)findViewById(aProgressBarId);
	}

	@Override
	public void addMenuOptions(Menu aMenu) {
		// The cancel item goes ahead of the current page's own options and closes the wizard with
		// finish().
		MenuItem item = aMenu.add(AppResources.wizardCancelText);
		item.setIcon(android.R.drawable.ic_menu_revert);
		item.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
			@Override
			public boolean onMenuItemClick(MenuItem item) {
				WizardActivity.this.finish();
				return true;
			}
		});

		super.addMenuOptions(aMenu);
	}
}
