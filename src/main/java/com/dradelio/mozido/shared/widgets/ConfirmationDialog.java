/*
 * Shows a dialog built from the confirmation_popup layout whose title line comes from a string
 * resource. The button tagged confirm only dismisses it. A second message line appears only when
 * the two-argument constructor is used.
 */
package com.dradelio.mozido.shared.widgets;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.dradelio.mozido.shared.R;
import com.dradelio.mozido.shared.widgets.textview.RobotoTextView;

public class ConfirmationDialog extends StandardDialog {
    public ConfirmationDialog(Context context, int idText) {
        super(context, R.layout.confirmation_popup);
        // Every view here is found by its tag, so the layout must carry the tags confirm,
        // dialog_title and dialog_message, or these casts and calls fail.
        prepareCloseButton();
        setText(idText);
    }

    public ConfirmationDialog(Context context, int idText, int idMessage) {
        this(context, idText);
        setMessage(idMessage);
    }

    @Override
    protected boolean hasTitle() {return false;}

    private void prepareCloseButton() {
        Button closeButton = (Button) findViewWithTag("confirm");
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    private void setText(int idText) {
        RobotoTextView message = (RobotoTextView) findViewWithTag("dialog_title");
        message.setText(idText);
    }

    private void setMessage(int idMessage) {
        TextView tv = (TextView) findViewWithTag("dialog_message");
        // Only this path makes the message visible, so a dialog from the one-argument constructor
        // keeps whatever visibility the layout gives that view.
        tv.setVisibility(View.VISIBLE);
        tv.setText(idMessage);
    }
}
