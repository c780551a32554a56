package com.dradelio.mozido.agent.presenters.withdraw;

import android.content.Context;
import android.widget.TextView;

import com.dradelio.mozido.agent.R;
import com.dradelio.mozido.agent.presenters.NavigationPagePresenter;
import com.dradelio.mozido.agent.presenters.SectionPresenter;
import com.dradelio.mozido.shared.core.presenter.Presenter;
import com.dradelio.mozido.shared.model.CommitWithdrawalToBankResult;
import com.dradelio.mozido.shared.model.GetWithdrawalToBankFeeResult;
import com.dradelio.mozido.shared.model.Money;
import com.dradelio.mozido.shared.widgets.textview.RobotoTextView;

import java.text.DateFormat;

/**
 * Presenter that handles the presentation of withdrawal confirmation.
 */
public final class WithdrawConfirmationPagePresenter extends NavigationPagePresenter {
    
    
    
    /**
     * Default constructor.
     * @param context the context of the presenter.
     */
    public WithdrawConfirmationPagePresenter(final Context context) {
        super(context);

        // The close button and aboutToLeave both end the parent activity.
        setButtonText(R.string.btnClose);
    }
    
    
    
    /**
     * Sets the given data as content of this presenter.
     * @param amount the amount.
     * @param fee the fee object.
     * @param commitResult the result from the withdrawal commit.
     */
    public void setData(final Money amount, final GetWithdrawalToBankFeeResult fee, final CommitWithdrawalToBankResult commitResult) {
        // Clear the body
        clearBody();

        // Add a thank you message
        Presenter thankYouPresenter = new Presenter(getContext(), R.layout.confirmation_thank_you_with_image);
        ((TextView) thankYouPresenter.findViewWithTag("message"))
                .setText(getString(R.string.activityWithdraw_confirmation_request_received));
        // Body items appear in the order they are added: thank-you message, details header,
        // details text, then the information section.
        addBodyItem(thankYouPresenter);

        // Add the request details header
        Presenter requestDetailsHeaderPresenter = new Presenter(getContext(), R.layout.section_header);
        ((RobotoTextView) requestDetailsHeaderPresenter.findViewWithTag("txtHeader"))
                .setText(getString(R.string.activityWithdraw_confirmation_request_details));
        addBodyItem(requestDetailsHeaderPresenter);

        // Add the request details text
        Presenter requestDetailsTextPresenter = new Presenter(getContext(), R.layout.confirmation_simple_text);
        ((TextView) requestDetailsTextPresenter.findViewWithTag("text"))
                .setText(getString(R.string.activityWithdraw_confirmation_request_details_text));
        addBodyItem(requestDetailsTextPresenter);

        // Calculate the total
        Money total = new Money();
        // The total starts from a fresh Money, so sub is applied to it and never to amount. For
        // example, an amount of 100 and a fee of 5 give 95. amount, fee and
        // commitResult.getConfirmationInfo() must be non-null, or building the body throws.
        total.sum(amount);
        // The same fee.getFee() value is also shown as its own row, so the fee, amount and total
        // rows stay consistent.
        total.sub(fee.getFee());

        // Add withdraw information
        addBodyItem(new SectionPresenter(getContext(), R.string.activityWithdraw_confirmation_withdraw_information)
                .addRow(R.string.activityWithdraw_confirmation_transaction_type, getString(R.string.activityWithdraw_confirmation_transaction_type_withdraw))
                .addRow(R.string.activityWithdraw_confirmation_transaction_id, commitResult.getConfirmationInfo().getId())
                .addRow(R.string.activityWithdraw_confirmation_date_time, DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT).format(commitResult.getConfirmationInfo().getDate()))
                .addRow(R.string.activityWithdraw_amount, amount)
                .addRow(R.string.activityWithdraw_fee, fee.getFee())
                .addRow(R.string.activityWithdraw_total, total));
    }

    
    /*
     * (non-Javadoc)
     * @see com.dradelio.mozido.agent.presenters.NavigationPagePresenter#onButtonClick()
     */
    @Override
    protected void onButtonClick() {
        // This ends the whole activity rather than going back a page, so the user cannot return to
        // the review page after committing.
        finishParentActivity();
    }


    /**
     * Leaving the confirmation by any route also finishes the activity, matching the close button.
     */
    @Override
    public void aboutToLeave() {
        
        this.finishParentActivity();
        
    }



}
