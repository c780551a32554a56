/*
 * Lists the data prompts a biller requires and lets the user fill each one in a dialog that suits
 * its type (choice, string, number or date). setDataPrompts must be called before the rows are
 * shown or tapped, because refresh and the click listener both read dataPrompts. Each entered
 * value is stored in dataPromptValues under its prompt, and then refresh rebuilds every row and
 * the Continue state. Continue is enabled only when every prompt has a value. A click on it hands
 * the delegate a copy of the values in the map's key order.
 */
package com.dradelio.mozido.agent.presenters.addbillrecipient;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import com.dradelio.mozido.agent.R;
import com.dradelio.mozido.agent.presenters.confirmation.ConfirmationItemPresenter;
import com.dradelio.mozido.shared.core.presenter.ListPresenter;
import com.dradelio.mozido.shared.core.presenter.Presenter;
import com.dradelio.mozido.shared.model.DataPrompt;
import com.dradelio.mozido.shared.model.DataPromptChoice;
import com.dradelio.mozido.shared.model.DataPromptInput;
import com.dradelio.mozido.shared.model.DataPromptType;
import com.dradelio.mozido.shared.presenters.items.ListHeaderPresenter;
import com.dradelio.mozido.shared.selector.GenericSelector;
import com.dradelio.mozido.shared.selector.SimpleSelector;
import com.dradelio.mozido.shared.widgets.DateInputDialog;
import com.dradelio.mozido.shared.widgets.DialogNumberInput;
import com.dradelio.mozido.shared.widgets.DialogStringInput;
import com.dradelio.mozido.shared.widgets.listview.PresenterListAdapter;
import com.dradelio.mozido.shared.widgets.listview.PresenterListClickListener;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.TreeMap;

public final class AddBillRecipientValidatePagePresenter extends ListPresenter {

	public static interface Delegate {
		public void onRequiredFieldsFilled(Collection<DataPromptInput> dataPromptInputs);
	}
	
	private String companyName;

	/**
	 * Rows are matched to prompts by position in this list; it is replaced as a whole in
	 * setDataPrompts.
	 */
	private List<DataPrompt> dataPrompts;

	private final Delegate delegate;
	
	private final PresenterListAdapter<Presenter> requiredFields = new PresenterListAdapter<Presenter>();
	/**
	 * As a TreeMap with no comparator, its keys must be comparable: two prompts that compare as
	 * equal share one entry. The values come out in key order, not in list order.
	 */
	private final TreeMap<DataPrompt, DataPromptInput> dataPromptValues = new TreeMap<DataPrompt, DataPromptInput>();
	private final Button btnContinue;
	
