/*
 * Fills one description/value row of the transaction confirmation list; the two text views are
 * located by tag in the row layout once, and the setters only replace their text, so a row can be
 * filled in any order.
 */
package com.dradelio.mozido.agent.presenters.confirmation;

import android.content.Context;
import android.widget.TextView;

import com.dradelio.mozido.agent.R;
import com.dradelio.mozido.shared.core.presenter.Presenter;

/**
 * Holds the two tagged text views that make up a label-and-value row.
 */
public final class ConfirmationItemPresenter extends Presenter {

    private final TextView txtDescription;
    private final TextView txtValue;

    public ConfirmationItemPresenter(Context context) {
        super(context, R.layout.list_confirmation_item);
        // The lookup relies on the list_confirmation_item layout carrying views tagged exactly
        // "txtDescription" and "txtValue"; a missing tag would leave the field null and make the
        // setters fail.
        txtDescription = (TextView) this.findViewWithTag("txtDescription");
        txtValue = (TextView) this.findViewWithTag("txtValue");
    }

    public void setDescription(String description) {
        txtDescription.setText(description);
    }

    public void setValue(String value) {
        txtValue.setText(value);
    }

}
