/*
 * Adds to the non-empty check a rule that each watched field holds exactly the configured phone
 * number length.
 */
package com.dradelio.mozido.shared.util;

import android.view.View;
import android.widget.EditText;

import com.dradelio.mozido.shared.core.application.AppSettings;

public class PhoneNumberFieldValidator extends TextFieldValidator {

	public PhoneNumberFieldValidator(View view, int... viewIds) {

		super(view, viewIds);
	}

    @Override
    public boolean isValid() {

        if (super.isValid()) {
            for (EditText field : getFields()) {
                // A configured length of zero or less turns the length check off; with length 9,
                // an 8-character entry fails.
                if (AppSettings.getPhoneNumberLength() > 0
                        && AppSettings.getPhoneNumberLength() != field.getText().length()) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }
}
