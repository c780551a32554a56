/*
 * Shows the final receipt page of a deposit. The caller injects the recipient, company, commit
 * result, amount and fee through setters before the page is entered. aboutToEnter then builds a
 * recipient section, a transaction-info section with a computed total, and a thank-you block.
 * Pressing the button or leaving the page finishes the hosting activity, so the deposit flow
 * cannot be re-entered from here.
 */
package com.dradelio.mozido.agent.presenters.deposit;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import com.dradelio.mozido.agent.R;
import com.dradelio.mozido.agent.presenters.NavigationPagePresenter;
import com.dradelio.mozido.agent.presenters.SectionPresenter;
import com.dradelio.mozido.shared.model.Account;
import com.dradelio.mozido.shared.model.Money;
import com.dradelio.mozido.shared.model.NodeInfo;
import com.dradelio.mozido.shared.model.response.ExecuteTrxResponse;
import com.dradelio.mozido.shared.widgets.textview.RobotoTextView;

import java.text.DateFormat;

public final class DepositConfirmationPresenter extends NavigationPagePresenter {
    private Account recipient;
    private NodeInfo recipietnCompany;
    private ExecuteTrxResponse commitResult;
    private Money amount;
    private Money fee;

    /**
     * The shared navigation layout is reused: its execute button becomes a wide Done button, and
     * its header shows the upper-cased transaction title.
     */
    public DepositConfirmationPresenter(final Context context) {
        super(context);

        Button button = (Button)findViewWithTag("btnExecute");
        button.setText(R.string.btnDone);
        button.setBackgroundResource(R.drawable.btn_wide);

        RobotoTextView txtTransaction = (RobotoTextView)findViewWithTag("header");
        String txt = getContext().getResources().getString(R.string.activityConfirmation_transaction);
        txtTransaction.setText(txt.toUpperCase());
        txtTransaction.setVisibility(View.VISIBLE);
    }

    /**
     * Every setter must have been called before this runs, because each injected value is
     * dereferenced without a null check. The recipient's first account id is the one shown.
     */
    @Override
    public void aboutToEnter() {
        addBodyItem(new SectionPresenter(getContext(), R.string.activityDeposit_review_recipient)
                .addRow(R.string.activityDeposit_review_deposit_to, recipient.getAccountIds().get(0).getPrimaryId())
                .addRow(R.string.activityDeposit_review_name, recipient.getName().toString())
                .addRow(R.string.activityDeposit_review_company, recipietnCompany.getName() + " #" + recipietnCompany.getCode()));

        // The total is built by adding amount and fee onto a new Money, so neither input is
        // modified.
        Money total = new Money();
        total.sum(amount);
        total.sum(fee);

        addBodyItem(new SectionPresenter(getContext(), R.string.activityDeposit_review_info)
                .addRow(R.string.activityConfirmation_transactionType, R.string.activityDeposit_confirmation_type_cash_deposit)
                .addRow(R.string.activityConfirmation_transactionId, commitResult.getConfirmationInfo().getId())
                .addRow(R.string.activityConfirmation_dateTime, DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT).format(commitResult.getConfirmationInfo().getDate()))
                .addRow(R.string.activityConfirmation_amount, amount.toString())
                .addRow(R.string.activityConfirmation_fee, fee.toString())
                .addRow(R.string.activityConfirmation_total, total.toString()));

        addBodyItem(R.layout.confirmation_thank_you);
    }


    @Override
    protected void onButtonClick() {
        finishParentActivity();
    }

    /**
     * Navigating away also finishes the activity, so the receipt is a dead end in the flow.
     */
    @Override
    public void aboutToLeave() {
        finishParentActivity();
    }

    public void setRecipient(Account recipient) {
        this.recipient = recipient;
    }

    public void setCommitResult(ExecuteTrxResponse commitResult) {
        this.commitResult = commitResult;
    }

    public void setAmount(Money amount) {
        this.amount = amount;
    }

    public void setFee(Money fee) {
        this.fee = fee;
    }

    public void setRecipietnCompany(NodeInfo recipietnCompany) {
        this.recipietnCompany = recipietnCompany;
    }
}
