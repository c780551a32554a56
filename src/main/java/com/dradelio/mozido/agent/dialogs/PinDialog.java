/*
 * Collects a four-digit PIN through on-screen buttons and shows progress as four field images.
 * Digit buttons tagged "0" to "9" append their digit, a delete button removes the last one, and a
 * cancel button closes the dialog without calling the delegate. After every change, update redraws
 * the fields from the pin length. Once four digits are present, it dismisses the dialog and passes
 * the pin to the Delegate.
 */
package com.dradelio.mozido.agent.dialogs;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.dradelio.mozido.agent.R;
import com.dradelio.mozido.shared.widgets.StandardDialog;

public final class PinDialog extends StandardDialog {

	/**
	 * Receives the completed PIN; PinBigDialog uses this same interface.
	 */
	public interface Delegate {
		void onPinEntered(String pin);
	}

	private final Delegate delegate;

	private final ImageView imgField1;
	private final ImageView imgField2;
	private final ImageView imgField3;
	private final ImageView imgField4;

	private String pin = "";

	public PinDialog(Context context, Delegate delegate) {
		super(context, R.layout.dialog_pin);

		this.delegate = delegate;

		this.imgField1 = (ImageView) findViewWithTag("imgField1");
		this.imgField2 = (ImageView) findViewWithTag("imgField2");
		this.imgField3 = (ImageView) findViewWithTag("imgField3");
		this.imgField4 = (ImageView) findViewWithTag("imgField4");

		final Button btnDel = (Button) findViewWithTag("btnDel");
		btnDel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				PinDialog.this.onDelClicked();
			}
		});

		final Button btnCancel = (Button) findViewWithTag("btnCancel");
		btnCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				PinDialog.this.cancel();

			}
		});

		// Each digit button is found by its tag "0" to "9", and a separate n is captured per
		// iteration so each listener appends its own digit.
		for (int i = 0; i < 10; i++) {
			Button btn = (Button) findViewWithTag(Integer.toString(i));
			final Integer n = Integer.valueOf(i);
			btn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					PinDialog.this.onNumberClicked(n);
				}
			});
		}
	}

	@Override
	protected boolean hasTitle() {
		return false;
	}

	private void onNumberClicked(Integer n) {
		// Digits beyond the fourth are ignored, although update already dismisses the dialog when
		// the fourth one arrives.
		if (pin.length() < 4) {
			this.pin = this.pin.concat(n.toString());
			this.update();
		}
	}

	private void onDelClicked() {
		int len = this.pin.length();

		if (len > 0) {
			this.pin = this.pin.substring(0, len - 1);
		}

		this.update();
	}

	private void clean() {
		this.pin = "";
		this.update();
	}

	private void update() {
		int len = this.pin.length();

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

		// Same length test as the fourth field: pin "752" plus a click on 9 gives "7529", and len
		// 4 > 3, so the dialog closes and the delegate gets "7529".
		if (len > 3) {
			this.dismiss();
			this.delegate.onPinEntered(this.pin);
		}
	}
}
