/*
 * Runs a three-page withdrawal-to-bank flow: amount entry, review, then confirmation. Picking an
 * amount stores it and asks FinancialFacade for the fee. A non-null fee response fills the review
 * page and moves forward. Committing with a PIN sends that same stored fee result, and a non-null
 * result fills the confirmation page. The fields amount and fee carry state between these
 * asynchronous callbacks, so onCommit and the back-press cancel both depend on selectedAmount
 * having completed first.
 */
package com.dradelio.mozido.agent.activities;

import android.os.Bundle;
import android.view.View;

import com.dradelio.mozido.agent.R;
import com.dradelio.mozido.agent.presenters.AmountPagePresenter;
import com.dradelio.mozido.agent.presenters.withdraw.WithdrawConfirmationPagePresenter;
import com.dradelio.mozido.agent.presenters.withdraw.WithdrawReviewPagePresenter;
import com.dradelio.mozido.shared.core.activity.NavigationActivity;
import com.dradelio.mozido.shared.model.GetWithdrawalToBankFeeResult;
import com.dradelio.mozido.shared.model.Money;
import com.dradelio.mozido.shared.model.response.CommitWithdrawalToBankResponse;
import com.dradelio.mozido.shared.model.response.GetWithdrawalToBankFeeResponse;
import com.dradelio.mozido.shared.serverfacade.FinancialFacade;
import com.dradelio.mozido.shared.serverfacade.OperationCallback;
import com.dradelio.mozido.shared.widgets.textview.RobotoTextView;

public class WithdrawActivity extends NavigationActivity implements AmountPagePresenter.Delegate,
                                                                    WithdrawReviewPagePresenter.Delegate
{
    public static final String TAG = "WithdrawActivity";

    private WithdrawConfirmationPagePresenter confirmationPagePresenter;
    private WithdrawReviewPagePresenter reviewPagePresenter;
    /**
     * Set only by the fee response and reused as the handle for commit, for the confirmation page
     * and for cancelling; it stays null until a fee response with a non-null body arrives.
     */
    private GetWithdrawalToBankFeeResult fee;
    /**
     * Stored before the fee request is sent so the commit callback can pass it to the confirmation
     * page.
     */
    private Money amount;

    @Override
    public void onCreate(Bundle icicle)
    {
        super.onCreate(icicle);
        setContentView(R.layout.activity_withdraw);

        // Pages are added in this order, so the amount page is index 0, review is 1 and
        // confirmation is 2; onBackPressed tests for index 1 and breaks if this order changes.
        AmountPagePresenter amountPagePresenter = addPage(new AmountPagePresenter(this, this, true));
        reviewPagePresenter = addPage(new WithdrawReviewPagePresenter(this, this));
        confirmationPagePresenter = addPage(new WithdrawConfirmationPagePresenter(this));

        View actionBar = findViewById(R.id.action_bar);
        RobotoTextView txtMenuBarContext = (RobotoTextView) actionBar.findViewById(R.id.txtMenuBarContext);
        txtMenuBarContext.setText(R.string.activityWithdraw);

        amountPagePresenter.setTitle(R.string.activityWithdraw_enter_amount);
        // The amount page is the first page, so it is prepared here directly, while the later
        // pages are filled by the server callbacks just before showNextPage.
        amountPagePresenter.aboutToEnter();
    }

    @Override
    public void selectedAmount(final Money amount)
    {
        this.amount = amount;
        FinancialFacade.getWithdrawToBankFee(amount,
                                             new OperationCallback<GetWithdrawalToBankFeeResponse>(this)
                                             {
                                                 @Override
                                                 protected void onResponse(GetWithdrawalToBankFeeResponse response)
                                                 {
                                                     // With a null response nothing changes and the user
                                                     // stays on the amount page; fee keeps any earlier
                                                     // value.
                                                     if (response != null)
                                                     {
                                                         fee = response.getResult();
                                                         reviewPagePresenter.setup(amount, fee);
                                                         showNextPage();
                                                     }
                                                 }
                                             });
    }

    @Override
    public void onCommit(String pin)
    {
        FinancialFacade.commitWithdrawToBank(fee,
                                             pin,
                                             new OperationCallback<CommitWithdrawalToBankResponse>(this)
                                             {
                                                 @Override
                                                 protected void onResponse(CommitWithdrawalToBankResponse response)
                                                 {
                                                     // Both the response and its result must be non-null,
                                                     // because the result is handed to the confirmation
                                                     // page; otherwise the review page stays visible.
                                                     if (response != null && response.getResult() != null)
                                                     {
                                                         confirmationPagePresenter.setData(amount,
                                                                                           fee,
                                                                                           response.getResult());
                                                         showNextPage();
                                                     }
                                                 }
                                             });
    }

    @Override
    public void onBackPressed()
    {
        // Index 1 is the review page given the addPage order in onCreate, which is the only page
        // where a fee has been fetched but not yet committed.
        if (getNavController().getCurrentPage() == 1)
        {
            // Leaving the review page: cancel the pending withdrawal first.
            if (fee != null)
            {
                FinancialFacade.cancelWithdrawalToBank(fee);
            }
        }

        // Runs on every page, so navigation goes back even after a cancel request has been sent.
        super.onBackPressed();
    }
}
