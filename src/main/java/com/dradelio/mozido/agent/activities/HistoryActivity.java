/*
 * Hosts the transaction history screen, in which a list page's delegate callbacks open a details
 * page for a chosen transaction or reload the recent list. Only the history and details pages are
 * added at creation. The action bar title is set from a string resource with a reduced text size.
 */
package com.dradelio.mozido.agent.activities;

import android.os.Bundle;
import android.view.View;

import com.dradelio.mozido.agent.R;
import com.dradelio.mozido.agent.presenters.history.HistoryDetailsPagePresenter;
import com.dradelio.mozido.agent.presenters.history.HistoryPagePresenter;
import com.dradelio.mozido.agent.presenters.history.HistorySelectionPagePresenter;
import com.dradelio.mozido.agent.presenters.history.MiniStatementDateIntervalPagePresenter;
import com.dradelio.mozido.agent.presenters.history.MiniStatementPagePresenter;
import com.dradelio.mozido.shared.core.activity.NavigationActivity;
import com.dradelio.mozido.shared.model.Entity;
import com.dradelio.mozido.shared.model.FormattedTransaction;
import com.dradelio.mozido.shared.widgets.SecondaryActionBar;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Activity containing the Transaction History navigation activity.
 */
public class HistoryActivity extends NavigationActivity
		implements HistoryPagePresenter.Delegate, HistorySelectionPagePresenter.Delegate, MiniStatementDateIntervalPagePresenter.Delegate {
	public static final String TAG = "HistoryActivity";

	/**
	 * Action bar page indexes.
	 */
	private static final int RECENT_TRANSACTIONS_PAGE = 1;
	private static final int MINI_STATEMENT_PAGE = 3;

	/**
	 * Inner presenters.
	 */
	private HistoryPagePresenter historyPage;
	private HistoryDetailsPagePresenter detailsPage;
	private MiniStatementDateIntervalPagePresenter miniStatementDateIntervalPage;
	private MiniStatementPagePresenter miniStatementPage;
    private Map<String, List<Entity>> payBillTransactionDetails = new HashMap<String, List<Entity>>();

	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		setContentView(R.layout.activity_history);

        final SecondaryActionBar actionBar = (SecondaryActionBar) findViewById(R.id.action_bar);
        actionBar.setTitle(getResources().getString(R.string.activityHistory_transactionHeader));
        actionBar.setTitleTextSize(14f);
     
		historyPage = addPage(new HistoryPagePresenter(this, this));
		detailsPage = addPage(new HistoryDetailsPagePresenter(this));
	}

	/**
	 * Click handler with the single-View signature used by layout onClick attributes; it forwards
	 * to the history page's showMore.
	 */
	public void actionShowMore(View view) {
		historyPage.showMore();
	}

	// Contract.

	@Override
	public void showTransactionDetails(FormattedTransaction transaction, String companyName) {
		// The details are filled in before advancing, so the details page opens already showing
		// the chosen transaction and its company name.
		detailsPage.show(transaction, companyName);
		showNextPage();
	}

	@Override
	public void showRecentTransactions() {
		// Refreshes the list first, then shows the history page by presenter rather than stepping
		// back one page.
		historyPage.refresh();
		showPage(historyPage);
	}

	@Override
	public void showMiniStatement(Calendar startingDate, Calendar endingDate, int viewIndex) {
	}

}
