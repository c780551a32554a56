/*
 * Lets the user pick a date with a DatePicker and a time of day with two seek bars, keeping all of
 * them in one shared Calendar that OK hands to the callback. The constructor builds that Calendar
 * first and only then wires the hour and minute bars, whose ranges and starting positions are read
 * from it, so prepareDate must run before them. Each control writes straight into the Calendar.
 * The date picker's listener sets year, month and day, and each bar sets its own field and redraws
 * the 12-hour time label.
 */
package com.dradelio.mozido.shared.widgets;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.SeekBar;
import android.widget.TextView;

import com.dradelio.mozido.shared.core.application.AppResources;
import com.dradelio.mozido.shared.core.application.AppSettings;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

public class DateTimeInputDialog extends StandardDialog {
    /**
     * Replaced wholesale by newTime. Every listener reads this field through the dialog instead of
     * holding its own reference, so it always edits the latest instance.
     */
    private Calendar time;
    private TextView timeView;
    private DatePicker datePicker;
    private Callback callback;
    private SeekBar hoursSeekBar;
    private SeekBar minutesSeekBar;

    public DateTimeInputDialog(Context context) {
        this(context, null);
    }

    public DateTimeInputDialog(Context context, Callback callback) {
        this(context, null, callback);
    }

    public DateTimeInputDialog(Context context, Date initialDate, Callback callback) {
        super(context, AppResources.dateTimeInputDialogLayoutId);
        this.callback = callback;
        prepareDate(initialDate);
        prepareHoursSeekBar();
        prepareMinutesSeekBar();
        prepareOKButton();
    }

    /**
     * Looked up on first use and cached, so later refreshes skip the tag search.
     */
    private TextView getTimeView() {
        if (timeView == null) {
            timeView = (TextView) findViewWithTag("dateTimePicker_timeValue");
        }
        return timeView;
    }

    private void prepareDate(Date initialDate) {
        // Starts from the current moment, then overwrites it with the initial date when one is
        // given, before any control reads it.
        newTime();

        if (initialDate != null) {
            time.setTime(initialDate);
        }
        refreshDateTime();
    }

    private void prepareNowButton() {
        final Button btnNow = (Button) findViewWithTag("dateTimePicker_btnNow");
        btnNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resets the Calendar to now and pushes it into the picker and label. The bars
                // also need refreshTimeControls, since they were positioned from the old values.
                newTime();
                refreshDateTime();
                refreshTimeControls();
            }
        });
    }

    private DatePicker getDatePicker() {
        if (datePicker == null) {
            datePicker = (DatePicker) findViewWithTag("dateTimePicker_datePicker");
        }
        return datePicker;
    }

    private void prepareOKButton() {
        Button btnOK = (Button) findViewWithTag("dateTimePicker_btnOK");

        btnOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback receives the same Calendar instance the controls edit, not a copy.
                callback.dateEntered(time);
                dismiss();
            }
        });
    }

    private void prepareHoursSeekBar() {
        hoursSeekBar = (SeekBar) findViewWithTag("dateTimePicker_hoursSeekBar");
        // getActualMaximum gives 23 for HOUR_OF_DAY, so the bar spans 0 to 23 and its progress
        // equals the hour directly.
        hoursSeekBar.setMax(time.getActualMaximum(Calendar.HOUR_OF_DAY));
        hoursSeekBar.setProgress(time.get(Calendar.HOUR_OF_DAY));

        hoursSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Programmatic setProgress also fires this listener, so refreshTimeControls writes
                // back the value it just read.
                time.set(Calendar.HOUR_OF_DAY, progress);
                refreshTime();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {   /*NOP*/   }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {   /*NOP*/   }
        });
    }

    private void prepareMinutesSeekBar() {
        minutesSeekBar = (SeekBar) findViewWithTag("dateTimePicker_minutesSeekBar");
        // MINUTE's actual maximum is 59, giving a 0 to 59 bar whose progress is the minute itself.
        minutesSeekBar.setMax(time.getActualMaximum(Calendar.MINUTE));
        minutesSeekBar.setProgress(time.get(Calendar.MINUTE));

        minutesSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                time.set(Calendar.MINUTE, progress);
                refreshTime();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {/*NOP*/}

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {   /*NOP*/   }
        });
    }

    private String getOnlyTime(Calendar calendar) {
        // "hh:mm a" is a 12-hour clock, so hour 0 shows as 12 and hour 13 as 01 followed by the
        // locale's PM marker. A new formatter is built on every call.
        DateFormat dateFormatter = new SimpleDateFormat("hh:mm a", new Locale(
                AppSettings.getDefaultLanguage()));
        return dateFormatter.format(calendar.getTime());
    }

    private void refreshDateTime() {
        refreshDate();
        refreshTime();
    }

    private void refreshDate() {
        // Each call re-initialises the picker with a new listener, so only the newest listener
        // writes into the Calendar.
        getDatePicker().init(time.get(Calendar.YEAR), time.get(Calendar.MONTH), time.get(Calendar.DAY_OF_MONTH),
                new DatePicker.OnDateChangedListener() {
                    @Override
                    public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        // Only year, month and day are set, so the hour and minute chosen on the
                        // bars survive a date change.
                        time.set(year, monthOfYear, dayOfMonth);
                    }
                });
    }

    private void refreshTime() {
        getTimeView().setText(getOnlyTime(time));
    }

    private void refreshTimeControls() {
        hoursSeekBar.setProgress(time.get(Calendar.HOUR_OF_DAY));
        minutesSeekBar.setProgress(time.get(Calendar.MINUTE));
    }

    private void newTime() {
        // The locale is built from the app's default language code alone, and the time zone is the
        // device default.
        time = GregorianCalendar.getInstance(new Locale(AppSettings.getDefaultLanguage()));
    }

    public interface Callback {
        public void dateEntered(Calendar newDate);
    }
}
