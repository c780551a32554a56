/*
 * Supplies a static thank-you row from its layout, with no data bound to it.
 */
package com.dradelio.mozido.agent.presenters.confirmation;

import android.content.Context;

import com.dradelio.mozido.agent.R;
import com.dradelio.mozido.shared.core.presenter.Presenter;

public final class ThankYouItemPresenter extends Presenter {
    public ThankYouItemPresenter(Context context) {
        super(context, R.layout.list_confirmation_thank_you_item);
    }
}
