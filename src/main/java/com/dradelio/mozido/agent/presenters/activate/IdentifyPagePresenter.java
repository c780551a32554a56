/*
 * Collects activation data: a PIN and a password, each entered twice, three secret questions with
 * answers, a phone number and an activation code. Tapping continue hands all of it to the
 * delegate. Every watched text field shares one IdentifyChangedListener that reruns updateButton,
 * which enables continue only when all fields are filled and both pairs match. Two
 * TextFieldValidator callbacks separately mark the repeat fields as valid or invalid. The three
 * question spinners share one adapter and record their positions in OLD_BLOCKED_ITEMS, and that
 * array is pushed to all three spinners as their blocked list.
 */
package com.dradelio.mozido.agent.presenters.activate;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.dradelio.mozido.agent.R;
import com.dradelio.mozido.shared.core.application.AppResources;
import com.dradelio.mozido.shared.core.application.AppSettings;
import com.dradelio.mozido.shared.core.presenter.PagePresenter;
import com.dradelio.mozido.shared.model.Question;
import com.dradelio.mozido.shared.util.DataUtils;
import com.dradelio.mozido.shared.util.TextFieldValidator;
import com.dradelio.mozido.shared.widgets.edittext.ValidationEditText;
import com.dradelio.mozido.shared.widgets.spinner.CustomSpinner;
import com.dradelio.mozido.shared.widgets.spinner.QuestionSpinner;

import java.util.Arrays;
import java.util.List;

public class IdentifyPagePresenter extends PagePresenter {
	/**
	 * Serves both as the input-filter cap and as the exact length that updateButton and the PIN
	 * validator require, so a PIN must be exactly 4 characters.
	 */
	private static final int PIN_LENGTH = 4;
	/**
	 * Static, so every instance shares this array, and each constructor resets all three slots to
	 * -1. Slot 0 holds question1's position, slot 1 question2's and slot 2 question3's, each read
	 * in that spinner's beforeTextChanged.
	 */
	private static final Integer[] OLD_BLOCKED_ITEMS = new Integer[3];
	
	/**
	 * Maximum characters per answer, applied only through the input filter.
	 */
	private static final int ANSWERS_LENGTH_LIMIT = 75; 
	
	private String loginPhone;
	private QuestionSpinner<Question> question1;
	private QuestionSpinner<Question> question2;
	private QuestionSpinner<Question> question3;
	private ValidationEditText pin;
	private ValidationEditText pinAgain;
	private ValidationEditText password;
	private ValidationEditText passwordAgain;
	
	private ValidationEditText answer1;
	private ValidationEditText answer2;
	private ValidationEditText answer3;
	private ValidationEditText phoneNum;
	private ValidationEditText activationCode;
	private Button continueBtn;
	
	public interface Delegate {
		void identifyComplete(
			String pin,
			String password,
			Question question1,
			Question question2,
			Question question3,
			String answer1,
			String answer2,
			String answer3,
			String loginPhone,
			String code);
	}
	
	public IdentifyPagePresenter(Context context, final Delegate delegate) {
		super(context, R.layout.activity_identify);
		
		// The length limit has to be set up by looking the field up through getView(), because the
		// phoneNum field is not assigned until later in this constructor.
		setPhoneFieldLengthLimit();
		
		for(int i = 0; i < OLD_BLOCKED_ITEMS.length; i++) {
			OLD_BLOCKED_ITEMS[i] = -1;
		}
		
		// One adapter serves all three spinners, so each offers the same
		// AppResources.secretQuestions list.
		CustomSpinner.Adapter<Question> adapter = new CustomSpinner.Adapter<Question>() {
			@Override
            public String getTextFor(Question item) {
	            return item.getQuestionText();
            }
			
			@Override
			public List<Question> getData() {
				return AppResources.secretQuestions;
			}
		};
		
		question1 = (QuestionSpinner<Question>)findViewWithTag("question1");
		question1.setAdapter(adapter);
		
		question2 = (QuestionSpinner<Question>)findViewWithTag("question2");
		question2.setAdapter(adapter);
		
		question3 = (QuestionSpinner<Question>)findViewWithTag("question3");
		question3.setAdapter(adapter);
		IdentifyChangedListener changedListener = new IdentifyChangedListener();
		
		question1.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				// The question watchers do not call updateButton. The continue button is
				// re-evaluated only when one of the listened text fields changes.
				OLD_BLOCKED_ITEMS[0] = question1.getSelectedItemPosition(); 
				changeBlockedItems();
			}
			
