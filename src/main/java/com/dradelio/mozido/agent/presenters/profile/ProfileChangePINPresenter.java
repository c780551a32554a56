/*
 * Drives the change-PIN page. The constructor finds its views by tag and puts a TextFieldValidator
 * over the old, new and confirm fields. The validator's callback keeps the field states, the error
 * line and the Save button in step with what is typed. Pressing Save sends the old and new PIN
 * through AccountFacade.setPin. A reply with a non-empty confirmation id shows a success dialog
 * that returns to the previous page when dismissed; any other reply shows an error.
 * setPageInitialState clears the fields so that a reused page starts empty.
 */
package com.dradelio.mozido.agent.presenters.profile;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.dradelio.mozido.agent.R;
import com.dradelio.mozido.shared.core.presenter.PagePresenter;
import com.dradelio.mozido.shared.model.ConfirmationInfo;
import com.dradelio.mozido.shared.model.response.SetPinResponse;
import com.dradelio.mozido.shared.serverfacade.AccountFacade;
import com.dradelio.mozido.shared.serverfacade.OperationCallback;
import com.dradelio.mozido.shared.util.TextFieldValidator;
import com.dradelio.mozido.shared.widgets.ConfirmationDialog;
import com.dradelio.mozido.shared.widgets.edittext.ValidationEditText;
import com.dradelio.mozido.shared.widgets.textview.RobotoTextView;

public class ProfileChangePINPresenter extends PagePresenter
{
	private final EditText edtOld;
	private final ValidationEditText edtNew;
	private final ValidationEditText edtConfirm;
	private final Button btnSave;
	private final TextView error;

	private final String tryAgainText;

	public ProfileChangePINPresenter(Context context)
	{
		super(context, R.layout.activity_profile_pin);

		// The layout must tag its views with these exact strings, because a missing tag yields
		// null here and the later calls on that view would fail.
		edtOld = (EditText) findViewWithTag("edtOld");
		edtNew = (ValidationEditText) findViewWithTag("edtNew");
		edtConfirm = (ValidationEditText) findViewWithTag("edtConfirm");
		btnSave = (Button) findViewWithTag("btnSave");
		error = (TextView) findViewWithTag("error");

		tryAgainText = getContext().getString(R.string.activityProfile_tryAgain);

		// Save starts disabled, and only the validator callback below can turn it on.
		btnSave.setEnabled(false);
		btnSave.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				onSave();
			}
		});

		TextFieldValidator v = new TextFieldValidator(new EditText[] { edtOld, edtNew, edtConfirm }) ;
		v.setCallback(new TextFieldValidator.ValidationCallback()
		{
			@Override
			public void validationUpdated(boolean valid)
			{
				// Field colouring comes first. Matching non-empty new and confirm values mark both
				// fields valid, and differing non-empty values mark both invalid. If either is
				// empty, both keep their current state, so a half-typed pair is not flagged.
				String confirm = edtConfirm.getText().toString();
				String oldPin = edtOld.getText().toString();
				String pin = edtNew.getText().toString();

				if (confirm.equals(pin) && confirm.length() > 0)
				{
					edtNew.setValidState();
					edtConfirm.setValidState();
				}
				else if (confirm.length() > 0 && pin.length() > 0)
				{
					edtNew.setInvalidState();
					edtConfirm.setInvalidState();
				}

				// Exactly one branch runs for each combination of the validator flag and the two
				// comparisons. For example, with old "1234" and new and confirm both "5678", Save
				// is enabled; with new and confirm both "1234", the same-PIN error shows and Save
				// stays off.
				if (valid && confirm.equals(pin) && !oldPin.equals(pin))
				{
					error.setVisibility(View.GONE);
					btnSave.setEnabled(true);
				}
				else if (valid && confirm.equals(pin) && oldPin.equals(pin))
				{
					error.setVisibility(View.VISIBLE);
					error.setText(getErrorMessage(R.string.activityProfile_samePINError));
					btnSave.setEnabled(false);
				}
				else if (valid && !confirm.equals(pin))
				{
					error.setVisibility(View.VISIBLE);
					error.setText(getErrorMessage(R.string.activityProfile_pinsNotMatch));
					btnSave.setEnabled(false);
				}
				else if (!valid)
				{
					btnSave.setEnabled(false);
					error.setVisibility(View.GONE);
				}
			}
		});

		setHeader(R.string.pageChangePIN_header);
		setTitle(R.string.activityProfile_changePassword);
	}

	@Override
	public void setPageInitialState()
	{
		// edtOld is a plain EditText, so only the two ValidationEditText fields have a visual
		// state to reset.
		edtOld.setText("");

		edtNew.setText("");
		edtNew.setNormalState();

		edtConfirm.setText("");
		edtConfirm.setNormalState();
	}

	private void onSave() {
		String oldPin = edtOld.getText().toString();
		String pin = edtNew.getText().toString();
		// The callback is bound to this presenter. onResponse counts the change as done only when
		// the reply holds a result whose confirmation carries a non-empty id.
		AccountFacade.setPin(oldPin, pin, new OperationCallback<SetPinResponse>(this)
		{
			@Override
			protected void onResponse(SetPinResponse response)
			{
				if (response != null && response.getSetPinResult() != null)
				{
					ConfirmationInfo confirmationInfo = response.getSetPinResult().getConfirmationInfo();

					if (confirmationInfo != null && confirmationInfo.getId() != null && confirmationInfo.getId().length() > 0)
					{
						Dialog mainDialog = new ConfirmationDialog(getContext(), R.string.activityProfile_pinChangeSuccess);
						mainDialog.show();

						// The page is left only after the user dismisses the dialog, and the
						// return keeps the error below from also showing.
						mainDialog.setOnDismissListener(new DialogInterface.OnDismissListener()
						{
							@Override
							public void onDismiss(DialogInterface dialog)
							{
								ProfileChangePINPresenter.this.showPreviousPage();
							}
						});
						return;
					}
				}

				// Reached for a null response, a null result, or a missing or empty confirmation
				// id.
				ProfileChangePINPresenter.this.showError(R.string.activityProfile_changePINError);
			}
		});
	}

	private void setHeader(int headerIdRes)
	{
		// The header and the rule are looked up by tag and may be absent from the layout, hence
		// the null checks; the title in setTitle is looked up by id and is not checked.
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

	private SpannableStringBuilder getErrorMessage(int errorIdRes) {
		String errorMessage = getContext().getString(errorIdRes);

		// The message is the error text, then a space, then the try-again text. For a 10-character
		// error, red covers characters 0 to 9, the space at index 10 gets neither colour, and
		// black runs from 11 to the end.
		SpannableStringBuilder resultmessage = new SpannableStringBuilder(errorMessage + " " + tryAgainText);

		if (errorMessage != null) {
			resultmessage.setSpan(new ForegroundColorSpan(Color.RED), 0, errorMessage.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
			resultmessage.setSpan(new ForegroundColorSpan(Color.BLACK), errorMessage.length() + 1, resultmessage.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
		}
		return resultmessage;
	}
}
