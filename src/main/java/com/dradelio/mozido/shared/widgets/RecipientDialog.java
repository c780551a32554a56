/*
 * A plain Dialog that collects a recipient's first name, last name and mobile phone. A
 * TextFieldValidator over the three fields turns the OK button on and off. Pressing OK hands the
 * three texts to the Callback and closes the dialog. The setters let callers prefill the fields
 * before show.
 */
package com.dradelio.mozido.shared.widgets;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.dradelio.mozido.shared.core.application.AppResources;
import com.dradelio.mozido.shared.util.TextFieldValidator;

public final class RecipientDialog {
	private final Dialog dialog;
	private final EditText txtFirstName;
	private final EditText txtLastName;
	private final EditText txtMobilePhone;
	private final Button button;
	private final TextFieldValidator validator;
	private Callback callback;
	
	public RecipientDialog(final Context context) {
		dialog = new Dialog(context);
		dialog.setContentView(AppResources.recipientDialogLayoutId);
		
		txtFirstName = (EditText) dialog.findViewById(AppResources.recipientDialogTxtFirstName);
		txtLastName = (EditText) dialog.findViewById(AppResources.recipientDialogTxtLastName);
		txtMobilePhone = (EditText) dialog.findViewById(AppResources.recipientDialogTxtMobilePhone);
		
		button = (Button) dialog.findViewById(AppResources.recipientDialogBtnOk);
		// OK stays disabled until the validator reports the three fields valid.
		button.setEnabled(false);
		button.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(final View v) {
				// The three values are read at click time, so later edits or prefills are
				// included. The dialog is dismissed whether or not a callback is registered.
				if (callback != null) callback.onContactInfoComplete(txtFirstName.getText().toString(), txtLastName.getText().toString(), txtMobilePhone.getText().toString());
				dialog.dismiss();
			}
		});
		
		// The validator is built from the dialog and the three field ids, and its result is copied
		// directly onto the button's enabled state.
		validator = new TextFieldValidator(dialog, AppResources.recipientDialogTxtFirstName, AppResources.recipientDialogTxtLastName, AppResources.recipientDialogTxtMobilePhone);
		validator.setCallback(new TextFieldValidator.ValidationCallback() {
			
			@Override
			public void validationUpdated(final boolean isValid) {
				button.setEnabled(isValid);
			}
		});
	}

	/**
	 * Prefills the field shown when the dialog opens. Together with setLastName and
	 * setMobilePhone, it is meant to be called before show.
	 */
	public void setFirstName(final String firstName) {
		txtFirstName.setText(firstName);
	}
	
	public void setLastName(final String lastName) {
		txtLastName.setText(lastName);
	}
	
	public void setMobilePhone(final String mobilePhone) {
		txtMobilePhone.setText(mobilePhone);
	}
	
	public interface Callback {
		public void onContactInfoComplete(String firstName, String lastName, String mobilePhone);
	}

	public void setCallback(final Callback callback) {
		this.callback = callback;
	}

	public void show() {
		dialog.show();
	}
}
