/*
 * Shows a date picker in a StandardDialog layout and reports the chosen day to a callback when OK
 * is pressed, while Cancel only dismisses. The picker opens on the given date, or on the current
 * date when none is passed, and the title label can be changed after construction. The OK handler
 * calls the callback directly, so setCallback must have been called before the user presses OK.
 */
package com.dradelio.mozido.shared.widgets;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.TextView;

import com.dradelio.mozido.shared.core.application.AppResources;

import java.util.Calendar;
import java.util.Date;

/**
 * Dialog for inserting a date. Prefferably used with presenters.
 *
 */
public final class DateInputDialog extends StandardDialog {

    private final TextView title;
    private Callback callback;

    public DateInputDialog(Context context) {
        this(context, null);
    }

    public DateInputDialog(Context context, Date initialDate) {
        super(context, AppResources.dateInputDialogLayoutId);
        // Calendar.getInstance starts at the current moment, so with no initial date the picker
        // opens on today.
        final Calendar c = Calendar.getInstance();
        final DatePicker datePicker = (DatePicker) findViewWithTag("datePicker");
        Button btnOk = (Button) findViewWithTag("btnOK");
        Button btnCancel = (Button) findViewWithTag("btnCancel");

        if (initialDate != null) {
            c.setTime(initialDate);
        }

        title = (TextView) findViewWithTag("lblTitle");
        // Passing null registers no change listener; the picker is read only when OK is pressed.
        datePicker.init(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH), null);

        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // java.util.Date counts years from 1900 and months from 0, the same zero-based
                // month DatePicker reports. So a picker year of 2000 is passed as 100, month 0
                // stays 0 for January, and the time of day is midnight local time.
                callback.onDateSelected(new Date(datePicker.getYear() - 1900,
                        datePicker.getMonth(), datePicker.getDayOfMonth()));

                dismiss();
            }
        });

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Sets the callback to interact with the presenter.
     *
     * @param callback receiver of the selected date
     */
    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public void setTitleLbl(String text) {
        title.setText(text);
    }

    public void setTitleLbl(int res) {
        title.setText(res);
    }

    @Override
    protected boolean hasTitle() {
        return false;
    }

    /**
     * Interface for interacting with a presenter.
     */
    public static interface Callback {
        /**
         * Called when date has been selected
         *
         * @param date the selected date
         */
        void onDateSelected(Date date);
    }
}
