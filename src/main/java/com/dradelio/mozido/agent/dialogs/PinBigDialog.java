/*
 * Collects an eight-character PIN typed on the soft keyboard and shows progress as eight field
 * images that switch between empty and full. Key releases reach onKeyUp, which appends a printable
 * character or removes the last one on delete. Each change runs update, which redraws every field
 * from the current pin length. When the eighth character arrives, the dialog dismisses itself and
 * hands the pin to the PinDialog.Delegate supplied at construction.
 */
package com.dradelio.mozido.agent.dialogs;

import android.content.Context;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.widget.ImageView;

import com.dradelio.mozido.agent.R;
import com.dradelio.mozido.shared.widgets.StandardDialog;

public class PinBigDialog extends StandardDialog {

	/**
	 * Upper bound on the pin length; update also treats reaching it as completion.
	 */
	private static final int PIN_LENGTH = 8;

	private final PinDialog.Delegate delegate;

	private final ImageView imgField1;
	private final ImageView imgField2;
	private final ImageView imgField3;
	private final ImageView imgField4;
	private final ImageView imgField5;
	private final ImageView imgField6;
	private final ImageView imgField7;
	private final ImageView imgField8;

	/**
	 * Text typed so far; it starts empty and never exceeds PIN_LENGTH characters, because
	 * onSymbolClicked refuses to append beyond that.
	 */
	private String pin = "";

	public PinBigDialog(Context context, PinDialog.Delegate delegate) {
		super(context, R.layout.dialog_pin_big);

		setTitle(R.string.dialogPin_title);

		this.delegate = delegate;

		// The field images are located by their tags in the dialog_pin_big layout.
		this.imgField1 = (ImageView) findViewWithTag("imgField1");
		this.imgField2 = (ImageView) findViewWithTag("imgField2");
		this.imgField3 = (ImageView) findViewWithTag("imgField3");
		this.imgField4 = (ImageView) findViewWithTag("imgField4");
		this.imgField5 = (ImageView) findViewWithTag("imgField5");
		this.imgField6 = (ImageView) findViewWithTag("imgField6");
		this.imgField7 = (ImageView) findViewWithTag("imgField7");
		this.imgField8 = (ImageView) findViewWithTag("imgField8");

		// Asks the window to keep the soft keyboard showing, since characters arrive only through
		// key events handled in onKeyUp.
		this.setSoftKeyBoardAlwaysAvailable();
	}

	private void setSoftKeyBoardAlwaysAvailable() {
		this.getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
	}

	// Intercepts typed characters from the soft keyboard
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {

		if (event.isPrintingKey()) {
			// getUnicodeChar gives the character for the key and its meta state; it is narrowed to
			// char and appended as typed, so letters and symbols are accepted as well as digits.
			this.onSymbolClicked((char) event.getUnicodeChar());
		}

		if (KeyEvent.KEYCODE_DEL == keyCode) {
			this.onDelClicked();
		}

		// The event is still passed to the superclass after handling, so its default key-up
		// behaviour runs too.
		return super.onKeyUp(keyCode, event);
	}

	private void onSymbolClicked(char symbol) {
		if (pin.length() < PIN_LENGTH) {
			this.pin += symbol;
			this.update();
		}
	}

	private void onDelClicked() {
		int len = this.pin.length();

		// Deleting on an empty pin leaves it empty, but update still runs and redraws every field
		// as empty.
		if (len > 0) {
			this.pin = this.pin.substring(0, len - 1);
		}

		this.update();
	}

	private void update() {
		int len = this.pin.length();

		// Field n (counting from 1) is full when len > n-1; for example, with pin "123" fields 1
		// to 3 show full and fields 4 to 8 show empty.
		if (len > 0) {
			this.imgField1.setImageResource(R.drawable.pin_field_full);
		} else {
			this.imgField1.setImageResource(R.drawable.pin_field_empty);
		}

		if (len > 1) {
			this.imgField2.setImageResource(R.drawable.pin_field_full);
		} else {
			this.imgField2.setImageResource(R.drawable.pin_field_empty);
		}

		if (len > 2) {
			this.imgField3.setImageResource(R.drawable.pin_field_full);
		} else {
			this.imgField3.setImageResource(R.drawable.pin_field_empty);
		}

		if (len > 3) {
			this.imgField4.setImageResource(R.drawable.pin_field_full);
		} else {
			this.imgField4.setImageResource(R.drawable.pin_field_empty);
		}

		if (len > 4) {
			this.imgField5.setImageResource(R.drawable.pin_field_full);
		} else {
			this.imgField5.setImageResource(R.drawable.pin_field_empty);
		}

		if (len > 5) {
			this.imgField6.setImageResource(R.drawable.pin_field_full);
		} else {
			this.imgField6.setImageResource(R.drawable.pin_field_empty);
		}

		if (len > 6) {
			this.imgField7.setImageResource(R.drawable.pin_field_full);
		} else {
			this.imgField7.setImageResource(R.drawable.pin_field_empty);
		}

		if (len > 7) {
			this.imgField8.setImageResource(R.drawable.pin_field_full);
		} else {
			this.imgField8.setImageResource(R.drawable.pin_field_empty);
		}

		// True only at length 8: typing an eighth character after "1234567" gives len 8 > 7, so
		// the dialog is dismissed first and the delegate then receives "12345678".
		if (len > (PIN_LENGTH - 1)) {
			this.dismiss();
			this.delegate.onPinEntered(this.pin);
		}
	}
}
