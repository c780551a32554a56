/*
 * Shows the review step of a withdrawal before it is confirmed. setup stores the amount and fee,
 * then prepare rebuilds the body with an upper-cased header and a section listing amount, fee and
 * total. commit passes the entered PIN straight to the Delegate, and cancel does nothing. setup
 * must run before any prepare call, since prepare reads both fields.
 */
package com.dradelio.mozido.agent.presenters.withdraw;

import android.content.Context;

import com.dradelio.mozido.agent.R;
import com.dradelio.mozido.agent.presenters.ReviewPageNavigationPresenter;
import com.dradelio.mozido.agent.presenters.SectionPresenter;
import com.dradelio.mozido.shared.core.presenter.Presenter;
import com.dradelio.mozido.shared.model.GetWithdrawalToBankFeeResult;
import com.dradelio.mozido.shared.model.Money;
import com.dradelio.mozido.shared.widgets.textview.RobotoTextView;

public final class WithdrawReviewPagePresenter extends ReviewPageNavigationPresenter {



    /**
     * Callback that receives the PIN handed to commit.
     */
    public interface Delegate {

        void onCommit(final String pin);

    }



    /**
     * Set once in the constructor; commit calls it without a null check, so a null delegate fails
     * only when commit runs.
     */
    private final Delegate delegate;
    /**
     * Both this and fee stay null until setup runs.
     */
    private Money amount;
    private GetWithdrawalToBankFeeResult fee;



    public WithdrawReviewPagePresenter(final Context context, final Delegate delegate) {
        super(context);
        this.delegate = delegate;

        setButtonText(R.string.activityWithdraw_review_confirm);
    }



    /**
     * Stores the values and rebuilds the body right away; a second call replaces both and redraws.
     */
    public void setup(final Money amount, final GetWithdrawalToBankFeeResult fee) {
        this.amount = amount;
        this.fee = fee;

        prepare();
    }



    /* Overriding methods */

    /*
     * (non-Javadoc)
     * @see com.dradelio.mozido.agent.presenters.ReviewPageNavigationPresenter#prepare()
     */
    @Override
    protected void prepare() {
        // Clear the view
        clearBody();

        // Create the header
        Presenter headerPresenter = new Presenter(getContext(), R.layout.section_header);
        ((RobotoTextView) headerPresenter.findViewWithTag("txtHeader"))
                .setText(getString(R.string.activityWithdraw_review_header).toUpperCase());
        addBodyItem(headerPresenter);

        // Calculate the total
        Money total = new Money();
        // Summing then subtracting gives a total net of the fee: amount 100 with fee 5 shows a
        // total of 95.
        total.sum(amount);
        total.sub(fee.getFee());

        // Create the withdraw information
        addBodyItem(new SectionPresenter(getContext(), R.string.activityWithdraw_review_information)
                .addRow(R.string.activityWithdraw_amount, amount)
                .addRow(R.string.activityWithdraw_fee, fee.getFee())
                .addRow(R.string.activityWithdraw_total, total));
    }

    /*
     * (non-Javadoc)
     * @see com.dradelio.mozido.agent.presenters.ReviewPageNavigationPresenter#cancel()
     */
    @Override
    protected void cancel() {
        // Do nothing for cancel
    }

    /*
     * (non-Javadoc)
     * @see com.dradelio.mozido.agent.presenters.ReviewPageNavigationPresenter#commit(java.lang.String)
     */
    @Override
    protected void commit(final String pin) {
        delegate.onCommit(pin);
    }


}
