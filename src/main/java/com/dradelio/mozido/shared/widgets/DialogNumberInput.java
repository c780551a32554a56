/*
 * Shows one text field and an OK button in a StandardDialog layout. On OK it passes the field's
 * raw text to the callback and dismisses. No parsing happens here, so the value arrives as a
 * string.
 */
package com.dradelio.mozido.shared.widgets;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.dradelio.mozido.shared.core.application.AppResources;

public final class DialogNumberInput extends StandardDialog {
    private final TextView title;
    private Callback callback;

    public DialogNumberInput(Context context) {
        super(context, AppResources.numberInputDialogLayoutId);

        Button btnOk = (Button) findViewWithTag("btnOK");
        // Final so the anonymous OK listener can capture it; the text is read when OK is clicked,
        // not at construction.
        final EditText value = (EditText) findViewWithTag("txtValue");

        // Kept in a field so either setTitleLbl overload can change the title after construction.
        title = (TextView) findViewWithTag("lblTitle");

        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback runs before dismiss, so it sees the text while the dialog is still
                // showing.
                callback.onNumberEntered(value.getText().toString());
                dismiss();
            }
        });
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public void setTitleLbl(String text) {
        title.setText(text);
    }

    public void setTitleLbl(int res) {
        title.setText(res);
    }

    public static interface Callback {
        void onNumberEntered(String value);
    }
}
