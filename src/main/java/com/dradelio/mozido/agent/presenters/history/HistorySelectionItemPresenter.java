/*
 * A list row that shows only a title, taken from the given string resource id, with the detail
 * text of the shared disclosure-item layout hidden.
 */
package com.dradelio.mozido.agent.presenters.history;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.dradelio.mozido.shared.core.application.AppResources;
import com.dradelio.mozido.shared.core.presenter.Presenter;

public class HistorySelectionItemPresenter extends Presenter {
    public HistorySelectionItemPresenter(Context context, int textId) {
        super(context, AppResources.detailDisclosureItemLayoutId);
        ((TextView) getView().findViewWithTag("txtDetail")).setVisibility(View.GONE);
        ((TextView) findViewWithTag("txtTitle")).setText(textId);
    }


}
