/*
 * Collects name, phone number, carrier and prepaid or postpaid type for a new customer. The
 * continue button is enabled only when the name and phone fields pass the text validator and a
 * carrier is selected. Both the validator callback and the spinner selection listener call
 * validateButtonState to recompute this. setCredentials resets the form around a given phone
 * number, and the getters read the current values back.
 */
package com.dradelio.mozido.agent.presenters.rewardz;

import android.content.Context;
import android.text.InputFilter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;

import com.dradelio.mozido.agent.R;
import com.dradelio.mozido.shared.core.application.AppSettings;
import com.dradelio.mozido.shared.core.presenter.PagePresenter;
import com.dradelio.mozido.shared.util.DataUtils;
import com.dradelio.mozido.shared.util.TextFieldValidator;
import com.dradelio.mozido.shared.widgets.spinner.CustomSpinner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class RegisterCustomerPagePresenter extends PagePresenter {

    private RadioButton prepaidRadioButton;
    private TextFieldValidator validator;
    private Button btnContinue;
    private CustomSpinner<String> carrierSpinner;
        
    /**
     * Fixed list of four carrier names; the spinner's adapter returns this list as its data.
     */
    private List<String> carriers = new ArrayList<String>(
            Arrays.asList(
                 "Telcel",
                 "Movistar",
                 "Iusacell",
                 "Unefon")
    );

	public RegisterCustomerPagePresenter(final Context context) {
		super(context, R.layout.activity_rewardz_register);
        preparePhoneField();
        prepaidRadioButton = (RadioButton) findViewById(R.id.type_prepaid);
        btnContinue = (Button) findViewWithTag("btnContinue");
		validator = new TextFieldValidator(getView(),
				new int[] { 
					R.id.activityRewardz_register_name,
                    R.id.activityRewardz_register_phone
				});
        btnContinue.setEnabled(false);
		// The valid flag is ignored; validateButtonState re-queries the validator together with
		// the spinner.
		validator.setCallback(new TextFieldValidator.ValidationCallback() {
			@Override
			public void validationUpdated(final boolean valid) {
                validateButtonState();
			}
		});
        // Runs after btnContinue and validator are assigned, since the selection listener calls
        // validateButtonState, which reads both.
        prepareSpinner();
    }
    
    /**
     * Prefills the phone, clears the name and selects prepaid. It also sets the spinner position
     * to -1, which validateButtonState treats as no carrier chosen.
     */
    public void setCredentials(final String phoneNumber) {
    	((EditText) findViewById(R.id.activityRewardz_register_phone)).setText(phoneNumber);
        ((EditText) findViewById(R.id.activityRewardz_register_name)).setText("");
        prepaidRadioButton.setChecked(true);
        ((CustomSpinner) findViewById(R.id.carrier_spinner)).setSelectedItemPosition(-1);        
    }

    private void prepareSpinner() {
        carrierSpinner = (CustomSpinner) findViewById(R.id.carrier_spinner);
        carrierSpinner.setPopupTitleId(R.string.activityRewardz_register_select_carrier);
        carrierSpinner.setAdapter(new CustomSpinner.Adapter<String>() {
            @Override
            public String getTextFor(String item) {
                return item;
            }

            @Override
            public List<String> getData() {
                return carriers;
            }
        });
        carrierSpinner.setSelectionListener(new CustomSpinner.SelectionListener<String>() {
            @Override
            public void onSelect(String state, int position) {
                validateButtonState();
            }
        });
    }

    private void validateButtonState() {
        // Position -1 means no carrier has been chosen.
        btnContinue.setEnabled(validator.isValid() && carrierSpinner.getSelectedItemPosition() != -1);
    }

    private void preparePhoneField() {
        final EditText edtNumber = (EditText) findViewById(R.id.activityRewardz_register_phone);

        // The limit is applied only when the configured length is positive, as on the lookup page.
        if (AppSettings.getPhoneNumberLength() > 0) {
            InputFilter[] fArray = new InputFilter[1];
            fArray[0] = new InputFilter.LengthFilter(AppSettings.getPhoneNumberLength());
            edtNumber.setFilters(fArray);
        }
    }
    
    public String getName() {
        return ((EditText) findViewById(R.id.activityRewardz_register_name)).getText().toString();
    }
    
    /**
     * Passes the typed text through DataUtils.getFullPhoneNumber rather than returning it raw.
     */
    public String getNumber(){
    	final String login = ((EditText) findViewById(R.id.activityRewardz_register_phone)).getText().toString();
    	return DataUtils.getFullPhoneNumber(login);
    }
    
    public boolean isPrepaid() {
    	return prepaidRadioButton.isChecked();
    }
    
    /**
     * Reads the spinner's displayed text rather than looking the carrier up in the list by
     * position.
     */
    public String getCarrier() {
    	return ((CustomSpinner) findViewById(R.id.carrier_spinner)).getText().toString();
    }

}
