/*
 * Shows the last page of the DSV flow, a read-only summary of a finished transfer. setData
 * rebuilds the page body with three parts: a section naming the source and destination companies,
 * a fee item with the amount and fee, and a thank-you layout. Pressing the done button and leaving
 * the page both end the hosting activity.
 */
package com.dradelio.mozido.agent.presenters.dsv;

import android.content.Context;

import com.dradelio.mozido.agent.R;
import com.dradelio.mozido.agent.presenters.FeeItemPresenter;
import com.dradelio.mozido.agent.presenters.NavigationPagePresenter;
import com.dradelio.mozido.agent.presenters.SectionPresenter;
import com.dradelio.mozido.shared.model.GetCompanyBalanceResult;
import com.dradelio.mozido.shared.model.Money;
import com.dradelio.mozido.shared.model.TransactionType;

public final class DSVConfirmationPagePresenter extends NavigationPagePresenter {
    public DSVConfirmationPagePresenter(Context context) {
        super(context);
        
        setButtonText(R.string.btnDone);
    }

    public void setData(GetCompanyBalanceResult fromCompany
                      , GetCompanyBalanceResult toCompany
                      , Money amount
                      , Money fee)
    {
        // The body is cleared first, so calling setData again replaces the summary instead of
        // adding a second copy below it.
        clearBody();
        
        {
            final SectionPresenter section =
                new SectionPresenter(getContext(), R.string.activityDsv);

            // fromCompany and toCompany must be non-null, because their company names are read
            // directly to fill the From and To rows.
            section.addRow(R.string.activityDsv_choose_locations_from, fromCompany.getCompanyName());
            section.addRow(R.string.activityDsv_choose_locations_to, toCompany.getCompanyName());

            addBodyItem(section);
        }

        {
            final FeeItemPresenter item =
                new FeeItemPresenter(getContext(), R.string.activityDsv_transaction_information, TransactionType.Positive);

            item.setAmount(amount);
            item.setFee(fee);

            addBodyItem(item);
        }

        addBodyItem(R.layout.confirmation_thank_you);
    }

    @Override
    protected void onButtonClick() {
        // Done ends the activity instead of moving to another page.
        finishParentActivity();
    }

    @Override
    public void aboutToLeave() {
        // Leaving the page ends the activity in the same way as Done.
        finishParentActivity();
    }
}
