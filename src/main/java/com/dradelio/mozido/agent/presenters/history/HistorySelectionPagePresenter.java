/*
 * A list page of history choices that reports selections to a Delegate. Selecting the item held in
 * recentTransactions calls showRecentTransactions.
 */
package com.dradelio.mozido.agent.presenters.history;

import android.content.Context;

import com.dradelio.mozido.agent.R;
import com.dradelio.mozido.shared.core.presenter.ListPresenter;
import com.dradelio.mozido.shared.widgets.listview.PresenterListAdapter;
import com.dradelio.mozido.shared.widgets.listview.PresenterListClickListener;

public class HistorySelectionPagePresenter extends ListPresenter  {
    public interface Delegate {
        void showRecentTransactions();
    }

    private final PresenterListAdapter<HistorySelectionItemPresenter> list = new PresenterListAdapter  <HistorySelectionItemPresenter>();

    private HistorySelectionItemPresenter recentTransactions  ;
    private HistorySelectionItemPresenter miniStatement ;

    public HistorySelectionPagePresenter(Context context, final Delegate delegate ) {
        super(context, R.layout.page_list);
        addSection(list, new PresenterListClickListener<HistorySelectionItemPresenter>(list) {
            @Override
            public void onSelection(HistorySelectionItemPresenter presenter ) {
                // Only the row equal to recentTransactions triggers the delegate; a tap on any
                // other row, such as miniStatement, does nothing.
                if(recentTransactions.equals(presenter)) {
                    delegate.showRecentTransactions();
                }
            }
        });
    }
}
