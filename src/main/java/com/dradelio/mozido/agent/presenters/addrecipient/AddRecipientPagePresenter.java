/*
 * Collects a recipient's mobile number through an on-screen digit keypad and passes it to a
 * delegate once exactly ten digits are present. The digit, delete and cancel buttons all edit the
 * `number` string at the field's cursor position, and every edit ends in update(), which rewrites
 * the field from that string, restyles it and enables Continue only at length ten. The field
 * accepts no typed input, so `number` is the only source of the displayed text.
 */
package com.dradelio.mozido.agent.presenters.addrecipient;

import android.content.Context;
import android.graphics.Color;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.dradelio.mozido.agent.R;
import com.dradelio.mozido.shared.core.presenter.PagePresenter;
import com.dradelio.mozido.shared.widgets.WizardBar;
import com.dradelio.mozido.shared.widgets.edittext.NumberEditText;
import com.dradelio.mozido.shared.widgets.textview.RobotoTextView;

public class AddRecipientPagePresenter extends PagePresenter
{
	private final NumberEditText txtNumber;
	private String number = "";
	private final Button btnContinue;
	
	public AddRecipientPagePresenter(Context context, final Delegate delegate)
	{
		super(context, R.layout.page_add_recipient_number);
		
		txtNumber = (NumberEditText) findViewWithTag("number");
		txtNumber.setInputType(InputType.TYPE_NULL); // Disable soft keyboard.
		// Starts in light grey; the first digit press switches it to black, and nothing in this
		// class sets it back to grey.
		txtNumber.setTextColor(Color.rgb(221, 221, 221));
		txtNumber.setBackgroundResource(R.drawable.edit_text_orange);

		btnContinue = (Button) findViewWithTag("btnContinue");
		
		// The delegate's wizard bar is hidden for as long as this page is in use.
		delegate.getWizardBar().setVisibility(View.GONE);
		
		String header = getResources().getString(R.string.activityPayBusiness_addRecipientHeader);	    
	    LinearLayout headerLayout = (LinearLayout) findViewById(R.id.listHeaderLayout);
	    RobotoTextView robotoTv = (RobotoTextView)headerLayout.findViewById(R.id.listHeader);
	    robotoTv.setText(header.toUpperCase());
		
		final View btnDel = findViewWithTag("btnDel");
		btnDel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				onDelClicked();
			}
		});
		
		final View btnCancel = findViewWithTag("cancel");
		btnCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				number = "";
				update();
			}
		});
		
		// Keypad buttons are looked up by the tags "0" to "9". Each listener captures its own copy
		// `n`, because the anonymous class cannot use the changing loop variable `i`.
		for (int i = 0; i < 10; i++)
		{
			Button btn = (Button) findViewWithTag(Integer.toString(i));
			final Integer n = i;
			btn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					onNumberClicked(n);
				}
			});
		}
		
		btnContinue.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {				
				// Sends the string as it stands; the button is only enabled while it holds exactly
				// ten digits.
				delegate.recipientAdded(number);
			}
		});
	}
	
	@Override
	public void setPageInitialState()
	{		
		number = "";
		update();
	}
	
	/**
	 * Inserts the digit at the cursor. With "123" and the cursor at 1, pressing 9 gives "1923" and
	 * the cursor moves to 2. update() moves the cursor to the end, so the setSelection after it
	 * restores the insertion point.
	 */
	private void onNumberClicked(Integer n)
	{
		txtNumber.setTextColor(Color.BLACK);
		int cursorPos = txtNumber.getSelectionStart();
		number = number.substring(0, cursorPos) + n + number.substring(cursorPos);
		update();
		txtNumber.setSelection(cursorPos + 1);
	}
	
	/**
	 * Removes the character before the cursor. With "1234" and the cursor at 2, this gives "134"
	 * with the cursor at 1. At cursor 0, newPosition stays 0 and the string is unchanged. On an
	 * empty string nothing is removed and the cursor goes to 0.
	 */
	private void onDelClicked()
	{		
		int newPosition = 0;
		
		int cursorPos = txtNumber.getSelectionStart();
		
		int length = number.length();
		if (length > 0)
		{
			newPosition = (cursorPos - 1 >= 0) ? cursorPos - 1 : 0;
			number = number.substring(0, newPosition) + number.substring(cursorPos);
		}
		
		update();
		txtNumber.setSelection(newPosition);
	}
	
	/**
	 * Redraws the field from `number`. The background and Continue's enabled state both depend on
	 * the length being exactly ten, so nine or eleven digits both keep Continue disabled.
	 */
	private void update()
	{
		int len = number.length();
		if (len == 10)
			txtNumber.setBackgroundResource(R.drawable.edit_text_active);
		else
			txtNumber.setBackgroundResource(R.drawable.edit_text_orange);
		btnContinue.setEnabled(len == 10);
		txtNumber.setText(number);
		txtNumber.setSelection(txtNumber.getText().length());
	}
	
	/**
	 * Implemented by the host. getWizardBar() is called once in the constructor, and
	 * recipientAdded() is called on each Continue press.
	 */
	public interface Delegate
	{
		public WizardBar getWizardBar();
		public void recipientAdded(String number);
	}
}
