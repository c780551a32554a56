/*
 * Drives the bill-pay amount page, where the user enters an amount and, when the biller requires
 * them, a DV value and a token. setup stores the company, account, fee and requirement flags from
 * the transaction and calls prepare, which fills the labels and shows or hides the DV and token
 * fields. Every edit to the three inputs runs validate, which decides whether Continue is enabled.
 * Continue converts the typed amount to a whole number of minor units, takes the currency from the
 * fee, and passes the amount, DV and token to the Delegate. setup must run before Continue is
 * pressed, because the click reads fee.
 */
package com.dradelio.mozido.agent.presenters.paybill;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.dradelio.mozido.agent.R;
import com.dradelio.mozido.shared.core.presenter.PagePresenter;
import com.dradelio.mozido.shared.model.Money;
import com.dradelio.mozido.shared.util.MoneyInputFilter;
import com.dradelio.mozido.shared.widgets.edittext.ValidationEditText;

public class AmountPayBillPagePresenter extends PagePresenter {

    public static interface Delegate {
        void selectedAmount(Money amount, String dv, String token);
    }

    private Delegate delegate;
    /**
     * Rebuilt on every Continue click, and only then.
     */
    private Money amount;
    /**
     * Holds the token passed to setup until Continue overwrites it with the typed value, which
     * happens only when a token is required.
     */
    private String token;
    private String dv;

    // XML Elements
    private final TextView dvTextView;
    private final TextView tokenTextView;
    private final TextView sendTokenLabel;
    private final TextView tokenValue;
    private final EditText amountEditText;
    private final ValidationEditText dvEditText;
    private final ValidationEditText tokenEditText;
    private final Button btnContinue;

    // From transaction
    private boolean dvRequired;
    private boolean tokenRequired;
    private String companyName;
    private String accountNumber;
    private Money fee;

    // XML Tags
    private static final String DV_LABEL = "dvLabel";
    private static final String TOKEN_LABEL = "tokenLabel";
    private static final String SEND_TOKEN_LABEL_TAG = "sendToken";
    private static final String SEND_TOKEN_TAG = "tokenValue";
    private static final String ENTER_AMOUNT_TAG = "amount";
    private static final String ENTER_DV_TAG = "dv";
    private static final String ENTER_TOKEN_TAG = "token";
    private static final String BTN_CONTINUE_TAG = "btnContinue";
    private static final String COMPANY_NAME_TAG = "companyNameValue";
    private static final String ACCOUNT_NUMBER_TAG = "accountNumberValue";
    private static final String FEE_TAG = "feeValue";


