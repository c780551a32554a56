/*
 * Drives the bill-pay page where the user picks a payee from a spinner and types an account
 * number. Edits to the account field and spinner selections both run validate, which enables
 * Continue only when the spinner has a selected item and the account text is non-empty. setPayees
 * must be called to fill the spinner and to install the watcher that copies the chosen item into
 * the payee field. Continue hands that stored payee and the current account text to the Delegate.
 */
package com.dradelio.mozido.agent.presenters.paybill;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;

import com.dradelio.mozido.agent.R;
import com.dradelio.mozido.shared.core.presenter.PagePresenter;
import com.dradelio.mozido.shared.model.DataPromptChoice;
import com.dradelio.mozido.shared.widgets.edittext.ValidationEditText;
import com.dradelio.mozido.shared.widgets.spinner.CustomSpinner;

import java.util.List;

public class AddBillPayPayeePagePresenter extends PagePresenter {

	public interface Delegate {
		void payeeSelected(DataPromptChoice payee, String accountNumber);
	}

	private List<DataPromptChoice> payees;
	/**
	 * Starts as a default-constructed choice and is replaced only in the spinner's
	 * beforeTextChanged, so Continue sends this empty instance if the spinner text has not changed
	 * since setPayees.
	 */
	private DataPromptChoice payee = new DataPromptChoice();
	private final CustomSpinner payeeSpinner;
	/**
	 * Field initializers run right after the super constructor returns, so these tag lookups see
	 * the views the base presenter set up from the layout id.
	 */
	private final Button continueBtn = (Button) findViewWithTag("btnContinue");
	private final ValidationEditText accountNumber = (ValidationEditText) findViewWithTag("txtValue");

	public AddBillPayPayeePagePresenter(Context context, final Delegate delegate) {
		super(context, R.layout.activity_pay_bill_select_payee);
		accountNumber.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// Re-checks the Continue rule after every edit of the account number.
				validate();
			}
		});
		payeeSpinner = (CustomSpinner) findViewWithTag("payeeSpinner");
		payeeSpinner.setSelectionListener(new CustomSpinner.SelectionListener() {

			@Override
			public void onSelect(Object date, int position) {
				validate();
			}
		});
		continueBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Sends the payee field captured by the spinner watcher, not a fresh read of the
				// spinner, together with the account text as it is at click time.
				delegate.payeeSelected(payee, accountNumber.getText().toString());
			}
		});
	}

	public void setPayees(List<DataPromptChoice> payees) {
		this.payees = payees;
		CustomSpinner.Adapter<DataPromptChoice> adapter = new CustomSpinner.Adapter<DataPromptChoice>() {
			@Override
			public String getTextFor(DataPromptChoice payee) {
				return payee.getDisplayText();
			}

			@Override
			public List<DataPromptChoice> getData() {
				// Reads the outer field on each call, so the adapter always serves whatever list
				// the latest setPayees stored.
				return AddBillPayPayeePagePresenter.this.payees;
			}
		};
		payeeSpinner.setAdapter(adapter, getResources().getString(R.string.activityPayBill_billerSpinnerLabel));
		payeeSpinner.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				// Copies the spinner's current selection into payee each time the spinner text
				// starts to change.
				payee = (DataPromptChoice) payeeSpinner.getSelectedItem();
			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});
	}

	/**
	 * Continue is enabled only when a payee is selected and the account text has at least one
	 * character.
	 */
	private void validate() {
		if (payeeSpinner.getSelectedItem() == null ||
				accountNumber.getText().toString() == null ||
				accountNumber.getText().toString().length() == 0) {
			continueBtn.setEnabled(false);
		} else {
			continueBtn.setEnabled(true);
		}
	}
}
