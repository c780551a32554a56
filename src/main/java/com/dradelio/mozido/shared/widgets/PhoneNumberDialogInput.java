/*
 * A confirm-twice phone number dialog built on the tagged layout of StandardDialog. It finds two
 * numeric fields, the OK button and two title labels by tag, and masks each field whenever it
 * loses focus. A TextFieldValidator watches both fields and drives the OK button's enabled state.
 * Pressing OK passes the first field's text to the registered Callback and then dismisses the
 * dialog.
 */
package com.dradelio.mozido.shared.widgets;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.text.method.SingleLineTransformationMethod;
import android.view.ContextMenu;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.dradelio.mozido.shared.core.application.AppResources;
import com.dradelio.mozido.shared.core.application.AppSettings;
import com.dradelio.mozido.shared.util.TextFieldValidator;

public class PhoneNumberDialogInput extends StandardDialog {
	
	private EditText editText;
	private EditText editTextConfirm;
	private TextView title;
	private TextView title2;
	private Callback callback;
	private Button btnOk;
	private final TextFieldValidator validator;

	public PhoneNumberDialogInput(Context context) {
		super(context, AppResources.phoneNumberInputDialogLayoutId);
		
		btnOk = (Button) findViewWithTag("btnOK");
		editText = (EditText) findViewWithTag("txtValue");
		// Each field shows its digits only while focused, so the number stays hidden once the user
		// moves to the other field.
		makedUnfocusedEditTextMasked(editText);
		disableEditMenu(editText);
		editTextConfirm = (EditText) findViewWithTag("txtValue2");
		makedUnfocusedEditTextMasked(editTextConfirm);
		disableEditMenu(editTextConfirm);		
		
		// Both fields take numeric input only, matching the length rule applied in the validation
		// callback.
		editText.setInputType(InputType.TYPE_CLASS_NUMBER);
		editTextConfirm.setInputType(InputType.TYPE_CLASS_NUMBER);
		
		validator = new TextFieldValidator(new EditText[]{editText, editTextConfirm});
		validator.setCallback(new TextFieldValidator.ValidationCallback() {
			
			@Override
			public void validationUpdated(boolean isValid) {
				// OK is enabled only when the validator reports valid, both fields hold the same
				// non-empty text, and that text has exactly AppSettings.getPhoneNumberLength()
				// characters. A negative configured length turns the length check off. For
				// example, with length 10, "0123456789" typed in both fields enables OK, while
				// nine digits or mismatched entries disable it.
				if(isValid && editText.getText().toString().equals(editTextConfirm.getText().toString()) &&
						!editText.getText().toString().equals("") && (editText.getText().toString().length()==(AppSettings.getPhoneNumberLength()) || AppSettings.getPhoneNumberLength()<0)){
					btnOk.setEnabled(true);
				}else{
					btnOk.setEnabled(false);
				}
				
			}
		});
		
		title = (TextView) findViewWithTag("lblTitle");
		title2 = (TextView) findViewWithTag("lblTitle2");
		
		btnOk.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Only the first field's text is reported, because the validation rule has already
				// required both fields to match. The dialog is dismissed even when no callback is
				// set.
				if (callback != null) callback.onNumberEntered(editText.getText().toString());
				dismiss();
			}
		});		
		
		// OK starts disabled and stays that way until the validator callback confirms a matching
		// number of valid length.
		btnOk.setEnabled(false);
	}
	
	/**
	 * Set the max length of characters in inputbox
	 * @param maxLength is the max length of the character chain
	 */
	public void setMaxLength(int maxLength){

		// Setting filters replaces any filters the fields already had, so a single length filter
		// is left on each.
		editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
		editTextConfirm.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
	}
	
	public void setCallback(Callback callback) {
		this.callback = callback;
	}
	
	public void setTitleLbl(String title){
		this.title.setText(title);
	}
	public void setTitleLbl(int titleId){
		title.setText(titleId);
	}
	public void setTitleLbl2(String title2){
		this.title2.setText(title2);
	}
	public void setTitleLbl2(int titleId2){
		title2.setText(titleId2);
	}
	
	/**
	 * On every focus change the field switches between a plain single-line display and password
	 * dots, depending on whether it currently holds focus.
	 */
	private void makedUnfocusedEditTextMasked(final EditText editText){
		
		editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (editText.isFocused()){
					editText.setTransformationMethod(new SingleLineTransformationMethod());
				}else{
					editText.setTransformationMethod(new PasswordTransformationMethod());
				}
				
			}
		});
	}
	
	private void disableEditMenu(EditText editText){
		editText.setOnCreateContextMenuListener(new View.OnCreateContextMenuListener() {
			
			@Override
			public void onCreateContextMenu(ContextMenu menu, View v,
					ContextMenu.ContextMenuInfo menuInfo) {
				// Clearing the menu leaves the long-press context menu empty, so no edit actions
				// are offered on either field.
				menu.clear();				
			}
		});
	}
	
	public interface Callback {
		public void onNumberEntered(String newNumber);
	}
}
