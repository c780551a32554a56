/*
 * Watches a set of EditText fields and, after any of them changes, tells an optional callback
 * whether every field is non-empty. Constructors find the fields by id or tag, or take them
 * directly. Each constructor registers this watcher on every field and keeps the fields in a list
 * that isValid and subclasses read.
 */
package com.dradelio.mozido.shared.util;

import android.app.Dialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class TextFieldValidator implements TextWatcher {

	public interface ValidationCallback {

		void validationUpdated(boolean valid);
	}

	private final List<EditText> fields;

	private ValidationCallback callback = null;

	public TextFieldValidator(Dialog dialog, int... viewIds) {

		fields = new ArrayList<EditText>();
		for (int i = 0; i < viewIds.length; i++) {
			EditText field = (EditText) dialog.findViewById(viewIds[i]);
			field.addTextChangedListener(TextFieldValidator.this);
			fields.add(field);
		}
	}

	public TextFieldValidator(View view, int... viewIds) {

		fields = new ArrayList<EditText>();
		for (int i = 0; i < viewIds.length; i++) {
			EditText field = (EditText) view.findViewById(viewIds[i]);
			field.addTextChangedListener(TextFieldValidator.this);
			fields.add(field);
		}
	}

	public TextFieldValidator(View view, String... tags) {

		fields = new ArrayList<EditText>();
		for (int i = 0; i < tags.length; i++) {
			EditText field = (EditText) view.findViewWithTag(tags[i]);
			field.addTextChangedListener(TextFieldValidator.this);
			fields.add(field);
		}
	}

	public TextFieldValidator(EditText field) {

		fields = new ArrayList<EditText>();
		fields.add(field);
		field.addTextChangedListener(this);

	}

	public TextFieldValidator(EditText... fields) {
		// The array is copied into an ArrayList because a list from Arrays.asList is fixed-size,
		// and removeTextField could not remove from it.
		this.fields = new ArrayList<EditText>(Arrays.asList(fields));
		for (EditText field : fields) {
			field.addTextChangedListener(this);
		}
	}

	public void removeTextField(EditText field) {

		// The listener is detached only when the field was in the list, so removing an unknown
		// field does nothing.
		if (fields.remove(field)) {
			field.removeTextChangedListener(this);
		}
	}

	public void setCallback(ValidationCallback callback) {

		this.callback = callback;
	}

	@Override
	public void afterTextChanged(Editable s) {

		// Nothing is reported until a callback is set, and setting one does not trigger an
		// immediate check.
		if (callback != null) {
			callback.validationUpdated(isValid());
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}

	public boolean isValid() {

		// An empty field list counts as valid.
		for (EditText e : fields) {
			if (e.getText().length() <= 0) {
				return false;
			}
		}
		return true;
	}

	/**
	 * The live list is returned, so subclasses see fields removed later through removeTextField.
	 */
	protected List<EditText> getFields() {

		return fields;
	}
}
