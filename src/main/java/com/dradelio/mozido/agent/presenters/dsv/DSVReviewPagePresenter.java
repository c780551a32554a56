/*
 * Shows the review page of the DSV transfer, listing source, destination, amount and fee before
 * the user confirms. setData stores the four values and rebuilds the body through prepare. commit
 * passes the entered PIN to the delegate. prepare reads from and to directly, so setData has to
 * run before any other call to prepare.
 */
package com.dradelio.mozido.agent.presenters.dsv;

import android.content.Context;

import com.dradelio.mozido.agent.R;
import com.dradelio.mozido.agent.presenters.FeeItemPresenter;
import com.dradelio.mozido.agent.presenters.ReviewPageNavigationPresenter;
import com.dradelio.mozido.agent.presenters.SectionPresenter;
import com.dradelio.mozido.shared.model.GetCompanyBalanceResult;
import com.dradelio.mozido.shared.model.Money;
import com.dradelio.mozido.shared.model.TransactionType;

public final class DSVReviewPagePresenter extends ReviewPageNavigationPresenter {
    private Delegate delegate;

    /**
     * Captured by setData and read again on each prepare.
     */
    private GetCompanyBalanceResult from;
    private GetCompanyBalanceResult to;
    private Money amount;
    private Money fee;
    
    /**
     * Receives the PIN once the user confirms the transfer.
     */
    public interface Delegate {
        void completed(String pin);
    }
    
    public DSVReviewPagePresenter(Context context, Delegate delegate) {
        super(context);
        
        this.delegate = delegate;
        
        setButtonText(R.string.activityDsv_confirm_transfer);
    }
    
    @Override
    protected void cancel () {
    }

    @Override
    protected void commit(String pin) {
        // The PIN goes to the delegate unchanged; this page does not check it.
        delegate.completed(pin);
    }
    
    @Override
    protected void prepare () {
        // cancel is empty here, so this call has no effect.
        cancel();
        
        // Clearing first keeps repeated prepare calls from duplicating the rows.
        clearBody();
        
        {
            final SectionPresenter section =
                new SectionPresenter(getContext(), R.string.activityDsv);

            section.addRow(R.string.activityDsv_choose_locations_from, from.getCompanyName());
            section.addRow(R.string.activityDsv_choose_locations_to, to.getCompanyName());

            addBodyItem(section);
        }

        {
            final FeeItemPresenter item =
                new FeeItemPresenter(getContext(), R.string.activityDsv_transaction_information, TransactionType.Positive);

            item.setAmount(amount);
            item.setFee(fee);

            addBodyItem(item);
        }
    }
    
    public void setData(GetCompanyBalanceResult fromCompany, GetCompanyBalanceResult toCompany, Money amount, Money fee) {
        this.from = fromCompany;
        this.to = toCompany;
        this.amount = amount;
        this.fee = fee;
        
        prepare();
    }
}
