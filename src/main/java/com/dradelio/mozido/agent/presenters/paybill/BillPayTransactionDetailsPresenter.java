/*
 * Shows the bill-pay details page by passing its layout id to the base page presenter and adds no
 * behavior.
 */
package com.dradelio.mozido.agent.presenters.paybill;

import android.content.Context;

import com.dradelio.mozido.agent.R;
import com.dradelio.mozido.shared.core.presenter.PagePresenter;

public class BillPayTransactionDetailsPresenter extends PagePresenter {
    public BillPayTransactionDetailsPresenter(Context context) {
        super(context, R.layout.activity_pay_bill_details);
    }
}
