/*
 * Builds the review page for a money transfer, driven by the `fee` quote, the chosen
 * `transferMethod` and the per-prompt values. prepare drops any existing quote, then refresh
 * requests a new one for the recipient and amount and calls itself again when it arrives,
 * rebuilding both sections. The quote lists the transfer methods. Picking one clears earlier
 * prompt values and lists that method's data prompts, each filled through a dialog matched to the
 * prompt type. The execute button turns on only when every prompt has a value. commit sends quote,
 * method, values and PIN, and on success passes a SendMoneyCommit to the delegate. prepare and
 * cancel both release an outstanding quote.
 */
package com.dradelio.mozido.agent.presenters.sendmoney;

import android.content.Context;

import com.dradelio.mozido.agent.R;
import com.dradelio.mozido.agent.presenters.ReviewPagePresenter;
import com.dradelio.mozido.agent.presenters.confirmation.ConfirmationItemPresenter;
import com.dradelio.mozido.shared.core.presenter.Presenter;
import com.dradelio.mozido.shared.model.DataPrompt;
import com.dradelio.mozido.shared.model.DataPromptChoice;
import com.dradelio.mozido.shared.model.DataPromptInput;
import com.dradelio.mozido.shared.model.DataPromptType;
import com.dradelio.mozido.shared.model.Money;
import com.dradelio.mozido.shared.model.PersonProfileObject;
import com.dradelio.mozido.shared.model.PersonProfileObjectTrait;
import com.dradelio.mozido.shared.model.TransferMethod;
import com.dradelio.mozido.shared.model.commit.SendMoneyCommit;
import com.dradelio.mozido.shared.model.response.CommitSendMoneyResponse;
import com.dradelio.mozido.shared.model.response.GetSendMoneyFeeResponse;
import com.dradelio.mozido.shared.presenters.items.FeeItemPresenter;
import com.dradelio.mozido.shared.presenters.items.ListHeaderPresenter;
import com.dradelio.mozido.shared.presenters.items.RecipientItemPresenter;
import com.dradelio.mozido.shared.presenters.items.SimpleTextListItemPresenter;
import com.dradelio.mozido.shared.presenters.items.TransferMethodItemPresenter;
import com.dradelio.mozido.shared.selector.GenericSelector;
import com.dradelio.mozido.shared.selector.SimpleSelector;
import com.dradelio.mozido.shared.selector.TransferMethodSelector;
import com.dradelio.mozido.shared.serverfacade.FinancialFacade;
import com.dradelio.mozido.shared.serverfacade.OperationCallback;
import com.dradelio.mozido.shared.widgets.DateInputDialog;
import com.dradelio.mozido.shared.widgets.DialogNumberInput;
import com.dradelio.mozido.shared.widgets.DialogStringInput;
import com.dradelio.mozido.shared.widgets.listview.PresenterListAdapter;
import com.dradelio.mozido.shared.widgets.listview.PresenterListClickListener;

import java.util.Date;
import java.util.TreeMap;

