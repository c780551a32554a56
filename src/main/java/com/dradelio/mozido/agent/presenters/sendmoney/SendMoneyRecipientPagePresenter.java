/*
 * Shows a send-money page with a single tappable recipient row and a continue button that stays
 * disabled until the recipient is valid. Tapping the row opens a RecipientDialog prefilled from
 * the shared `recipient` object; completing it writes the values back and calls updateView, which
 * rewrites the row detail and button state. Continue fetches the user's own account, then the
 * recipient's account by mobile phone. If any recipient address shares a country with a user
 * address, that country goes to the delegate; otherwise the delegate gets the recipient alone. If
 * the first lookup yields no account, the delegate is not called.
 */
package com.dradelio.mozido.agent.presenters.sendmoney;

import android.content.Context;
import android.view.View;

import com.dradelio.mozido.agent.R;
import com.dradelio.mozido.shared.core.presenter.ListPresenter;
import com.dradelio.mozido.shared.core.presenter.Presenter;
import com.dradelio.mozido.shared.model.Account;
import com.dradelio.mozido.shared.model.Address;
import com.dradelio.mozido.shared.model.response.GetAccountResponse;
import com.dradelio.mozido.shared.presenters.items.DetailDisclosureItemPresenter;
import com.dradelio.mozido.shared.presenters.items.ListHeaderPresenter;
import com.dradelio.mozido.shared.serverfacade.AccountFacade;
import com.dradelio.mozido.shared.serverfacade.OperationCallback;
import com.dradelio.mozido.shared.util.ContactInfo;
import com.dradelio.mozido.shared.util.DataUtils;
import com.dradelio.mozido.shared.widgets.RecipientDialog;
import com.dradelio.mozido.shared.widgets.listview.PresenterListAdapter;
import com.dradelio.mozido.shared.widgets.listview.PresenterListClickListener;

public final class SendMoneyRecipientPagePresenter
extends
ListPresenter
{
	public interface Delegate
	{
		void actionContinue(ContactInfo recipient);
		void actionContinue(String countryCode, ContactInfo recipient);
	}
	
	private final PresenterListAdapter<Presenter> recipientSection = new PresenterListAdapter<Presenter>();
	
	/**
	 * Row id for the recipient row; the click listener does not check it, so any row in this
	 * section opens the dialog.
	 */
	private final static int EDIT_RECIPIENT = 2;
	
	private final DetailDisclosureItemPresenter contactInfoPresenter;
	
	/**
	 * Starts as an empty ContactInfo so the dialog prefill and updateView work before setRecipient
	 * is called; dialog edits mutate this same object.
	 */
	private ContactInfo recipient = new ContactInfo();
	
	public SendMoneyRecipientPagePresenter(
			Context context,
			final Delegate delegate
	)
	{
		super(context, R.layout.page_list);

		this.recipientSection.setHeader(
				new ListHeaderPresenter(
						this.getContext(),
						getString(R.string.activitySendMoney_recipientSection)
				)
		);
		
		contactInfoPresenter = new DetailDisclosureItemPresenter(
				this.getContext(),
				R.string.activitySendMoney_editRecipient,
				R.string.activitySendMoney_editRecipientDefaultDetail
				);
		recipientSection.add(contactInfoPresenter, EDIT_RECIPIENT);
		this.addSection(
				this.recipientSection,
				new PresenterListClickListener<Presenter>(recipientSection)
				{
					@Override
					public void onSelection(Presenter selectedItem)
					{
						// The dialog is prefilled with the current values, so reopening it edits
						// the existing recipient rather than starting blank.
						RecipientDialog dlg = new RecipientDialog(SendMoneyRecipientPagePresenter.this.getContext());
						dlg.setFirstName(recipient.getFirstName());
						dlg.setLastName(recipient.getLastName());
						dlg.setMobilePhone(recipient.getMobilePhone());
						dlg.setCallback(new RecipientDialog.Callback() {
							@Override
							public void onContactInfoComplete(
									String firstName,
									String lastName,
									String phoneNumber
							)
							{
								recipient.setFirstName(firstName);
								recipient.setLastName(lastName);
								// The phone is normalised with getFullPhoneNumber before storing,
								// because this stored value is later the key for the recipient
								// account lookup.
								recipient.setMobilePhone(DataUtils.getFullPhoneNumber(phoneNumber));
								updateView();
							}
						});
						dlg.show();
					}
				}
		);
		
		// Disabled at construction; only updateView turns it on, once the recipient is valid.
		this.setButtonEnabled(false);
		this.setButtonClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v)
			{
				AccountFacade.getAccount(
						new OperationCallback<GetAccountResponse>(SendMoneyRecipientPagePresenter.this.getContext())
						{
							@Override
							protected void onResponse(GetAccountResponse response)
							{
								if ((response != null) && (response.getAccount() != null)) {
									final Account userAccount = response.getAccount();
									AccountFacade.getAccount(
											recipient.getMobilePhone(),
											new OperationCallback<GetAccountResponse>(getContext()) {
												@Override
												protected void onResponse(GetAccountResponse response) {
													if ((response != null) && (response.getAccount() != null)) {
														// The first recipient address whose country matches
														// any user address wins, compared
														// case-insensitively, so "us" matches "US"; the
														// return stops the fallback call below from also
														// firing.
														for (Address address : response.getAccount().getAddresses()) {
															for (Address userAddress : userAccount.getAddresses()) {
																if (address.getCountry().equalsIgnoreCase(userAddress.getCountry())) {
																	delegate.actionContinue(address.getCountry(), recipient);
																	return;
																}
															}
														}
													}
													// Reached when the recipient lookup returns nothing,
													// or when no country is shared.
													delegate.actionContinue(recipient);
												}
											}
									);
								}
							}
						}
				);
			}
		});
	}
	
	/**
	 * Replaces the shared object, so later dialog edits go to the passed-in instance.
	 */
	public void setRecipient(ContactInfo recipient) {
		this.recipient = recipient;
		updateView();
	}
	
	private void updateView() {
		if (recipient.isValid()) {
			// Detail reads "First Last (phone)"; an invalid recipient falls back to the default
			// resource text.
			contactInfoPresenter.setDetailText(recipient.getFirstName() + " " + recipient.getLastName() + " (" + recipient.getMobilePhone() + ")");
		} else {
			contactInfoPresenter.setDetailText(R.string.activitySendMoney_editRecipientDefaultDetail);
		}
		setButtonEnabled(recipient.isValid());
	}
	
}
