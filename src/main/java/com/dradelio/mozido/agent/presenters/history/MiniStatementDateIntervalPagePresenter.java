/*
 * Lets the user pick a start date, an end date and a company before asking the Delegate for a mini
 * statement. Each date field opens a date dialog on click or on gaining focus. The picked day is
 * widened to its start or end and written both to the field's text and to the matching Calendar.
 * Every change rechecks whether the view button may be enabled. The owner must call
 * prepareViewSpinner to supply companies, since until then the button cannot be enabled.
 */
package com.dradelio.mozido.agent.presenters.history;

import android.content.Context;
import android.content.DialogInterface;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.dradelio.mozido.agent.R;
import com.dradelio.mozido.shared.core.presenter.PagePresenter;
import com.dradelio.mozido.shared.model.Company;
import com.dradelio.mozido.shared.widgets.DateInputDialog;
import com.dradelio.mozido.shared.widgets.spinner.CustomSpinner;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

public class MiniStatementDateIntervalPagePresenter extends PagePresenter {

    public interface Delegate {
        void showMiniStatement(Calendar startingDate, Calendar endingDate, int accountPosition);
    }

    private final Delegate delegate;
    private EditText startingDateEditor;
    private EditText endingDateEditor;
    private CustomSpinner<Company> viewSpinner;
    private Button viewButton;
    /**
     * Tells dateChooserHandler which field is being set, and so whether to snap to the start or
     * the end of the day.
     */
    private static final int STARTING_DATE = 1;
    private static final int ENDING_DATE = 2;
    private static final String DATE_PATTERN = "dd/MM/yyyy";
    /**
     * Both calendars start at the current time and are later updated in place by setTime, never
     * replaced.
     */
    private Calendar startingDate = GregorianCalendar.getInstance();
    private Calendar endingDate = GregorianCalendar.getInstance();
    /**
     * Both click and focus changes open the dialog, so this flag keeps a second dialog from
     * opening while one is showing; dismissing the dialog clears it.
     */
    private boolean canShowDateDialog = true;

    public MiniStatementDateIntervalPagePresenter(Context context, Delegate delegate) {
        super(context, R.layout.page_mini_statement_date_interval);
        this.delegate = delegate;
        prepareDateChoosers();
        prepareViewButton();

    }

    /**
     * The spinner position later passed as accountPosition is an index into this companies list.
     */
    public void prepareViewSpinner(final List<Company> companies) {
        viewSpinner = (CustomSpinner<Company>) findViewById(R.id.view_spinner);
        viewSpinner.setPopupTitleId(R.string.pageMiniStatement_choose_view);
        viewSpinner.setAdapter(new CustomSpinner.Adapter<Company>() {
            @Override
            public String getTextFor(Company item) {
                return item.getName();
            }

            @Override
            public List<Company> getData() {
                return companies;
            }
        });
        viewSpinner.setSelectionListener(new CustomSpinner.SelectionListener<Company>() {
            @Override
            public void onSelect(Company item, int position) {
                validateButtonState();
            }
        });
    }


    private void prepareDateChoosers() {
        startingDateEditor = (EditText) findViewById(R.id.pageMiniStatement_startingDate);
        // No input type keeps the keyboard from opening. Text is set only through the date dialog.
        startingDateEditor.setInputType(InputType.TYPE_NULL);
        setOnClickListener(startingDateEditor, startingDate, STARTING_DATE);
        endingDateEditor = (EditText) findViewById(R.id.pageMiniStatement_endingDate);
        endingDateEditor.setInputType(InputType.TYPE_NULL);
        setOnClickListener(endingDateEditor, endingDate, ENDING_DATE);
    }

    /**
     * The Calendar passed here is the field object itself, so the dialog callback's setTime
     * updates startingDate or endingDate directly.
     */
    private void setOnClickListener(final EditText textEditor, final Calendar dateValue, final int dateType) {
        textEditor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dateChooserHandler(textEditor, dateValue, dateType);
            }
        });
        textEditor.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    dateChooserHandler(textEditor, dateValue, dateType);
                }
            }
        });
    }


    private void dateChooserHandler(final EditText textEditor, final Calendar dateValue, final int dateType) {
        if (canShowDateDialog) {
            canShowDateDialog = false;
            final SimpleDateFormat format = new SimpleDateFormat(DATE_PATTERN);
            DateInputDialog dialog = new DateInputDialog(getContext());
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    canShowDateDialog = true;
                }
            });
            dialog.setCallback(new DateInputDialog.Callback() {
                @Override
                public void onDateSelected(Date selectedDate) {
                    Date currentDate;
                    // The start date is snapped to 00:00:00 and the end date to 23:59:59, so
                    // picking the same day for both still gives a start before the end and allows
                    // the button.
                    if (STARTING_DATE == dateType) {
                        currentDate = useBeginOfDay(selectedDate);
                    } else {
                        currentDate = useEndOfDay(selectedDate);
                    }
                    textEditor.setText(format.format(currentDate));
                    dateValue.setTime(currentDate);
                    validateButtonState();
                }
            });
            dialog.show();
        }
    }

    /**
     * Enabled only when the spinner is prepared with a selection (position 0 or above), both
     * fields have text, and the start is strictly before the end. For example, a start picked on a
     * later day than the end leaves the button disabled.
     */
    private void validateButtonState() {
        viewButton.setEnabled(viewSpinner != null && viewSpinner.getSelectedItemPosition() >= 0
                && startingDateEditor.getText().length() > 0
                && endingDateEditor.getText().length() > 0
                && startingDate.before(endingDate));
    }

    private void prepareViewButton() {
        viewButton = (Button) findViewWithTag("pageMiniStatement_viewButton");
        viewButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hands over the field calendars themselves, not copies made here.
                delegate.showMiniStatement(startingDate, endingDate, viewSpinner.getSelectedItemPosition());
            }
        });
    }

    /**
     * Works in the default time zone of Calendar.getInstance and sets only hour, minute and
     * second.
     */
    private Date useBeginOfDay(Date date) {
        Calendar calendar = Calendar.getInstance();

        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);

        return calendar.getTime();
    }


    private Date useEndOfDay(Date date) {
        Calendar calendar = Calendar.getInstance();

        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.SECOND, 59);

        return calendar.getTime();
    }

}
