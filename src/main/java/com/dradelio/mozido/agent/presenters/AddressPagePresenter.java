/*
 * Drives an address entry page with text fields for the address lines, city and postal code, plus
 * state and country pickers. Its continue button is enabled only when the form is complete. Picker
 * selections and text validation changes both call refreshButton, which checks the current
 * selections, the optionalState flag and the TextFieldValidator together. The setOptional methods
 * and setStateVisible relax those requirements after construction, and the getters read the
 * entered values once the Delegate is told the address is complete.
 */
package com.dradelio.mozido.agent.presenters;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.dradelio.mozido.agent.R;
import com.dradelio.mozido.shared.core.presenter.PagePresenter;
import com.dradelio.mozido.shared.selector.CountrySelector;
import com.dradelio.mozido.shared.selector.SimpleSelector;
import com.dradelio.mozido.shared.selector.StateSelector;
import com.dradelio.mozido.shared.util.TextFieldValidator;
import com.dradelio.mozido.shared.widgets.listview.DetailDisclosureItem;

public final class AddressPagePresenter extends PagePresenter {

	public interface Delegate {
		void addressCompleted();
	}

	public AddressPagePresenter(Context context, final Delegate delegate) {
		super(context, R.layout.page_address);

		// Both pickers wrap layout views found by id, while the text fields and the button are
		// found by tag.
		final DetailDisclosureItem stateProvinceSelector = new DetailDisclosureItem(
				findViewById(R.id.stateSelector));
		final DetailDisclosureItem countrySelector = new DetailDisclosureItem(
				findViewById(R.id.countrySelector));
		
		this.addressLine1 = (EditText) findViewWithTag("addressLine1");
		this.addressLine2 = (EditText) findViewWithTag("addressLine2");
		this.city = (EditText) findViewWithTag("city");
		this.postalCode = (EditText) findViewWithTag("postalCode");
		this.btnContinue = (Button) findViewWithTag("btnContinue");

		stateProvinceSelector.setTitle(R.string.defaultSelectorTitle);
		stateProvinceSelector.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// A new StateSelector is built on each click and given the current selection;
				// choosing an item updates the title, stores the selection and rechecks the
				// button.
				StateSelector selector = new StateSelector(getContext(),
						selectedStateProvince);
				selector.setCallback(new SimpleSelector.Callback<String>() {
					@Override
					public void onItemSelected(
							SimpleSelector.SelectionItem<String> selection) {
						stateProvinceSelector.setTitle(selection.displayName);
						selectedStateProvince = selection;
						refreshButton(btnContinue);
					}
				});
				selector.show();
			}
		});

		countrySelector.setTitle(R.string.defaultSelectorTitle);
		countrySelector.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				CountrySelector selector = new CountrySelector(getContext(),
						selectedCountry);
				selector.setCallback(new SimpleSelector.Callback<String>() {
					@Override
					public void onItemSelected(
							SimpleSelector.SelectionItem<String> selection) {
						countrySelector.setTitle(selection.displayName);
						selectedCountry = selection;
						refreshButton(btnContinue);
					}
				});
				selector.show();
			}
		});

		// addressLine2 is left out, so it never affects the validation result.
		this.validator = new TextFieldValidator(new EditText[] { addressLine1,
				postalCode, city });
		this.validator
				.setCallback(new TextFieldValidator.ValidationCallback() {
					@Override
					public void validationUpdated(boolean valid) {
						refreshButton(btnContinue);
					}
				});

		// Disabled at start, because no state or country has been selected yet.
		btnContinue.setEnabled(false);
		btnContinue.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				delegate.addressCompleted();
			}
		});
	}

	public void setButtonLabel(int id) {
		this.btnContinue.setText(id);
	}

	public void setButtonLabel(String text) {
		this.btnContinue.setText(text);
	}

	public void setOptionalPostCode() {
		TextView postalCodeLabel = (TextView) findViewWithTag("postalCodeLabel");
		postalCodeLabel.setText(R.string.pageAddress_postalCodeOptional);

		// Removes postalCode from the fields the validator checks.
		this.validator.removeTextField(this.postalCode);
	}

	public void setOptionalAddress() {
		TextView addressLine1Label = (TextView) findViewWithTag("addressLine1Label");
		addressLine1Label.setText(R.string.pageAddress_addressLine1Optional);

		this.validator.removeTextField(this.addressLine1);
	}
	
	public void setOptionalState() {
		TextView stateProvinceLabel = (TextView) findViewWithTag("stateProvinceLabel");
		stateProvinceLabel.setText(R.string.pageAddress_stateProvinceOptional);
		// Only the flag is set here; refreshButton reads it at the next selection or validation
		// change.
		this.optionalState = true;
	}
	
	public void setStateVisible(boolean visible){
		View stateProvinceLabel = findViewWithTag("stateProvinceLabel");
		View stateSelector = findViewById(R.id.stateSelector);
		if (visible){
			stateProvinceLabel.setVisibility(View.VISIBLE);
			stateSelector.setVisibility(View.VISIBLE);
		}else{
			stateProvinceLabel.setVisibility(View.GONE);
			stateSelector.setVisibility(View.GONE);
			// A hidden state picker cannot be used, so the state becomes optional; showing the
			// picker again does not clear this flag.
			this.optionalState = true;
		}
	}

	private void refreshButton(Button button) {
		// Country is always required, state is required unless optionalState is set, and the
		// validator must pass. For example, with a country chosen, valid text fields and no state,
		// the button stays disabled until setOptionalState or setStateVisible(false) has been
		// called and a recheck runs.
		if ((this.optionalState || this.selectedStateProvince != null) && this.selectedCountry != null && this.validator.isValid()) {
			button.setEnabled(true);
		} else {
			button.setEnabled(false);
		}
	}

	private final EditText addressLine1;
	private final EditText addressLine2;
	private final EditText city;
	private final EditText postalCode;

	/**
	 * Null until the user picks an item in the matching selector; the getters return null in that
	 * case.
	 */
	private SimpleSelector.SelectionItem<String> selectedStateProvince = null;
	private SimpleSelector.SelectionItem<String> selectedCountry = null;

	private final TextFieldValidator validator;
	private final Button btnContinue;

	private boolean optionalState = false;

	public String getAddressLine1() {
		return this.addressLine1.getText().toString();
	}

	public String getAddressLine2() {
		return this.addressLine2.getText().toString();
	}

	public String getCity() {
		return this.city.getText().toString();
	}

	public String getPostalCode() {
		return this.postalCode.getText().toString();
	}

	public String getCountry() {
		// Returns the selection's value rather than its displayName, or null if no country was
		// chosen.
		return selectedCountry != null ? selectedCountry.value : null;
	}

	public String getStateProvince() {
		return selectedStateProvince != null ? selectedStateProvince.value
				: null;
	}
}
