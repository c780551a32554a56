/*
 * Drives the change-password page. A TextFieldValidator watches the three ValidationEditText
 * fields, and its callback sets the field states, the Save button, the error line and a password
 * note. The note is visible exactly when no error is shown. Save sends the old and new password
 * through AccountFacade.setPassword. Only a reply with a non-empty confirmation id counts as
 * success, which shows a dialog that returns to the previous page when dismissed.
 * setPageInitialState clears all three fields and resets their marks.
 */
package com.dradelio.mozido.agent.presenters.profile;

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
import com.dradelio.mozido.shared.widgets.textview.RobotoTextView;

public class ProfileChangePasswordPresenter extends PagePresenter
{
	private final ValidationEditText edtOld;
	private final ValidationEditText edtNew;
	private final ValidationEditText edtConfirm;

	private final String tryAgainText;

	public ProfileChangePasswordPresenter(Context context)
	{
		super(context, R.layout.activity_profile_password);

		// These views are kept as final locals because only the anonymous listeners below read
		// them, and Java requires captured locals to be final.
		final Button btnSave = (Button) findViewWithTag("btnSave");
		final TextView error = (TextView) findViewWithTag("error");
		final TextView note = (TextView) findViewWithTag("changePassNote");

		edtOld = (ValidationEditText) findViewWithTag("edtOld");
		edtNew = (ValidationEditText) findViewWithTag("edtNew");
		edtConfirm = (ValidationEditText) findViewWithTag("edtConfirm");

		// Save starts disabled until the validator callback finds every condition met.
		btnSave.setEnabled(false);
		btnSave.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				onSave();
			}
		});

		TextFieldValidator v = new TextFieldValidator(new EditText[] { edtOld, edtNew, edtConfirm });
		v.setCallback(new TextFieldValidator.ValidationCallback()
		{
			@Override
			public void validationUpdated(boolean valid)

			{
				String oldPassword = edtOld.getText().toString();
				String password = edtNew.getText().toString();
				String confirm = edtConfirm.getText().toString();

				// Matching non-empty new and confirm values mark both fields valid, and differing
				// non-empty values mark both invalid. If either field is empty, both keep their
				// state, so a pair still being typed is not flagged.
				if (confirm.equals(password) && confirm.length() > 0)
				{
					edtNew.setValidState();
					edtConfirm.setValidState();
				}
				else if (confirm.length() > 0 && password.length() > 0)
				{
					edtNew.setInvalidState();
					edtConfirm.setInvalidState();
				}

				// Exactly one branch runs for each combination. For example, with old "abc" and
				// new and confirm both "abd", Save is enabled and the note shows. With both at
				// "abc", the same-password error replaces the note. When the validator reports
				// invalid, Save is disabled, the error is hidden and the note returns.
				if (valid && confirm.equals(password) && !oldPassword.equals(password))
				{
					btnSave.setEnabled(true);
					error.setVisibility(View.GONE);
					note.setVisibility(View.VISIBLE);
				}
				else if (valid && confirm.equals(password) && oldPassword.equals(password))
				{
					btnSave.setEnabled(false);
					error.setVisibility(View.VISIBLE);
					error.setText(getErrorMessage(R.string.activityProfile_samePasswordError));
					note.setVisibility(View.GONE);
				}
				else if (valid && !confirm.equals(password))
				{
					btnSave.setEnabled(false);
					error.setVisibility(View.VISIBLE);
					error.setText(getErrorMessage(R.string.activityProfile_passwordsNotMatch));
					note.setVisibility(View.GONE);
				}
				else if (!valid)
				{
					btnSave.setEnabled(false);
					error.setVisibility(View.GONE);
					note.setVisibility(View.VISIBLE);
				}
			}
		});
		setHeader(R.string.pageChangePassword_header);
		setTitle(R.string.activityProfile_changePassword);

		// getErrorMessage appends this text to every error message it builds.
		tryAgainText = getContext().getString(R.string.activityProfile_tryAgain);
	}

	@Override
	public void setPageInitialState()
	{
		// The old field here is a ValidationEditText, so all three fields get their state reset.
		edtConfirm.setText("");
		edtConfirm.setNormalState();

		edtNew.setText("");
		edtNew.setNormalState();

		edtOld.setText("");
		edtOld.setNormalState();
	}

	private void onSave()
	{
		String oldPassword = edtOld.getText().toString();
		String password = edtNew.getText().toString();

		// The callback is bound to this presenter, and success needs a result whose confirmation
		// has a non-empty id.
		AccountFacade.setPassword(oldPassword, password, new OperationCallback<SetPasswordResponse>(this)
		{
			@Override
			protected void onResponse(SetPasswordResponse response)
			{
				if (response != null && response.getSetPasswordResult() != null)
				{
					ConfirmationInfo confirmationInfo = response.getSetPasswordResult().getConfirmationInfo();

					if (confirmationInfo != null && confirmationInfo.getId() != null
							        && confirmationInfo.getId().length() > 0)
					{
						Dialog mainDialog = new ConfirmationDialog(getContext(),
								        R.string.activityProfile_passwordChangeSuccess);
						mainDialog.show();
						// The previous page is shown only once the user dismisses the success
						// dialog, and the return stops the error below from also showing.
						mainDialog.setOnDismissListener(new DialogInterface.OnDismissListener()
						{
							@Override
							public void onDismiss(DialogInterface dialog)
							{
								ProfileChangePasswordPresenter.this.showPreviousPage();
							}
						});
						return;
					}
				}

				// Any null response, null result, or missing or empty confirmation id ends here.
				ProfileChangePasswordPresenter.this.showError(R.string.activityProfile_changePasswordError);
			}
		});
	}

	private void setHeader(int headerIdRes)
	{
		// The header and rule are optional in the layout, so both lookups are null-checked before
		// use.
		RobotoTextView header = (RobotoTextView) this.findViewWithTag("txtHeader");

		if (header != null)
		{
			String headerText = this.getContext().getString(headerIdRes);
			header.setText(headerText.toUpperCase());
		}

		View horizontalRule = this.findViewWithTag("horizontalRule");
		if (horizontalRule != null)
		{
			horizontalRule.setVisibility(View.VISIBLE);
		}
	}

	private void setTitle(int titleIdRes)
	{
		RobotoTextView title = (RobotoTextView) findViewById(R.id.txtMenuBarContext);
		title.setText(titleIdRes);
	}

	private SpannableStringBuilder getErrorMessage(int errorIdRes)
	{
		String errorMessage = getContext().getString(errorIdRes);

		// Built like the PIN page's message, but with the error part also bold. For an 8-character
		// error, characters 0 to 7 are red and bold, index 8 is the unstyled space, and black runs
		// from 9 to the end.
		SpannableStringBuilder resultmessage = new SpannableStringBuilder(errorMessage + " " + tryAgainText);

		if (errorMessage != null)
		{
			resultmessage.setSpan(new ForegroundColorSpan(Color.RED), 0, errorMessage.length(),
					        Spannable.SPAN_INCLUSIVE_INCLUSIVE);
			resultmessage.setSpan(new StyleSpan(Typeface.BOLD), 0, errorMessage.length(),
					        Spannable.SPAN_INCLUSIVE_INCLUSIVE);
			resultmessage.setSpan(new ForegroundColorSpan(Color.BLACK), errorMessage.length() + 1,
					        resultmessage.length(),
					        Spannable.SPAN_INCLUSIVE_INCLUSIVE);
		}
		return resultmessage;
	}
}
