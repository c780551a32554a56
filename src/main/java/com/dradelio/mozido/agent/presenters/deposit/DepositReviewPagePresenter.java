/*
 * Runs the review step of a cash deposit. prepare first calls prepareTrx with no details. When
 * that succeeds, it builds a workflow-level TrxDetails holding sender fields, with one nested
 * CASH_IN detail holding the recipient and principal. A second prepareTrx on that structure
 * returns the fee. The execute button is enabled only once a fee is found. commit then nests an
 * EXECUTE detail carrying the PIN under CASH_IN, and sends the whole tree. On success it hands the
 * response, amount and fee to the Delegate.
 */
package com.dradelio.mozido.agent.presenters.deposit;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.dradelio.mozido.agent.R;
import com.dradelio.mozido.agent.activities.DepositActivity;
import com.dradelio.mozido.agent.presenters.FeeItemPresenter;
import com.dradelio.mozido.agent.presenters.ReviewPageNavigationPresenter;
import com.dradelio.mozido.agent.presenters.SectionPresenter;
import com.dradelio.mozido.shared.core.application.AppResources;
import com.dradelio.mozido.shared.model.Account;
import com.dradelio.mozido.shared.model.AccountId;
import com.dradelio.mozido.shared.model.CredentialType;
import com.dradelio.mozido.shared.model.KeyValue;
import com.dradelio.mozido.shared.model.Money;
import com.dradelio.mozido.shared.model.NodeInfo;
import com.dradelio.mozido.shared.model.TransactionType;
import com.dradelio.mozido.shared.model.TrxDetails;
import com.dradelio.mozido.shared.model.TrxOption;
import com.dradelio.mozido.shared.model.WorkflowOperation;
import com.dradelio.mozido.shared.model.response.ExecuteTrxResponse;
import com.dradelio.mozido.shared.model.response.PrepareTrxResponse;
import com.dradelio.mozido.shared.serverfacade.CommonWorkflowFacade;
import com.dradelio.mozido.shared.serverfacade.OperationCallback;
import com.dradelio.mozido.shared.serverfacade.SessionCache;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class DepositReviewPagePresenter extends ReviewPageNavigationPresenter {
    private Account recipient;
    private Money amount;
    private NodeInfo recipientCompany;
    private Money fee;
    /**
     * Set only by prepareTotal, as amount plus fee, once a fee has been received.
     */
    private Money total;
    /**
     * Built inside prepare's first callback and reused by commit. commit therefore depends on a
     * successful prepare.
     */
    private TrxDetails trxDetails;
    private Delegate delegate;

    public DepositReviewPagePresenter(Context context, Delegate delegate) {
        super(context);
        this.delegate = delegate;
        setButtonText(R.string.activityDeposit_execute);
    }

    public void setRecipient(Account recipient) {
        this.recipient = recipient;
    }

    public void setAmount(Money amount) {
        this.amount = amount;
    }

    public void setRecipientCompany(NodeInfo recipientCompany) {
        this.recipientCompany = recipientCompany;
    }

    @Override
    protected void prepare() {
        // Resets any fee from a previous pass and clears the body, so repeated prepare calls don't
        // stack sections or keep a stale fee.
        cancel();
        clearBody();

        if(recipientCompany == null || recipientCompany.equals("")) {
            getExecuteButton().setEnabled(false);
        } else {
            getExecuteButton().setEnabled(true);
            addBodyItem(new SectionPresenter(getContext(), R.string.activityDeposit_review_recipient)
                    .addRow(R.string.activityDeposit_review_company, recipientCompany.getName() + " #" + recipientCompany.getCode())
                    .addRow(R.string.activityDeposit_review_deposit_to, recipient.getAccountIds().get(0).getPrimaryId())
                    .addRow(R.string.activityDeposit_review_name, recipient.getName().toString()));

            // The first call carries no details. Only a non-null response lets the flow go on to
            // build and send the real deposit details; a null response goes back one page.
            CommonWorkflowFacade.prepareTrx(null, new OperationCallback<PrepareTrxResponse>(this) {
                @Override
                protected void onResponse(PrepareTrxResponse response) {
                    if(response != null) {
                        final TrxDetails workflowLevelTrxDetails = new TrxDetails();
                        workflowLevelTrxDetails.setName(WorkflowOperation.MEXICO.name());

                        AccountId recipientId = DepositReviewPagePresenter.this.recipient.getAccountIds().get(0);
                        List<KeyValue> workflowLevelFields = new ArrayList<>();
                        workflowLevelFields.add(new KeyValue().setKey("SENDER_PRIMARY_ID").setValue(SessionCache.INSTANCE.getUserId()));
                        // The id type is derived from the user id string itself through
                        // CredentialType.typeFromUserId.
                        workflowLevelFields.add(new KeyValue().setKey("SENDER_PRIMARY_ID_TYPE").setValue(CredentialType.typeFromUserId(SessionCache.INSTANCE.getUserId()).name()));
                        workflowLevelTrxDetails.setField(workflowLevelFields);

                        TrxDetails execTrxDetails = new TrxDetails();
                        execTrxDetails.setName(WorkflowOperation.CASH_IN.name());

                        List<KeyValue> cashInFileds = new ArrayList<>();
                        cashInFileds.add(new KeyValue().setKey("RECIPIENT_PRIMARY_ID").setValue(recipientId.getPrimaryId()));
                        cashInFileds.add(new KeyValue().setKey("RECIPIENT_PRIMARY_ID_TYPE").setValue(CredentialType.typeFromUserId(recipientId.getPrimaryId()).name()));
                        long amountValue = DepositReviewPagePresenter.this.amount.getAmount();
                        // The amount is sent as the raw long from Money in its own units. For
                        // example, 2500 becomes "2500"; the currency goes in a separate field.
                        cashInFileds.add(new KeyValue().setKey("PRINCIPAL_AMOUNT").setValue(String.valueOf(amountValue)));
                        cashInFileds.add(new KeyValue().setKey("PRINCIPAL_CURRENCY").setValue(DepositReviewPagePresenter.this.amount.getCurrency()));
                        execTrxDetails.setField(cashInFileds);

                        // The nested shape is workflow-level, then CASH_IN. commit relies on this
                        // by reading getDetails().get(0) to attach the EXECUTE step.
                        workflowLevelTrxDetails.setDetails(Arrays.asList(execTrxDetails));
                        DepositReviewPagePresenter.this.trxDetails = workflowLevelTrxDetails;

                        CommonWorkflowFacade.prepareTrx(DepositReviewPagePresenter.this.trxDetails, new OperationCallback<PrepareTrxResponse>(DepositReviewPagePresenter.this) {
                            @Override
                            protected void onResponse(PrepareTrxResponse response) {
                                // The fee is cleared before the options are read. When several
                                // EXECUTE options carry fee info, the last one read wins, and only
                                // its first fee entry is used.
                                fee = null;
                                if(response != null && response.getOptions() != null) {
                                    for(TrxOption trxOption : response.getOptions()) {
                                        if(WorkflowOperation.EXECUTE.name().equalsIgnoreCase(trxOption.getName()) && !trxOption.getFeeInfo().isEmpty())
                                            fee = trxOption.getFeeInfo().get(0).getFee();
                                    }
                                }

                                // Without a fee the deposit can't be executed: the button stays
                                // disabled, an error is shown, and the flow returns to the first
                                // page.
                                setButtonEnabled(fee != null);

                                if(fee == null) {
                                    showError(R.string.activityDeposit_errorRecipient);
                                    showPageAnimated(0);
                                } else {
                                    FeeItemPresenter feeItem = new FeeItemPresenter(getContext(), R.string.activityDeposit_review_info, TransactionType.Negative);
                                    feeItem.setAmount(DepositReviewPagePresenter.this.amount);
                                    feeItem.setFee(fee);
                                    // prepareTotal must run after fee is assigned, because it adds
                                    // fee onto the amount.
                                    prepareTotal();
                                    feeItem.setTotal(total);
                                    addBodyItem(feeItem);
                                }
                            }
                        });
                    } else {
                        showPreviousPage();
                    }
                }
            });
        }

    }

    @Override
    protected void cancel() {
        // The button is only disabled here when a fee had been obtained, because otherwise it was
        // never enabled.
        if(fee != null) {
            fee = null;
            setButtonEnabled(false);
        }
    }

    @Override
    protected void commit(String pin) {
        TrxDetails execTrxDetails = new TrxDetails();
        execTrxDetails.setName(WorkflowOperation.EXECUTE.name());
        execTrxDetails.setField(Arrays.asList(new KeyValue().setKey("PIN").setValue(pin)));
        // The EXECUTE detail goes under CASH_IN, replacing whatever that level held. A second
        // commit therefore replaces the PIN entry rather than adding another.
        trxDetails.getDetails().get(0).setDetails(Arrays.asList(execTrxDetails));

        CommonWorkflowFacade.executeTrx(trxDetails, new OperationCallback<ExecuteTrxResponse>(this) {
            @Override
            protected void onResponse(ExecuteTrxResponse response) {
                if (response != null) {
                    delegate.completed(response, amount, fee);
                }else{
                    showError(R.string.activityDeposit_error);
                }
            }

            @Override
            protected void onTimeoutError() {
                super.onTimeoutError();
                // After a timeout the outcome is unknown. The non-cancelable dialog's only action
                // starts a new DepositActivity and finishes the current one.
                AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                builder.setCancelable(false);
                builder.setMessage(R.string.timeOutError);
                builder.setNeutralButton(AppResources.dlgAlertBtnOK,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                Intent restartIntent = new Intent(getContext(), DepositActivity.class);
                                startActivity(restartIntent);
                                finishParentActivity();
                            }
                        });
                builder.show();
            }
        });
    }

    /**
     * The total starts as a copy of the amount's value and currency, and then the fee is added.
     * For example, an amount of 1000 and a fee of 50 give 1050, and this.amount stays unchanged.
     */
    private void prepareTotal() {
        total = new Money();
        total.setAmount(amount.getAmount());
        total.setCurrency(amount.getCurrency());
        total.sum(fee);
    }

    /**
     * Called only from commit on a non-null execute response, with the amount and the fee shown on
     * the review page.
     */
    public interface Delegate {
        void completed(ExecuteTrxResponse commitResult, Money amount, Money fee);
    }
}
