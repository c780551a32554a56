/*
 * Provides the review page for giving money as a cash out. setup stores the authorization code and
 * empties the two sections. prepare asks the server for the redeem fee for that code, fills in the
 * recipient rows, and adds an amount-and-fee row for the CASH_OUT method, enabling the execute
 * button only when that method is present. cancel releases a fetched fee and disables the button.
 * commit sends the fee and PIN. On success it stores a GiveMoneyCommit in the session cache and
 * opens the confirmation activity; on failure it drops the fee and fetches a new one. The fee
 * field is shared by prepare, cancel and commit.
 */
package com.dradelio.mozido.agent.presenters.givemoney;

import android.content.Context;
import android.content.Intent;

import com.dradelio.mozido.agent.R;
import com.dradelio.mozido.agent.activities.ConfirmationActivity;
import com.dradelio.mozido.agent.presenters.ReviewPagePresenter;
import com.dradelio.mozido.shared.core.presenter.Presenter;
import com.dradelio.mozido.shared.model.AccountId;
import com.dradelio.mozido.shared.model.GetRedeemFeeResult;
import com.dradelio.mozido.shared.model.Name;
import com.dradelio.mozido.shared.model.RedeemMethod;
import com.dradelio.mozido.shared.model.RedeemMethodType;
import com.dradelio.mozido.shared.model.commit.GiveMoneyCommit;
import com.dradelio.mozido.shared.model.response.CommitRedeemMoneyResponse;
import com.dradelio.mozido.shared.model.response.GetRedeemFeeResponse;
import com.dradelio.mozido.shared.presenters.items.FeeItemPresenter;
import com.dradelio.mozido.shared.presenters.items.ListHeaderPresenter;
import com.dradelio.mozido.shared.presenters.items.PropertyDetailsItemPresenter;
import com.dradelio.mozido.shared.serverfacade.FinancialFacade;
import com.dradelio.mozido.shared.serverfacade.OperationCallback;
import com.dradelio.mozido.shared.serverfacade.SessionCache;
import com.dradelio.mozido.shared.widgets.listview.PresenterListAdapter;

public final class GiveMoneyReviewPagePresenter extends ReviewPagePresenter {
    /**
     * Set by setup and sent with each fee request.
     */
    private String authCode;
    /**
     * Stays null until a fee response arrives, and is set back to null by cancel or a failed
     * commit.
     */
    private GetRedeemFeeResult fee;

    /**
     * One section holds the amount and fee, the other holds the recipient details.
     */
    private final PresenterListAdapter<Presenter> sectionAmount = new PresenterListAdapter<Presenter>();
    private final PresenterListAdapter<Presenter> sectionTo = new PresenterListAdapter<Presenter>();
    
    public GiveMoneyReviewPagePresenter (Context context) {
        super(context);
        
        setExecuteText(R.string.activityGiveMoney_btnGiveMoney);

        sectionAmount.setHeader(new ListHeaderPresenter(getContext(), getString(R.string.activityGiveMoney_amount)));
        addSection(sectionAmount);
        
        sectionTo.setHeader(new ListHeaderPresenter(getContext(), getString(R.string.activityGiveMoney_account)));
        addSection(sectionTo);
        
        // The button stays disabled until a response with a CASH_OUT method arrives.
        setButtonEnabled(false);
    }
    
    /**
     * setup only stores the code and clears the rows; the server request happens in prepare.
     */
    public void setup(String authCode) {
        this.authCode = authCode;
        
        sectionAmount.clear();
        sectionTo.clear();
    }
    
    private void addRecipientId(AccountId recipientId) {
        final PropertyDetailsItemPresenter item = new PropertyDetailsItemPresenter(getContext());

        item.setPropertyNameId(R.string.activityGiveMoney_recipient);
        item.setValue(recipientId.getPrimaryId());
        
        sectionTo.add(item);
    }
    
    private void addRecipientName(Name recipientName) {
        final PropertyDetailsItemPresenter item = new PropertyDetailsItemPresenter(getContext());

        item.setPropertyNameId(R.string.activityGiveMoney_recipientName);
        item.setValue(recipientName.toString());
        
        sectionTo.add(item);
    }

    @Override
    protected void prepare() {
        FinancialFacade.getRedeemFee(
            authCode,
            new OperationCallback<GetRedeemFeeResponse>(this) {
                @Override
                protected void onResponse (GetRedeemFeeResponse response) {
                    // A missing response or result shows an error and returns to the previous
                    // page.
                    if (response == null || response.getResult() == null) {
                        showError(R.string.activityGiveMoney_error);
                        showPreviousPage();
                    } else {
                        fee = response.getResult();
                        
                        // The sections are cleared again because prepare can run more than once,
                        // for example after a failed commit; this avoids duplicate rows.
                        sectionAmount.clear();
                        sectionTo.clear();

                        // Only the first account id is shown, so the list must not be empty.
                        addRecipientId(fee.getAccountIds().get(0));
                        addRecipientName(fee.getRecipientName());

                        final RedeemMethod withdraw = fee.getRedeemMethodForType(RedeemMethodType.CASH_OUT);
                        
                        // Without a CASH_OUT method no amount row is added and the button stays
                        // disabled.
                        if (withdraw != null) {
                            final FeeItemPresenter item = new FeeItemPresenter(getContext());

                            item.setAmount(withdraw.getAmount());
                            item.setFee(withdraw.getFee());
                            
                            sectionAmount.add(item);
                            
                            setButtonEnabled(true);
                        }
                    }
                }
            }
        );
    }
    
    @Override
    protected void cancel() {
        // Setting fee to null after cancelRedeem means a second cancel call does not cancel the
        // same fee again.
        if (fee != null) {
            FinancialFacade.cancelRedeem(fee);
            fee = null;
        }
        
        setButtonEnabled(false);
    }
    
    @Override
    protected void commit (String pin) {
        // commit reads fee, which is set only by a successful prepare response.
        FinancialFacade.commitRedeemMoney(
            RedeemMethodType.CASH_OUT,
            fee,
            pin,
            new OperationCallback<CommitRedeemMoneyResponse>(this) {
                @Override
                protected void onResponse (CommitRedeemMoneyResponse response) {
                    if (response == null) {
                        fee = null; // the redeem was not committed, will need to retrieve the fee again
                        
                        // Requests a fresh fee and rebuilds the rows; the error message is shown
                        // once the new request has started.
                        prepare();
                        
                        showError(R.string.activityGiveMoney_redeemError);
                    } else {
                        // Records the fee, its CASH_OUT method and the server result in the shared
                        // SessionCache before the confirmation activity starts.
                        SessionCache.INSTANCE.setLatestCommit(
                            new GiveMoneyCommit(
                                fee,
                                fee.getRedeemMethodForType(RedeemMethodType.CASH_OUT),
                                response.getResult())
                            );
    
                        startActivity(new Intent(getContext(), ConfirmationActivity.class));
                        
                        // Ends the hosting activity after starting the confirmation activity.
                        finishParentActivity();
                    }
                }
            }
        );
    }
}
