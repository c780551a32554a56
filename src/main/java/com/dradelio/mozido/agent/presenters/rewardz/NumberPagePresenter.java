/*
 * Collects a phone number for lookup. The field's length is limited from app settings. A phone
 * number validator toggles both the field's visual state and the lookup button, which starts
 * disabled.
 */
package com.dradelio.mozido.agent.presenters.rewardz;

import android.content.Context;
import android.text.InputFilter;
import android.widget.Button;

import com.dradelio.mozido.agent.R;
import com.dradelio.mozido.shared.core.application.AppSettings;
import com.dradelio.mozido.shared.core.presenter.PagePresenter;
import com.dradelio.mozido.shared.util.DataUtils;
import com.dradelio.mozido.shared.util.PhoneNumberFieldValidator;
import com.dradelio.mozido.shared.util.TextFieldValidator;
import com.dradelio.mozido.shared.widgets.edittext.ValidationEditText;

public final class NumberPagePresenter extends PagePresenter {
	
	private ValidationEditText edtNumber;

    public NumberPagePresenter(final Context context) {
        super(context, R.layout.activity_rewardz_number);
        prepareEditLoginField();
        final Button btnContinue = (Button) findViewWithTag("btnLookup");
		final TextFieldValidator validator = new PhoneNumberFieldValidator(getView(), R.id.activityRewardz_number);        
        btnContinue.setEnabled(false);
		validator.setCallback(new TextFieldValidator.ValidationCallback() {
			@Override
			public void validationUpdated(final boolean valid) {
                // Valid input shows the valid state; anything else returns the field to its normal
                // state rather than an error state.
                if (valid) {
                    edtNumber.setValidState();
                } else {
                    edtNumber.setNormalState();
                }
                btnContinue.setEnabled(valid);
			}
		});
    }

    private void prepareEditLoginField() {
        edtNumber = (ValidationEditText)findViewById(R.id.activityRewardz_number);

        // A length of zero or less leaves the field unlimited; setFilters replaces any filters
        // already on the field.
        if (AppSettings.getPhoneNumberLength() > 0) {
            InputFilter[] fArray = new InputFilter[1];
            fArray[0] = new InputFilter.LengthFilter(AppSettings.getPhoneNumberLength());
            edtNumber.setFilters(fArray);
        }
    }

    /**
     * Returns the text as typed, while getNumber passes it through DataUtils.getFullPhoneNumber.
     */
    public String getNumberFieldValue() {
        return edtNumber.getText().toString();
    }

    public String getNumber() {
        final String login = edtNumber.getText().toString();
        return DataUtils.getFullPhoneNumber(login);
    }
}
