/*
 * Shows a phone number entry page whose continue button is enabled only while
 * PhoneNumberFieldValidator reports the number as valid. Clicking the button converts the typed
 * text with DataUtils.getFullPhoneNumber and passes the result to the Delegate.
 */
package com.dradelio.mozido.agent.presenters;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import com.dradelio.mozido.agent.R;
import com.dradelio.mozido.shared.core.presenter.PagePresenter;
import com.dradelio.mozido.shared.util.DataUtils;
import com.dradelio.mozido.shared.util.PhoneNumberFieldValidator;
import com.dradelio.mozido.shared.util.TextFieldValidator;
import com.dradelio.mozido.shared.widgets.edittext.ValidationEditText;

public final class AccountPagePresenter extends PagePresenter {

	public interface Delegate {
		void accountEntered(String account);
	}

	public AccountPagePresenter(Context context, final Delegate delegate) {
		super(context, R.layout.page_account);

		final ValidationEditText edtPhone = (ValidationEditText) findViewById(R.id.cashInRecipientNumber);
		final Button btnContinue = (Button) findViewWithTag("btnContinue");
		// Starts disabled and stays so until a validation callback reports a valid number.
		btnContinue.setEnabled(false);
		btnContinue.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				String account = edtPhone.getText().toString();

				account = DataUtils.getFullPhoneNumber(account);
				delegate.accountEntered(account);
			}
		});

		TextFieldValidator validator = new PhoneNumberFieldValidator(getView(),
				R.id.cashInRecipientNumber);
		validator
				.setCallback(new TextFieldValidator.ValidationCallback() {
					@Override
					public void validationUpdated(boolean valid) {
						// The field's valid look and the button's enabled state are switched from
						// the same flag, so they always agree.
						if (valid) {
							edtPhone.setValidState();
						} else {
							edtPhone.setNormalState();
						}

						btnContinue.setEnabled(valid);
					}
				});
	}
}
