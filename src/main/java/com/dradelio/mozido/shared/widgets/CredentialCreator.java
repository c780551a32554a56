/*
 * Builds a plain dialog that asks for a credential twice and hands it to a callback once both
 * entries agree. A TextFieldValidator watches the two fields and reports whether they pass its
 * checks. The listener adds an equality test and switches both field states and the OK button
 * together. Callers set labels, input type, masking and the callback, then call show; OK reports
 * the first field's text and dismisses the dialog.
 */
package com.dradelio.mozido.shared.widgets;

import android.app.Dialog;
import android.content.Context;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.dradelio.mozido.shared.core.application.AppResources;
import com.dradelio.mozido.shared.util.TextFieldValidator;
import com.dradelio.mozido.shared.widgets.edittext.ValidationEditText;

/**
 * Facade for creating credential dialogs.
 */
public final class CredentialCreator {
    /**
     * Optional receiver; while it is null, pressing OK only dismisses the dialog.
     */
    private Callback callback;
    private final Dialog dialog;
    private final ValidationEditText textField1;
    private final ValidationEditText textField2;
    private final Button button;
    private final TextFieldValidator validator;

    public CredentialCreator(Context context) {
        dialog = new Dialog(context);
        dialog.setContentView(AppResources.createCredentialLayoutId);

        button = ((Button) dialog.findViewById(AppResources.createCredentialBtnOk));
        // Starts disabled and is enabled only by the validation listener, so OK can't fire before
        // both entries have been checked and matched.
        button.setEnabled(false);

        textField1 = ((ValidationEditText) dialog.findViewById(AppResources.createCredentialTxtField1));
        textField2 = ((ValidationEditText) dialog.findViewById(AppResources.createCredentialTxtField2));

        validator = new TextFieldValidator(dialog,
                AppResources.createCredentialTxtField1,
                AppResources.createCredentialTxtField2);
        validator.setCallback(new TextFieldValidator.ValidationCallback() {
            public void validationUpdated(boolean valid) {
                // Both tests are needed: even when the validator reports valid, entries "abc1" and
                // "abc2" differ, so control takes the else branch, both fields return to normal
                // state and OK is disabled.
                if (valid && textField1.getText().toString().equals(textField2.getText().toString())) {
                    textField1.setValidState();
                    textField2.setValidState();
                    button.setEnabled(true);
                } else {
                    textField1.setNormalState();
                    textField2.setNormalState();
                    button.setEnabled(false);
                }
            }
        });

        button.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Only the first field is read, because the button is enabled only after both
                // fields held the same text.
                if (callback != null) callback.onCredentialCreated(textField1.getText().toString());
                dialog.dismiss();
            }
        });
    }

    public void setDialogTitle(int stringId) {
        dialog.setTitle(stringId);
    }

    public void setInputLbl1Text(int stringId) {
        (((TextView) dialog.findViewById(AppResources.createCredentialLblField1)))
                .setText(stringId);
    }

    public void setInputLbl2Text(int stringId) {
        (((TextView) dialog.findViewById(AppResources.createCredentialLblField2)))
                .setText(stringId);
    }

    /**
     * Both fields get the same input type so the two entries are typed alike before they are
     * compared.
     */
    public void setInputType(int inputType) {
        textField1.setInputType(inputType);
        textField2.setInputType(inputType);
    }

    public void showAsPassword() {
        // Both fields are masked so neither entry reveals the typed credential.
        textField1.setTransformationMethod(PasswordTransformationMethod.getInstance());
        textField2.setTransformationMethod(PasswordTransformationMethod.getInstance());
    }

    public interface Callback {
        public void onCredentialCreated(String credential);
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public void show() {
        dialog.show();
    }
}