	public AddBillRecipientValidatePagePresenter(final Context context, final Delegate delegate) {
		super(context, R.layout.activity_add_bill_recipient_validate);
		this.delegate = delegate;
		
		this.btnContinue = (Button) findViewWithTag("btnContinue");
		// Stays disabled until refresh finds a value for every prompt.
		this.btnContinue.setEnabled(false);
		this.btnContinue.setOnClickListener(new View.OnClickListener() {
			public void onClick(final View v) {
				// A copy: the facade swaps an _ACCOUNT_NUMBER input in the collection it gets.
				delegate.onRequiredFieldsFilled(new ArrayList<DataPromptInput>(dataPromptValues.values()));
			}
		});		
		
		this.requiredFields.setHeader(
			new ListHeaderPresenter(
				this.getContext(), 
				this.getString(R.string.activityAddBillRecipient_requiredFieldsSection)));
		this.addSection(
			this.requiredFields, 
			new PresenterListClickListener<Presenter>(this.requiredFields) {
				public void onSelection(final Presenter selectedItem) {
					// The row id is used as an index into dataPrompts, matching the running
					// position refresh passes when it adds each row.
					final DataPrompt dataPrompt = dataPrompts.get(selectedItem.getId());
					// valueOf throws IllegalArgumentException if the type string is not exactly an
					// enum constant name; a constant with no branch below opens no dialog.
					final DataPromptType type = DataPromptType.valueOf(dataPrompt.getType());
					
			        if(type == DataPromptType.Choice) {
			        	// Keyed by display text, so the choices appear sorted by that text, and
			        	// two choices with the same text collapse to the last one.
			        	final TreeMap<String, String> items = new TreeMap<String, String>();
			        	for(final DataPromptChoice dataPromptChoice : dataPrompt.getChoicesList()) {
			        		items.put(
			        			dataPromptChoice.getDisplayText(), 
			        			dataPromptChoice.getValue());
			        	}
			        	final GenericSelector<String> selector = new GenericSelector<String>(
			        		getContext(),
			        		items);
			        	selector.setTitle(dataPrompt.getName());
						selector.setCallback(new SimpleSelector.Callback<String>() {
							@Override
							public void onItemSelected(final SimpleSelector.SelectionItem<String> selection) {
								// Replaces any earlier input for this prompt, so choosing again
								// changes the value rather than adding a second one.
								dataPromptValues.put(
									dataPrompt, 
									new DataPromptInput(
										dataPrompt.getKey(),
										selection.value));
								refresh();
							}
						});
						selector.show();
			        }
			        else if (type == DataPromptType.String){
			        	final DialogStringInput dialog = new DialogStringInput(getContext());
			        	dialog.setTitleLbl(dataPrompt.getName());
			        	dialog.setTitle(dataPrompt.getName());
						dialog.setCallback(
							new DialogStringInput.Callback() {
								@Override
								public void onStringEntered(final String value) {
									// An empty or null entry keeps the previous value, if any, but
									// the rows are still rebuilt.
									if(value != null && value.length() > 0) {
										dataPromptValues.put(
											dataPrompt, 
											new DataPromptInput(
												dataPrompt.getKey(),
												value));
									}
									refresh();
								}
							});
						dialog.show();
			        }
			        else if (type == DataPromptType.Number){
			        	final DialogNumberInput dialog = new DialogNumberInput(getContext());
			        	dialog.setTitleLbl(dataPrompt.getName());
			        	dialog.setTitle(dataPrompt.getName());
						dialog.setCallback(
							new DialogNumberInput.Callback() {
								@Override
								public void onNumberEntered(final String value) {
									// Same rule as the string dialog: only a non-empty value is
									// stored.
									if(value != null && value.length() > 0) {
										dataPromptValues.put(
											dataPrompt, 
											new DataPromptInput(
												dataPrompt.getKey(),
												value));
									}
									refresh();
								}
							});
						dialog.show();
			        }
			        else if (type == DataPromptType.Date){
						final DateInputDialog dialog = new DateInputDialog(getContext());
						dialog.setTitleLbl(dataPrompt.getName());
						dialog.setTitle(dataPrompt.getName());
						dialog.setCallback(new DateInputDialog.Callback() {
							@Override
							public void onDateSelected(final Date date) {
								// Stored as the text of Date.toString, the default format in the
								// local time zone.
								dataPromptValues.put(
									dataPrompt, 
									new DataPromptInput(
										dataPrompt.getKey(),
										date.toString()));
								refresh();
							}
						});
						dialog.show();
				}
				}
		});
	}
	
	public void setCompanyName(final String companyName) {
		this.companyName = companyName;
	}
	
	/**
	 * Restores earlier inputs by matching each prompt's key to an input's key; inputs whose key
	 * matches no prompt are dropped, and for duplicate keys the last input wins. For example,
	 * prompts with keys A and B and inputs for A and C keep only A, so Continue stays disabled
	 * because 1 value does not equal 2 prompts.
	 */
	public void setDataPrompts(final List<DataPrompt> dataPrompts, final Collection<DataPromptInput> dataPromptInputs) {
		final TreeMap<String, DataPromptInput> tempDataPromptValues = new TreeMap<String, DataPromptInput>();
		if(dataPromptInputs != null) {
			for(final DataPromptInput dataPromptInput : dataPromptInputs) {
				tempDataPromptValues.put(dataPromptInput.getKey(), dataPromptInput);
			}
		}
		this.dataPrompts = dataPrompts;
		// Cleared so that values tied to a previous prompt list do not remain.
		this.dataPromptValues.clear();
		for(final DataPrompt dataPrompt : dataPrompts) {
			if(tempDataPromptValues.containsKey(dataPrompt.getKey())) {
				this.dataPromptValues.put(dataPrompt, tempDataPromptValues.get(dataPrompt.getKey()));
			}
		}
		this.refresh();
	}
	
	/**
	 * Rebuilds every row from scratch and shows the stored value under each prompt's name. The map
	 * only ever holds prompts from the current list, so equal sizes means every prompt is filled:
	 * with 3 prompts and 2 values, Continue stays disabled.
	 */
	private void refresh() {
		this.requiredFields.clear();
		int i = 0;
		for(final DataPrompt dataPrompt : this.dataPrompts) {
			final ConfirmationItemPresenter presenter = new ConfirmationItemPresenter(getContext());
			if(this.dataPromptValues.containsKey(dataPrompt)) {
				presenter.setValue(this.dataPromptValues.get(dataPrompt).getValue());
			}
			presenter.setDescription(dataPrompt.getName());
			this.requiredFields.add(presenter, i++);
		}
		// Check if we've filled in all the fields.
		this.btnContinue.setEnabled(this.dataPrompts.size() == this.dataPromptValues.size());
	}
}