			@Override
			public void afterTextChanged(Editable s) {}
		});
		
		question2.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				OLD_BLOCKED_ITEMS[1] = question2.getSelectedItemPosition();
				changeBlockedItems();
			}
			
			@Override
			public void afterTextChanged(Editable s) {}
		});
		
		question3.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				 OLD_BLOCKED_ITEMS[2] = question3.getSelectedItemPosition();
				changeBlockedItems();
			}
			
			@Override
			public void afterTextChanged(Editable s) {}
		});

		pin = (ValidationEditText)findViewWithTag("pin");
		pin.addTextChangedListener(changedListener);
		
		pinAgain = (ValidationEditText)findViewWithTag("pinAgain");
		pinAgain.addTextChangedListener(changedListener);
		
		password = (ValidationEditText)findViewWithTag("password");
		password.addTextChangedListener(changedListener);
		
		passwordAgain = (ValidationEditText)findViewWithTag("passwordAgain");
		passwordAgain.addTextChangedListener(changedListener);
		
		answer1 = (ValidationEditText)findViewWithTag("answer1");
		answer1.addTextChangedListener(changedListener);
		
		answer2 = (ValidationEditText)findViewWithTag("answer2");
		answer2.addTextChangedListener(changedListener);
		
		answer3 = (ValidationEditText)findViewWithTag("answer3");
		answer3.addTextChangedListener(changedListener);
		
		// No change listener is attached here, so editing the phone number alone does not
		// re-evaluate the continue button.
		phoneNum = (ValidationEditText)findViewWithTag("phoneNum");
		
		activationCode = (ValidationEditText)findViewWithTag("activationCode");
		activationCode.addTextChangedListener(changedListener);
		
		// Example when the validator reports success: "12"/"12" is still marked invalid because it
		// is shorter than PIN_LENGTH, "1234"/"1234" is valid, and "1234"/"1243" is invalid.
		TextFieldValidator pinValidator = new TextFieldValidator(new EditText[] { pin, pinAgain });
		pinValidator.setCallback(new TextFieldValidator.ValidationCallback() {
			@Override
			public void validationUpdated(boolean validationSucceeded) {
				if (validationSucceeded && (pin.getText().toString().length() < PIN_LENGTH || pinAgain.getText().toString().length() < PIN_LENGTH)) {
					pinAgain.setInvalidState();
				} else if (validationSucceeded && pin.getText().toString().equals(pinAgain.getText().toString())) {
					pinAgain.setValidState();
				} else {
					pinAgain.setInvalidState();
				}
			}
		});
		
		// The password pair is only checked for equality and has no length rule.
		TextFieldValidator passwordValidator = new TextFieldValidator(new EditText[] { password, passwordAgain });
		passwordValidator.setCallback(new TextFieldValidator.ValidationCallback() {
			@Override
			public void validationUpdated(boolean validationSucceeded) {
				if (validationSucceeded && password.getText().toString().equals(passwordAgain.getText().toString())) {
					passwordAgain.setValidState();
				} else {
					passwordAgain.setInvalidState();
				}
			}
		});
		
		continueBtn = (Button)findViewWithTag("continueBtn");
		// Continue stays disabled until a text change makes updateButton find every condition met.
		continueBtn.setEnabled(false);
		continueBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String phoneNumber = phoneNum.getText().toString();
				// The number typed or shown in short form is expanded by
				// DataUtils.getFullPhoneNumber before it is passed as the login phone.
				phoneNumber = DataUtils.getFullPhoneNumber(phoneNumber);
				
				delegate.identifyComplete(pin.getText().toString(),
										  password.getText().toString(),
										  question1.getSelectedItem(),
										  question2.getSelectedItem(),
										  question3.getSelectedItem(), 
										  answer1.getText().toString(),
										  answer2.getText().toString(),
										  answer3.getText().toString(),
										  phoneNumber,
										  activationCode.getText().toString());
			}
		});
		
		// These limits are applied only after the fields are assigned above. setFilters replaces
		// any filters the fields already had.
		setPinFieldsLengthLimit();
		setAnswerFieldsLengthLimit();
	}
	
	private void setPhoneFieldLengthLimit() {
		final EditText phoneField = (EditText)getView().findViewWithTag("phoneNum"); 
		if (phoneField != null) {
			// The cap counts the prefix as well as the number. For example, a 9-digit number
			// length with a 3-character prefix allows 12 characters. If no view has the phoneNum
			// tag, no limit is set.
			phoneField.setFilters(new InputFilter[] { 
				new InputFilter.LengthFilter(AppSettings.getPhoneNumberLength() + AppSettings.getPhoneNumberPrefix().length()) 
			});
		}
	}
	
	private void setPinFieldsLengthLimit() {
		InputFilter[] fArray = new InputFilter[1];
		fArray[0] = new InputFilter.LengthFilter(PIN_LENGTH);
		pin.setFilters(fArray);
		pinAgain.setFilters(fArray);
	}
	
	private void setAnswerFieldsLengthLimit() {
		InputFilter[] fArray = new InputFilter[1];
		fArray[0] = new InputFilter.LengthFilter(ANSWERS_LENGTH_LIMIT);
		answer1.setFilters(fArray);
		answer2.setFilters(fArray);
		answer3.setFilters(fArray);
	}
	private boolean validateField(ValidationEditText field) {
		// A field passes only if it exists and holds at least one character.
		return field != null && field.getText() != null && field.getText().toString().length() > 0;
	}
	
	/**
	 * For example, phone "123456789" with a required length of 9, all answers filled, three
	 * questions selected, PIN "1234"/"1234" and password "abc"/"abc" enables continue. The phone
	 * check uses the required length without the prefix. passwordAgain has no emptiness check of
	 * its own, but it must equal a non-empty password.
	 */
	private void updateButton() {
		boolean enabled = 
			(phoneNum.getText().toString().length() >= AppSettings.getPhoneNumberLength()) &&
					
			validateField(password) &&
			validateField(pin) &&
			validateField(activationCode) && 
			
			validateField(answer1) &&
			validateField(answer2) &&
			validateField(answer3) &&
			
			question1.getSelectedItem() != null &&
			question2.getSelectedItem() != null &&
			question3.getSelectedItem() != null &&
			
			pin.getText().length() == PIN_LENGTH &&
			pinAgain.getText().length() == PIN_LENGTH &&
			pin.getText().toString().equals(pinAgain.getText().toString()) &&
			password.getText().toString().equals(passwordAgain.getText().toString());
		continueBtn.setEnabled(enabled);
	}
	
	public void setLoginPhone(String phone) {
		loginPhone = phone;
		// The full number is kept in loginPhone, while the field shows the short form and becomes
		// unfocusable so it cannot be edited.
		phoneNum.setText(DataUtils.getShortPhoneNumber(phone));
		phoneNum.setFocusable(false);
	}
	
	private class IdentifyChangedListener implements TextWatcher {
		@Override public void onTextChanged(CharSequence s, int start, int before, int count) {}
		@Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
		@Override public void afterTextChanged(Editable s) {
			updateButton();
		}
	};
	
	private void changeBlockedItems() {
		// Arrays.asList gives each spinner a fixed-size list view backed by the shared
		// OLD_BLOCKED_ITEMS array.
		question1.setBlockedItems(Arrays.asList(OLD_BLOCKED_ITEMS));
		question2.setBlockedItems(Arrays.asList(OLD_BLOCKED_ITEMS));
		question3.setBlockedItems(Arrays.asList(OLD_BLOCKED_ITEMS));
	}
	
}
