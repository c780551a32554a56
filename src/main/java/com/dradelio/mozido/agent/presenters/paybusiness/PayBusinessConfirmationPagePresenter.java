/*
 * Shows the final receipt after a business payment has run. The owner sets the amount, fee,
 * recipient details and the transaction response, then aboutToEnter builds the body: a recipient
 * section, a transaction section and a thank-you layout. The constructor turns the shared execute
 * button into a "Done" button with a header. Pressing that button or leaving the page finishes the
 * parent activity, so this page ends the flow.
 */
package com.dradelio.mozido.agent.presenters.paybusiness;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import com.dradelio.mozido.agent.R;
import com.dradelio.mozido.agent.presenters.NavigationPagePresenter;
import com.dradelio.mozido.agent.presenters.SectionPresenter;
import com.dradelio.mozido.shared.model.Money;
import com.dradelio.mozido.shared.model.response.ExecuteTrxResponse;
import com.dradelio.mozido.shared.widgets.WizardBar;
import com.dradelio.mozido.shared.widgets.textview.RobotoTextView;

import java.text.DateFormat;

public class PayBusinessConfirmationPagePresenter extends NavigationPagePresenter {

    private Money amount;
    private String companyName;
    private String name;
    private String phoneNumber;
    private Money fee;
    /**
     * Supplies the confirmation id and date. It must be set before aboutToEnter, which reads it
     * without a null check.
     */
    private ExecuteTrxResponse transactionDetailsResponse;

    public static interface Delegate  {

        public WizardBar getWizardBar();

    }

    public PayBusinessConfirmationPagePresenter(final Context context, Delegate delegate) {
        super(context);
        // These tag lookups assume the superclass has already inflated a layout with "btnExecute"
        // and "header" views.
        Button btn = (Button)findViewWithTag("btnExecute");
        btn.setText(R.string.btnDone);
        btn.setBackgroundResource(R.drawable.btn_wide);
        RobotoTextView tv = (RobotoTextView) findViewWithTag("header");
        String str = getContext().getResources().getString(R.string.activityConfirmation_transaction);
        // The confirmation title is shown in upper case, converted in the default locale.
        tv.setText(str.toUpperCase());
        tv.setVisibility(View.VISIBLE);

    }

    /**
     * Runs when the page is shown, so every setter must have been called before then.
     */
    @Override
    public void aboutToEnter() {
        // The rows use the deposit review labels for phone, name and company.
        addBodyItem(
                new SectionPresenter(getContext(), R.string.activityPayBusiness_recipientHeader)
                        .addRow(R.string.activityDeposit_review_deposit_to,  phoneNumber)
                        .addRow(R.string.activityDeposit_review_name,  name)
                        .addRow(R.string.activityDeposit_review_company,  companyName));

        // The total starts as an empty Money and the amount and fee are added. The fee row shows
        // "$0.0" when no fee was set.
        Money totalAmount = new Money();
        if (amount != null) {
            totalAmount.sum(amount);
        }
        if (fee != null) {
            totalAmount.sum(fee);
        }

        addBodyItem(new SectionPresenter(getContext(), R.string.activityDeposit_review_info)

                        .addRow(R.string.activityConfirmation_transactionType, R.string.activityPayBusiness_confirmationTransactionType)
                        .addRow(R.string.activityConfirmation_transactionId, transactionDetailsResponse.getConfirmationInfo().getId())
                        .addRow(R.string.activityConfirmation_dateTime,
                                DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT).format(
                                        transactionDetailsResponse.getConfirmationInfo().getDate()))
                        .addRow(R.string.activityConfirmation_amount, amount.toString())
                        .addRow(R.string.activityConfirmation_fee, fee != null ? fee.toString() : "$0.0")
                        .addRow(R.string.activityConfirmation_total, totalAmount.toString()));
        addBodyItem(R.layout.confirmation_thank_you);
    }

    public void setAmount(Money amount) {
        this.amount = amount;
    }

    @Override
    protected void onButtonClick() {
        // Both the Done button and leaving the page close the hosting activity, so the user cannot
        // go back into the wizard from the receipt.
        finishParentActivity();
    }

    @Override
    public void aboutToLeave() {
        finishParentActivity();
    }

    public void setPhoneNumber(String phone) {
        this.phoneNumber = phone;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setFee(Money fee) {
        this.fee = fee;
    }

    public void setTransactionDetails(final ExecuteTrxResponse transactionDetailsResponse) {
        this.transactionDetailsResponse = transactionDetailsResponse;
    }
}