public final class SendMoneyReviewPagePresenter
extends
ReviewPagePresenter
{
	public static interface Delegate {
		void onSendMoneyComplete(SendMoneyCommit commit);
	}
	
	private final Delegate delegate;
	/**
	 * Holds the transfer-method row followed by one row per data prompt of the chosen method.
	 */
	private final PresenterListAdapter<Presenter> sendFromSection = new PresenterListAdapter<Presenter>();
	/**
	 * Holds the recipient row and, once a method is chosen, the amount and fee row.
	 */
	private final PresenterListAdapter<Presenter> sendMoneySection = new PresenterListAdapter<Presenter>();
	
	/**
	 * Set by the caller before prepare, since refresh sends amount and recipient to the fee
	 * request.
	 */
	private Money amount;
	private PersonProfileObject recipient;
	
	/**
	 * Row id of the transfer-method row in sendFromSection.
	 */
	private final static int SELECT_TRANSFER_METHOD = 1;
	/**
	 * Prompt rows get ids from this base upward, so prompt index i has id 100 + i, and onSelection
	 * recovers i by subtraction.
	 */
	private final static int DATA_PROMPT_START = 100;
	
	/**
	 * Null means no quote is held; refresh uses that to decide whether to request one.
	 */
	private GetSendMoneyFeeResponse fee;
	private TransferMethod transferMethod;
	/**
	 * TreeMap needs DataPrompt keys that compare to each other; values() hands commit the inputs
	 * in key order, and at most one input is kept per prompt.
	 */
	private TreeMap<DataPrompt,DataPromptInput> dataPromptValues = new TreeMap<DataPrompt,DataPromptInput>();
	
	public SendMoneyReviewPagePresenter(
			Context context,
			final Delegate delegate
	)
	{
		super(context);
		this.delegate = delegate;

		this.setExecuteText(R.string.activitySendMoney_btnSendMoney);

		this.sendFromSection.setHeader(new ListHeaderPresenter(
				this.getContext(),
				getString(R.string.activitySendMoney_sendFromSection)));
		this.sendMoneySection.setHeader(new ListHeaderPresenter(
				this.getContext(),
				getString(R.string.activitySendMoney_sendMoneySection)));
		
		this.addSection(
				this.sendFromSection,
				new PresenterListClickListener<Presenter>(this.sendFromSection)
				{
					@Override
					public void onSelection(Presenter selectedItem)
					{
						// The method row does nothing until a quote arrives, because the offered
						// methods come from the quote.
						if (selectedItem.getId() == SELECT_TRANSFER_METHOD) {
							if (fee != null) {
								final TransferMethodSelector selector = new TransferMethodSelector(
										getContext(),
										fee.getResult().getTransferMethods()
								);
								selector.setCallback(new TransferMethodSelector.Callback() {
									@Override
									public void onItemSelected(TransferMethod tm)
									{
										setTransferMethod(tm);
										refresh();
									}
								});
								selector.show();
							}
						} else if (selectedItem.getId() >= DATA_PROMPT_START) {
							// For example, row id 102 maps to prompt index 2 of the current
							// method.
							final DataPrompt dataPrompt = transferMethod.getDataPrompts().get(selectedItem.getId() - DATA_PROMPT_START);
							// valueOf throws IllegalArgumentException if the type string names no
							// DataPromptType constant.
							DataPromptType type = DataPromptType.valueOf(dataPrompt.getType());
							if (type == DataPromptType.Choice) {
								// Choices are keyed by display text, so two choices with the same
								// text collapse to the later one's value.
								TreeMap<String, String> values = new TreeMap<String, String>();
								for (DataPromptChoice choice : dataPrompt.getChoicesList()) {
									values.put(choice.getDisplayText(), choice.getValue());
								}
								GenericSelector<String> selector = new GenericSelector<String>(getContext(), values);
								selector.setTitle(getLabelByPrompt(dataPrompt));
								selector.setCallback(new SimpleSelector.Callback<String>()
								{
									@Override
									public void onItemSelected(
											SimpleSelector.SelectionItem<String> item
									)
									{
										dataPromptValues.put(dataPrompt, new DataPromptInput(dataPrompt.getKey(), item.value));
										refresh();
									}
								});
								selector.show();
							} else if (type == DataPromptType.String) {
								DialogStringInput dialog = new DialogStringInput(getContext());
								dialog.setTitleLbl(getLabelByPrompt(dataPrompt));
								dialog.setTitle(transferMethod.getName());
								dialog.setCallback(new DialogStringInput.Callback() {
									@Override
									public void onStringEntered(String value) {
										// Null or empty input keeps any previous value, but
										// refresh still runs.
										if ((value != null) && (value.length() > 0)) {
											dataPromptValues.put(dataPrompt, new DataPromptInput(dataPrompt.getKey(), value));	
										}
										refresh();
									}
								});
								dialog.show();
							} else if (type == DataPromptType.Number) {
								DialogNumberInput dialog = new DialogNumberInput(getContext());
								dialog.setTitleLbl(getLabelByPrompt(dataPrompt));
								dialog.setTitle(transferMethod.getName());
								dialog.setCallback(new DialogNumberInput.Callback() {
									@Override
									public void onNumberEntered(String value) {
										if ((value != null) && (value.length() > 0)) {
											dataPromptValues.put(dataPrompt, new DataPromptInput(dataPrompt.getKey(), value));	
										}
										refresh();
									}
								});
								dialog.show();
							} else if (type == DataPromptType.Date) {
								DateInputDialog dialog = new DateInputDialog(getContext());
								dialog.setTitleLbl(getLabelByPrompt(dataPrompt));
								dialog.setTitle(transferMethod.getName());
								dialog.setCallback(new DateInputDialog.Callback() {
									@Override
									public void onDateSelected(Date date) {
										// The date is stored as the text from Date.toString().
										dataPromptValues.put(dataPrompt, new DataPromptInput(dataPrompt.getKey(), date.toString()));
										refresh();
									}
								});
								dialog.show();
							}
						}
					}
				}
		);
		this.addSection(sendMoneySection);
	}
	
	public void setAmount(Money amount) {
		this.amount = amount;
	}
	
	public void setRecipient(PersonProfileObject recipient) {
		this.recipient = recipient;
	}
	
	@Override
	protected void prepare()
	{
		// Releases the old quote and clears the method so refresh fetches a fresh quote; the
		// button stays off until the prompts are complete again.
		if (this.fee != null) {
			FinancialFacade.cancelSendMoney(this.fee);
			this.fee = null;
		}
		this.transferMethod = null;
		setButtonEnabled(false);
		refresh();
	}
	
	@Override
	protected void cancel()
	{
		if (this.fee != null) {
			FinancialFacade.cancelSendMoney(this.fee);
			this.fee = null;
		}
		setButtonEnabled(false);
	}
	
	@Override
	protected void commit(String pin)
	{
		FinancialFacade.commitSendMoney(
				this.fee,
				this.transferMethod,
				this.dataPromptValues.values(),
				pin,
				new OperationCallback<CommitSendMoneyResponse>(this.getContext())
				{
					@Override
					protected void onResponse(CommitSendMoneyResponse response)
					{
						// A null response resets the page with a new quote and shows an error; a
						// response with a null result does nothing.
						if (response == null) {
							prepare();
							showError(R.string.activitySendMoney_error);
						} else if (response.getResult() != null) {
							SendMoneyCommit commit = new SendMoneyCommit(
									transferMethod,
									response.getResult().getConfirmationInfo(),
									null,
									null
							);
							delegate.onSendMoneyComplete(commit);
						}
					}
				}
		);
	}
	
	private void setTransferMethod(TransferMethod tm)
	{
		// Prompt values belong to the previous method's prompts, so they are discarded when the
		// method changes.
		this.transferMethod = tm;
		this.dataPromptValues.clear();
		refresh();
	}
	
	private void refresh()
	{
		// No quote yet: request one asynchronously. The callback stores it and re-enters refresh,
		// which then takes the rebuild branch; a null response leaves the page unchanged.
		if (this.fee == null) {
			FinancialFacade.getSendMoneyFee(
					this.recipient,
					this.amount,
					new OperationCallback<GetSendMoneyFeeResponse>(
							this.getContext()
					)
					{
						@Override
						protected void onResponse(GetSendMoneyFeeResponse response)
						{
							if (response != null) {
								SendMoneyReviewPagePresenter.this.fee = response;
								refresh();
							}
						}
					}
			);
		} else {
			refreshSendFromSection();
			refreshSendMoneySection();
			if (this.transferMethod != null) {
				// Enabled only when every prompt is filled, e.g. 3 prompts with 2 values stays
				// disabled. Without a method the button state is left untouched.
				this.setButtonEnabled(this.dataPromptValues.size() == this.transferMethod.getDataPrompts().size());
			}
		}
	}
	
	private void refreshSendFromSection()
	{
		// Rows are rebuilt from scratch on each refresh, so row ids always match the current
		// method's prompt order.
		this.sendFromSection.clear();
		if (this.transferMethod == null) {
			this.sendFromSection.add(new SimpleTextListItemPresenter(
					this.getContext(),
					R.string.activitySendMoney_selectTransferMethod
			), SELECT_TRANSFER_METHOD);
		} else {
			int i = DATA_PROMPT_START;
			this.sendFromSection.add(new TransferMethodItemPresenter(
					this.getContext(),
					this.transferMethod
			), SELECT_TRANSFER_METHOD);
			for (DataPrompt dataPrompt : this.transferMethod.getDataPrompts()) {
				ConfirmationItemPresenter item = new ConfirmationItemPresenter(this.getContext());
				item.setDescription(getLabelByPrompt(dataPrompt));
				// Unfilled prompts show only their label.
				if (this.dataPromptValues.containsKey(dataPrompt))
					item.setValue(this.dataPromptValues.get(dataPrompt).getValue());
				this.sendFromSection.add(item, i++);
			}
		}
	}
	
	private void refreshSendMoneySection()
	{
		RecipientItemPresenter toItem = new RecipientItemPresenter(this.getContext());

		this.sendMoneySection.clear();
		
		toItem.setTitle(R.string.activitySendMoney_to);
		// The resource format takes first name, last name and mobile phone, in that order.
		toItem.setRecipient(String.format(
				getString(R.string.activitySendMoney_recipientDetails),
				recipient.getTrait(PersonProfileObjectTrait.FIRSTNAME),
				recipient.getTrait(PersonProfileObjectTrait.LASTNAME),
				recipient.getTrait(PersonProfileObjectTrait.MOBILEPHONE)
		));
		
		this.sendMoneySection.add(toItem);
		
		// The fee row needs a method because the send amount and fee come from it.
		if (this.transferMethod != null) {
			FeeItemPresenter feeItem = new FeeItemPresenter(this.getContext());
			feeItem.setAmount(this.transferMethod.getSendAmount());
			feeItem.setFee(this.transferMethod.getFee());
			this.sendMoneySection.add(feeItem);
		}
	}
	
	private String getLabelByPrompt(DataPrompt dataPrompt) {
		// With no name, a label is built from the key: first letter uppercased and a space before
		// each later capital, e.g. "accountNumber" becomes "Account Number". An empty key falls
		// through and returns the name itself.
		if ((dataPrompt.getName() == null) || (dataPrompt.getName().equals(""))) {
			String key = dataPrompt.getKey();
			if (key.length() > 0) {
				char[] charArray = key.toCharArray();
				StringBuilder sbName = new StringBuilder();
				for (int i = 0; i < charArray.length; i++) {
					if (i == 0) {
						sbName.append(Character.toUpperCase(charArray[i]));
					} else {
						if (Character.isUpperCase(charArray[i])) {
							sbName.append(" ");
						}
						sbName.append(charArray[i]);
					}
				}
				return sbName.toString();
			}
		}
		return dataPrompt.getName();
	}
}
