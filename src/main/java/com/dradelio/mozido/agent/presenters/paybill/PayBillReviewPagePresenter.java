/*
 * Shows a review screen for a bill payment and turns the user's confirmation into a PIN hand-off.
 * Callers set the DV and token flags first, then call setup, which stores the payment values and
 * calls prepare to fill the tagged views. The execute button opens a PinDialog with this presenter
 * as its delegate; the entered PIN goes through onPinEntered and commit to the owner's
 * showTransactionDetail. cancel asks FinancialFacade to cancel the fee transaction when a fee
 * result is held, then drops it so a second call does nothing.
 */
package com.dradelio.mozido.agent.presenters.paybill;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.dradelio.mozido.agent.R;
import com.dradelio.mozido.agent.dialogs.PinDialog;
import com.dradelio.mozido.shared.core.presenter.PagePresenter;
import com.dradelio.mozido.shared.model.GetPayBillFeeResult;
import com.dradelio.mozido.shared.model.Money;
import com.dradelio.mozido.shared.serverfacade.FinancialFacade;
import com.dradelio.mozido.shared.widgets.StandardDialog;

public final class PayBillReviewPagePresenter extends PagePresenter implements PinDialog.Delegate {
    public interface Delegate {
        /**
         * Receives the PIN the user typed, once they confirm the payment.
         */
        void showTransactionDetail(final String pin);
    }

    // Pay bill details
    private String companyNameText;
    private String accountNumText;
    private Money amount;
    private Money totalFee;
    private String dvValue;
    private String tokenValue;
    /**
     * Read only by prepare, so these flags must be set before setup is called or the DV and token
     * rows keep their previous visibility.
     */
    private boolean dvRequired;
    private boolean tokenRequired;
    /**
     * The only state cancel looks at; it is cleared after cancelling.
     */
    private GetPayBillFeeResult fee;



    // Delegate
    private final Delegate delegate;

    // Tags for view manipulation
    private static final String COMPANY_NAME_TAG = "companyNameValue";
    private static final String ACCOUNT_NUM_TAG = "accountNumberValue";
    private static final String CASH_AMOUNT_TAG = "cashAmountValue";
    private static final String FEE_TAG = "feeValue";
    private static final String TOTAL_TAG = "totalValue";
    private static final String DV_TAG = "dvValue";
    private static final String TOKEN_TAG = "tokenValue";
    private static final String DV_LABEL_TAG = "dvLabel";
    private static final String TOKEN_LABEL_TAG = "tokenLabel";
    private static final String BTN_EXECUTE_TAG = "btnExecute";


    public void setDvRequired(boolean requiresDV) {
        this.dvRequired = requiresDV;
    }

    public void setTokenRequired(boolean requiredToken) {
        this.tokenRequired = requiredToken;
    }


    public PayBillReviewPagePresenter(Context context, Delegate delegate) {
        super(context, R.layout.activity_pay_bill_review);
        this.delegate = delegate;

        // The layout is inflated by the superclass constructor, so the execute button can be
        // looked up right after super.
        Button executeBtn = (Button)findViewWithTag(BTN_EXECUTE_TAG);
        executeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onExecute();
            }
        });
    }

    @Override
    public void onPinEntered(String pin) {
        commit(pin);
    }

    /**
     * The dialog calls onPinEntered on this presenter, which keeps the PIN flow inside this class
     * before it reaches the delegate.
     */
    private void onExecute() {
        StandardDialog pinDlg = new PinDialog(
                getContext(), this);
        pinDlg.show();

    }

    protected void cancel() {
        // The null check plus resetting to null keeps the cancel request from being sent twice for
        // one transaction.
        if (fee != null) {
            FinancialFacade.cancelPayBill(fee.getTransactionId());
            fee = null;
        }
    }

    protected void prepare() {
        TextView companyName = (TextView) findViewWithTag(COMPANY_NAME_TAG);
        TextView accountNum = (TextView) findViewWithTag(ACCOUNT_NUM_TAG);
        TextView cashAmount = (TextView) findViewWithTag(CASH_AMOUNT_TAG);
        // This local TextView named fee hides the fee field inside prepare.
        TextView fee = (TextView) findViewWithTag(FEE_TAG);
        TextView total = (TextView) findViewWithTag(TOTAL_TAG);
        TextView dv = (TextView) findViewWithTag(DV_TAG);
        TextView dvLabel = (TextView) findViewWithTag(DV_LABEL_TAG);
        TextView token = (TextView) findViewWithTag(TOKEN_TAG);
        TextView tokenLabel = (TextView) findViewWithTag(TOKEN_LABEL_TAG);

        Double value;
        Double feeValue;
        Double totalValue;

        // DV
        dv.setVisibility(this.dvRequired ? View.VISIBLE : View.GONE);
        dvLabel.setVisibility(this.dvRequired ? View.VISIBLE : View.GONE);
        // Token
        token.setVisibility(this.tokenRequired ? View.VISIBLE : View.GONE);
        tokenLabel.setVisibility(this.tokenRequired ? View.VISIBLE : View.GONE);

        companyName.setText(this.companyNameText);
        accountNum.setText(this.accountNumText);

        // Amounts are stored in cents, so both amount and totalFee must be non-null here. For
        // example, 12345 becomes 123.45.
        value = ((double)this.amount.getAmount().longValue()) / 100.0;
        feeValue = ((double)this.totalFee.getAmount().longValue()) / 100.0;

        // String.format uses the default locale, which can print a comma as the decimal mark;
        // replacing it gives "$123.45" in every locale.
        cashAmount.setText("$"+String.format("%.2f", value).replace(',', '.'));
        fee.setText("$"+String.format("%.2f", feeValue).replace(',', '.'));
        // The total is computed from the two doubles: 123.45 plus a fee of 2.50 prints "$125.95".
        totalValue = value + feeValue;
        total.setText("$"+String.format("%.2f",totalValue).replace(',', '.'));

        dv.setText(this.dvValue);
        token.setText(this.tokenValue);
    }

    protected void commit(final String pin) {
        delegate.showTransactionDetail(pin);
    }


    /**
     * The totals argument is stored as the fee. Unlike the single setters below, setup calls
     * prepare, so the view updates at once.
     */
    public void setup(final String companyNameText, final String accountNumText, final Money amount, final Money totals, final String dvValue, final String tokenValue)  {
        this.companyNameText = companyNameText;
        this.accountNumText = accountNumText;
        this.amount = amount;
        this.totalFee = totals;
        this.dvValue = dvValue;
        this.tokenValue = tokenValue;
        prepare();
    }

    /**
     * These setters only store values; they show up on screen on the next prepare.
     */
    public void setCompanyNameText(final String companyNameText) {
        this.companyNameText = companyNameText;
    }

    public void setAccountNumText(final String accountNumText) {
        this.accountNumText = accountNumText;
    }

    public void setAmount(final Money amount) {
        this.amount = amount;
    }

}
