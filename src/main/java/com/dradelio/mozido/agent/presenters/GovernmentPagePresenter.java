/*
 * Collects government ID details plus birth place and nationality on one page. Each tap on a
 * disclosure row opens a fresh selector or date dialog. Its callback stores the choice in a field,
 * retitles the row and calls updateContinueButton. That method enables Continue only once every
 * choice is made and the ID number text is non-empty. Continue then builds a GovernmentId and a
 * trait list from those fields and passes both to the Delegate, so the fields are the only state
 * shared between the rows and the button.
 */
package com.dradelio.mozido.agent.presenters;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.dradelio.mozido.agent.R;
import com.dradelio.mozido.shared.core.presenter.PagePresenter;
import com.dradelio.mozido.shared.model.GovIdType;
import com.dradelio.mozido.shared.model.GovernmentId;
import com.dradelio.mozido.shared.model.Trait;
import com.dradelio.mozido.shared.selector.CountrySelector;
import com.dradelio.mozido.shared.selector.GovIdTypeSelector;
import com.dradelio.mozido.shared.selector.IssuingCountrySelector;
import com.dradelio.mozido.shared.selector.SimpleSelector;
import com.dradelio.mozido.shared.util.TextFieldValidator;
import com.dradelio.mozido.shared.widgets.DateInputDialog;
import com.dradelio.mozido.shared.widgets.listview.DetailDisclosureItem;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class GovernmentPagePresenter extends PagePresenter {

	public interface Delegate {

		public void next(GovernmentId governmentId, List<Trait> traits);
	}

	private Delegate delegate;
	/**
	 * These selections and the expiration date stay null until chosen, and nothing here resets
	 * them to null afterwards.
	 */
	private SimpleSelector.SelectionItem<GovIdType> govIdType = null;
	private EditText governmentIDNumberField;
	private Date governmentIDExpiration;
	private SimpleSelector.SelectionItem<String> issuingCountry = null;
	private SimpleSelector.SelectionItem<String> nationality = null;
	private SimpleSelector.SelectionItem<String> birthPlace = null;
	private Button btnContinue;
	
	public GovernmentPagePresenter(Context context, Delegate delegate) {
		super(context, R.layout.page_government);

		this.delegate = delegate;
		prepareGovernmentIDTypeSelector();
		prepareGovernmentIDField();
		prepareIssuingCountrySelector();
		prepareExpirationDateChooser();
		prepareNationalitySelector();
		prepareBirthPlaceSelector();
		prepareContinueButton();
	}

	/**
	 * Unlike the country rows, this row gets a fixed title at setup, which a pick then replaces
	 * with the chosen display name.
	 */
	private void prepareGovernmentIDTypeSelector() {
		final DetailDisclosureItem governmentIDTypeSelector = new DetailDisclosureItem(findViewById(R.id.governmentIDSelector));
		governmentIDTypeSelector.setTitle(R.string.pageGovernment_governmentIDType);
		governmentIDTypeSelector.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				// The current choice, which is null before the first pick, is handed to a new
				// selector each time the row is tapped.
				GovIdTypeSelector selector = new GovIdTypeSelector(getContext(), govIdType);
				selector.setCallback(new SimpleSelector.Callback<GovIdType>() {
					
					@Override
					public void onItemSelected(SimpleSelector.SelectionItem<GovIdType> selectedItem) {
						// The field is assigned before updateContinueButton runs, because that
						// check reads the fields.
						govIdType = selectedItem;
						governmentIDTypeSelector.setTitle(selectedItem.displayName);
						updateContinueButton();
					}
				});
				selector.show();
			}
		});	
	}

	private void prepareGovernmentIDField() {
		governmentIDNumberField = (EditText)findViewWithTag("governmentID");
		TextFieldValidator validator = new TextFieldValidator(governmentIDNumberField);
		// The valid flag is not used; updateContinueButton checks the text itself for emptiness.
		validator.setCallback(new TextFieldValidator.ValidationCallback() {

			@Override
			public void validationUpdated(boolean valid) {
				updateContinueButton();
			}
		});
	}

	private void  prepareExpirationDateChooser() {
		final DetailDisclosureItem governmentIDExpirationDate = new DetailDisclosureItem(findViewById(R.id.govIDExpirationDatePicker));
		governmentIDExpirationDate.setTitle(R.string.pageGovernment_governmentExpirationDate);
		governmentIDExpirationDate.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				DateInputDialog dateInputDialog = new DateInputDialog(getContext());
				dateInputDialog.setCallback(new DateInputDialog.Callback() {
					
					@Override
					public void onDateSelected(Date date) {
						governmentIDExpiration = date;
						// The row shows the date in the default locale's medium format, while the
						// Date itself is kept for the GovernmentId.
						governmentIDExpirationDate.setTitle(DateFormat.getDateInstance(DateFormat.MEDIUM).format(date));
						updateContinueButton();
					} 
				});
				dateInputDialog.show();
			}
		});
	}

	private void prepareIssuingCountrySelector() {
		final DetailDisclosureItem issuingCountrySelector = new DetailDisclosureItem(findViewById(R.id.issuingCountrySelector));
		issuingCountrySelector.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				IssuingCountrySelector selector = new IssuingCountrySelector(getContext(), issuingCountry);
				selector.setCallback(new SimpleSelector.Callback<String>() {
					
					@Override
					public void onItemSelected(SimpleSelector.SelectionItem<String> selectedItem) {
						issuingCountry = selectedItem;
						issuingCountrySelector.setTitle(selectedItem.displayName);
						updateContinueButton();
					}
				});
				selector.show();
			}
		});	
	}

	private void prepareNationalitySelector() {
		final DetailDisclosureItem nationalitySelector = new DetailDisclosureItem(findViewById(R.id.nationality));
		nationalitySelector.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				// Nationality and birth place use the same CountrySelector type but separate
				// fields, so a pick in one row never changes the other.
				CountrySelector selector = new CountrySelector(getContext(), nationality);
				selector.setCallback(new SimpleSelector.Callback<String>() {
					
					@Override
					public void onItemSelected(SimpleSelector.SelectionItem<String> selectedItem) {
						nationality = selectedItem;
						nationalitySelector.setTitle(selectedItem.displayName);
						updateContinueButton();
					}
				});
				selector.show();
			}
		});	
	}

	private void prepareBirthPlaceSelector() {
		final DetailDisclosureItem birthPlaceSelector = new DetailDisclosureItem(findViewById(R.id.birthPlace));
		birthPlaceSelector.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				CountrySelector selector = new CountrySelector(getContext(), birthPlace);
				selector.setCallback(new SimpleSelector.Callback<String>() {
					
					@Override
					public void onItemSelected(SimpleSelector.SelectionItem<String> selectedItem) {
						birthPlace = selectedItem;
						birthPlaceSelector.setTitle(selectedItem.displayName);
						updateContinueButton();
					}
				});
				selector.show();
			}
		});	
	}

	private void prepareContinueButton() {
		btnContinue = (Button) findViewWithTag("btnContinue");
		btnContinue.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				// Both builders read the selections directly and rely on updateContinueButton
				// having enabled the button only after all of them are set.
				delegate.next(getGovernmentIdFromFields(), getTraitsFromFields());
			}
		});
	}

	private GovernmentId getGovernmentIdFromFields() {
		GovernmentId governmentId = new GovernmentId();
		// The type is stored as its display string. The issue country stores the selection's value
		// rather than its display name.
		governmentId.setType(GovIdType.toDisplayString(govIdType.value));
		governmentId.setValue(governmentIDNumberField.getText().toString());
		governmentId.setExpirationDate(governmentIDExpiration);
		governmentId.setIssueCountry(issuingCountry.value);
		return governmentId;
	}

	private List<Trait> getTraitsFromFields() {
		List<Trait> traits = new ArrayList<Trait>();
		// Traits are keyed by the fixed names BirthPlace and Nationality and carry the selected
		// country values.
		traits.add(new Trait("BirthPlace", birthPlace.value));
		traits.add(new Trait("Nationality", nationality.value));
		return traits;
	}

	private void updateContinueButton() {
		// Checks run in order: any missing selection or date disables the button before the ID
		// text is looked at.
		if (govIdType == null || governmentIDExpiration == null || issuingCountry == null || nationality == null ||
				birthPlace == null) {
			btnContinue.setEnabled(false);
			return;
		}

		String governmentIDNumber = governmentIDNumberField.getText().toString();
		// An ID number made only of spaces counts as present, since only the empty string is
		// rejected.
		if (governmentIDNumber == null || governmentIDNumber.equals(""))
		{
			btnContinue.setEnabled(false);
			return;
		}

		btnContinue.setEnabled(true);
	}
}