    public AmountPayBillPagePresenter(Context context, Delegate delegate) {
        super(context, R.layout.activity_pay_bill_enter_amount);

        this.delegate = delegate;

        // Components
        this.dvTextView = (TextView) findViewWithTag(DV_LABEL);
        this.tokenTextView = (TextView) findViewWithTag(TOKEN_LABEL);
        this.sendTokenLabel = (TextView) findViewWithTag(SEND_TOKEN_LABEL_TAG);
        this.tokenValue = (TextView) findViewWithTag(SEND_TOKEN_TAG);
        this.amountEditText = (ValidationEditText) findViewWithTag(ENTER_AMOUNT_TAG);
        // setFilters replaces any filters the view already had with this single money filter.
        this.amountEditText.setFilters(new InputFilter[] {new MoneyInputFilter()});
        this.amountEditText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Re-evaluates Continue on each keystroke in the amount field.
                validate();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        this.dvEditText = (ValidationEditText) findViewWithTag(ENTER_DV_TAG);
        this.dvEditText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // DV edits can enable or disable Continue only when dvRequired is set, but
                // validate runs on every DV edit.
                validate();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        this.tokenEditText = (ValidationEditText) findViewWithTag(ENTER_TOKEN_TAG);
        this.tokenEditText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                validate();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        this.btnContinue = (Button) findViewWithTag(BTN_CONTINUE_TAG);
        this.btnContinue.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(final View v) {
                // Multiplies the typed value by 100 and rounds to the nearest long, so "12.34"
                // becomes 1234 and "0.29" becomes 29 even though 0.29 * 100 is 28.999999999999996
                // in double arithmetic. parseDouble throws on text it cannot parse; validate keeps
                // the button disabled for empty text, "0" and text ending in '.'.
                amount = new Money();
                double amountValueInCent = Double.parseDouble(amountEditText.getText().toString()) * 100;
                long amountLongValue = Math.round(amountValueInCent);
                amount.setAmount(Long.valueOf(amountLongValue));
                amount.setCurrency(fee.getCurrency());
                // When a field is not required its value is left as given to setup, so the
                // Delegate still receives the DV and token from the transaction.
                if (dvRequired) dv = dvEditText.getText().toString();
                if (tokenRequired) token = tokenEditText.getText().toString();
                delegate.selectedAmount(amount, dv, token);
            }
        });
    }

    /**
     * Stores the transaction data, then calls prepare to update the visible labels and fields.
     */
    public void setup(String companyName, String accountNumber, Money fee, String dv, boolean dvRequired, String token, boolean tokenRequired) {
        this.companyName = companyName;
        this.accountNumber = accountNumber;
        this.fee = fee;
        this.dvRequired = dvRequired;
        this.dv = dv;
        this.tokenRequired = tokenRequired;
        this.token = token;
        this.prepare();
    }

    private void prepare() {
        TextView companyNameTv = (TextView) findViewWithTag(COMPANY_NAME_TAG);
        TextView accountNumberTv = (TextView) findViewWithTag(ACCOUNT_NUMBER_TAG);
        TextView feeTv = (TextView) findViewWithTag(FEE_TAG);

        companyNameTv.setText(this.companyName);
        accountNumberTv.setText(this.accountNumber);
        // Formats the fee from minor units as dollars with two decimals, so an amount of 1250
        // becomes "$12.50". The comma is replaced because String.format uses the default locale,
        // which may write the decimal separator as ','.
        feeTv.setText("$" + String.format("%.2f", (((double) this.fee.getAmount().longValue()) / 100)).replace(',', '.'));

        if (!dvRequired) {
            hideField(dvEditText, dvTextView);
        }
        else {
            showField(dvEditText, dvTextView);
        }
        // When no token is required, the send-token label and value are hidden and the value is
        // cleared.
        if (!tokenRequired) {
            hideField(tokenEditText, tokenTextView);
            sendTokenLabel.setVisibility(View.GONE);
            tokenValue.setVisibility(View.GONE);
            tokenValue.setText("");
        }
        else {
            showField(tokenEditText, tokenTextView);
            sendTokenLabel.setVisibility(View.VISIBLE);
            tokenValue.setVisibility(View.VISIBLE);
            tokenValue.setText(this.token);
        }
        // showField switches the amount key to NEXT whenever a DV or token field is shown, so DONE
        // is set here only when neither field is shown.
        if (!dvRequired && !tokenRequired) {
            amountEditText.setImeOptions(EditorInfo.IME_ACTION_DONE);
        }
        // Fills the DV input from setup even when the field is hidden; the resulting text change
        // also runs validate.
        dvEditText.setText(this.dv);
    }

    private void validate() {
        String amountValidatedText = this.amountEditText.getText().toString();
        String dvValidatedText = this.dvEditText.getText().toString();
        String tokenValidatedText = this.tokenEditText.getText().toString();

        // The amount must be non-empty, must not end with '.', and must not be exactly "0".
        // isLastCharValid runs only after the length check, so it never sees an empty string.
        if (amountValidatedText == null ||
                amountValidatedText.length() == 0 ||
                !this.isLastCharValid(amountValidatedText) ||
                "0".equals(amountValidatedText)) {
                btnContinue.setEnabled(false);
        }
        else {
            // With a valid amount, each required field must also be non-empty. For example, with
            // only dvRequired set, an empty token field does not block Continue.
            if (!dvRequired && !tokenRequired) {
                btnContinue.setEnabled(true);
            }
            else if ((!dvRequired || (dvValidatedText != null && dvValidatedText.length() != 0)) &&
                    (!tokenRequired || (tokenValidatedText != null && tokenValidatedText.length() != 0))) {
                btnContinue.setEnabled(true);
            }
            else {
                btnContinue.setEnabled(false);
            }
        }
    }

    private boolean isLastCharValid(String validatedText) {
        // True when the last character is anything other than '.', so "12." is rejected and "12.5"
        // is accepted.
        return (validatedText.charAt(validatedText.length() - 1) != '.' ? true : false);
    }

    private void hideField(EditText editText, TextView textView) {
        editText.setVisibility(View.GONE);
        textView.setVisibility(View.GONE);
    }

    private void showField(EditText editText, TextView textView) {
        editText.setVisibility(View.VISIBLE);
        textView.setVisibility(View.VISIBLE);
        // Makes the keyboard's action on the amount field move on to the newly shown input.
        this.amountEditText.setImeOptions(EditorInfo.IME_ACTION_NEXT);
    }

    /**
     * setText fires the text watchers, so validate runs and Continue becomes disabled once the
     * amount is empty.
     */
    public void cleanFields() {
        this.amountEditText.setText("");
        this.dvEditText.setText("");
        this.tokenEditText.setText("");
    }
}
