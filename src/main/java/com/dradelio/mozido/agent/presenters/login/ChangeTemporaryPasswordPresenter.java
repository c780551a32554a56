/*
 * Lets a user replace a temporary password with a new one, entered twice. The caller sets the
 * current password through setOldPassword, and the validator callback compares both fields with it
 * on each change to colour the fields, enable Continue, and show either a help note or an error.
 * Continue sends the old and new passwords to AccountFacade.setPassword. A response that lacks a
 * result or a confirmation id shows an error. Otherwise a confirmation dialog appears, and only
 * its dismissal hands the new password to the Delegate to log in.
 */
package com.dradelio.mozido.agent.presenters.login;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.dradelio.mozido.agent.R;
import com.dradelio.mozido.shared.core.presenter.PagePresenter;
import com.dradelio.mozido.shared.model.ConfirmationInfo;
import com.dradelio.mozido.shared.model.response.SetPasswordResponse;
import com.dradelio.mozido.shared.serverfacade.AccountFacade;
import com.dradelio.mozido.shared.serverfacade.OperationCallback;
import com.dradelio.mozido.shared.util.TextFieldValidator;
import com.dradelio.mozido.shared.widgets.ConfirmationDialog;
import com.dradelio.mozido.shared.widgets.edittext.ValidationEditText;

public class ChangeTemporaryPasswordPresenter extends PagePresenter{

	public interface Delegate {
		void loginWithNewPassword(String password);
	}

	private final Delegate delegate;

	private final ValidationEditText edtConfirm;
	private final ValidationEditText edtNew;
	/**
	 * Read both by the validator callback and by onContinue; it must be set through setOldPassword
	 * before the fields change, because the callback calls equals on it.
	 */
	private String oldPassword;

	public ChangeTemporaryPasswordPresenter(Context context, final Delegate delegate) {
		super(context, R.layout.change_temporary_password);

		this.delegate = delegate;

		final Button continueBtn = (Button) findViewById(R.id.continueBtn);
		this.edtConfirm = (ValidationEditText) findViewWithTag("edtConfirm");
		this.edtNew = (ValidationEditText) findViewWithTag("edtNew");
		final TextView error = (TextView) findViewWithTag("error");
		final TextView note = (TextView) findViewWithTag("changePassNote");

		continueBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				onContinue();
			}
		});

		// Watches both fields; the valid flag passed to the callback comes from the validator's
		// own checks, on top of which the match and reuse rules below are applied.
		TextFieldValidator validator = new TextFieldValidator(new EditText[] { edtNew, edtConfirm });
		validator.setCallback(new TextFieldValidator.ValidationCallback() {
			@Override
			public void validationUpdated(boolean valid) {

				String oldPassword = ChangeTemporaryPasswordPresenter.this.oldPassword;
				String strNewPassword = edtNew.getText().toString();
				String strNewConfirm = edtConfirm.getText().toString();

				// Field outlines: a matching non-empty pair turns both fields valid, a
				// non-matching pair with both fields filled turns both invalid, and otherwise the
				// outlines are left as they were.
				if(strNewConfirm.equals(strNewPassword) && strNewConfirm.length() > 0){
					setValidState();
				}
				else if(strNewConfirm.length() > 0 && strNewPassword.length() > 0){
					setInvalidState();
				}

				// Continue is enabled only when the validator accepts the input, the two entries
				// match and they differ from the old password. For example, old "abc" with both
				// fields "abc" falls to the next branch and shows the same-password error.
				if(valid && strNewConfirm.equals(strNewPassword) && !oldPassword.equals(strNewPassword)){

					continueBtn.setEnabled(true);
					error.setVisibility(View.GONE);
					note.setVisibility(View.VISIBLE);
				}
				else if(valid && strNewConfirm.equals(strNewPassword) && oldPassword.equals(strNewPassword)){

					continueBtn.setEnabled(false);
					error.setVisibility(View.VISIBLE);
					error.setText(getErrorMessage(R.string.activityProfile_samePasswordError));
					note.setVisibility(View.GONE);
				}
				else if(valid && !strNewConfirm.equals(strNewPassword)){

					continueBtn.setEnabled(false);
					error.setVisibility(View.VISIBLE);
					error.setText(getErrorMessage(R.string.activityProfile_passwordsNotMatch));
					note.setVisibility(View.GONE);
				}
				else if(!valid) {
					continueBtn.setEnabled(false);
					error.setVisibility(View.GONE);
					note.setVisibility(View.VISIBLE);
				}
			}
		});

	}

	public  void setOldPassword(String password) {

		this.oldPassword = password;
	}

	private void setValidState(){

		edtNew.setValidState();
		edtConfirm.setValidState();
	}

	private void setInvalidState(){

		edtNew.setInvalidState();
		edtConfirm.setInvalidState();
	}

	private void onContinue() {

		final String newPassword = edtNew.getText().toString();

		// Only the first field is sent, because Continue can only be pressed once both fields
		// match.
		AccountFacade.setPassword(oldPassword, newPassword,
				new OperationCallback<SetPasswordResponse>(this) {
					@Override
					protected void onResponse(SetPasswordResponse response) {
						// A missing response or result is reported with the same generic
						// change-password error as a bad confirmation.
						if (response == null || response.getSetPasswordResult() == null) {
							ChangeTemporaryPasswordPresenter.this.showError(R.string.activityProfile_changePasswordError);
							return;
						}
						ConfirmationInfo confirmationInfo = response.getSetPasswordResult().getConfirmationInfo();
						// The change only counts as done when the confirmation carries a non-empty
						// id.
						if (confirmationInfo == null || confirmationInfo.getId() == null || confirmationInfo.getId().length() <= 0){
							ChangeTemporaryPasswordPresenter.this.showError(R.string.activityProfile_changePasswordError);
							return;
						}

						// Login waits for the dialog to be dismissed; newPassword is captured as
						// final so the listener sends what was submitted, even if the field
						// changes later.
						Dialog dialog = new ConfirmationDialog(getContext(), R.string.activityProfile_passwordChangeSuccess);
						dialog.show();
						dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
							@Override
							public void onDismiss(DialogInterface dialogInterface) {
								delegate.loginWithNewPassword(newPassword);
							}
						});
					}
				});
	}

	/**
	 * Builds "message tryAgain" with the message in bold red and the suffix in black. For a
	 * 10-character message, the red and bold spans cover 0 to 10, and the black span starts at 11,
	 * just past the space.
	 */
	private SpannableStringBuilder getErrorMessage(int id)
	{
		String strMessage = getContext().getString(id);
		SpannableStringBuilder resultmessage = new SpannableStringBuilder(strMessage + " " + getContext().getString(R.string.activityProfile_tryAgain));
		if(strMessage != null)
		{
			resultmessage.setSpan(new ForegroundColorSpan(Color.RED), 0, strMessage.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
			resultmessage.setSpan(new StyleSpan(Typeface.BOLD), 0, strMessage.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
			resultmessage.setSpan(new ForegroundColorSpan(Color.BLACK), strMessage.length() + 1, resultmessage.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
		}
		return resultmessage;
	}
}
