/*
 * Runs a wizard for paying a business from the user's account: pick or add a business recipient,
 * enter an amount, review it with the fee, then confirm with a PIN. Presenters call back into the
 * activity through their Delegate interfaces, and each callback fills the next page's presenter
 * before showing it. The fields recipientId, details and amount carry the chosen recipient, the
 * built transaction and the entered amount between these steps. A transaction must be prepared in
 * amountEntered before makeDeposit can execute it, because makeDeposit adds the PIN to the stored
 * details. Adding a recipient is a chain of server calls: a duplicate check, an account lookup, a
 * company role check, the save, and a list refresh.
 */
package com.dradelio.mozido.agent.activities;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dradelio.mozido.agent.R;
import com.dradelio.mozido.agent.config.roles.NodeRole;
import com.dradelio.mozido.agent.config.roles.RolesFactory;
import com.dradelio.mozido.agent.presenters.AmountPagePresenter;
import com.dradelio.mozido.agent.presenters.addrecipient.AddRecipientPagePresenter;
import com.dradelio.mozido.agent.presenters.addrecipient.ReviewRecipientPagePresenter;
import com.dradelio.mozido.agent.presenters.paybusiness.PayBusinessConfirmationPagePresenter;
import com.dradelio.mozido.agent.presenters.paybusiness.PayBusinessReviewDetailsPagePresenter;
import com.dradelio.mozido.agent.presenters.paybusiness.PayBusinessSelectRecipientPagePresenter;
import com.dradelio.mozido.shared.core.activity.WizardActivity;
import com.dradelio.mozido.shared.core.application.AppResources;
import com.dradelio.mozido.shared.model.Account;
import com.dradelio.mozido.shared.model.CredentialType;
import com.dradelio.mozido.shared.model.Criterion;
import com.dradelio.mozido.shared.model.CriterionType;
import com.dradelio.mozido.shared.model.KeyValue;
import com.dradelio.mozido.shared.model.Money;
import com.dradelio.mozido.shared.model.NodeInfo;
import com.dradelio.mozido.shared.model.PersonProfileObject;
import com.dradelio.mozido.shared.model.PersonProfileObjectTrait;
import com.dradelio.mozido.shared.model.PersonProfileObjectType;
import com.dradelio.mozido.shared.model.Trait;
import com.dradelio.mozido.shared.model.TrxDetails;
import com.dradelio.mozido.shared.model.TrxOption;
import com.dradelio.mozido.shared.model.WorkflowOperation;
import com.dradelio.mozido.shared.model.response.AddPersonProfileObjectResponse;
import com.dradelio.mozido.shared.model.response.ExecuteTrxResponse;
import com.dradelio.mozido.shared.model.response.GetAccountResponse;
import com.dradelio.mozido.shared.model.response.GetNodesByCriteriaResponse;
import com.dradelio.mozido.shared.model.response.GetPersonProfileObjectsResponse;
import com.dradelio.mozido.shared.model.response.PrepareTrxResponse;
import com.dradelio.mozido.shared.model.response.RemovePersonProfileObjectResponse;
import com.dradelio.mozido.shared.model.response.SoapResponse;
import com.dradelio.mozido.shared.serverfacade.AccountFacade;
import com.dradelio.mozido.shared.serverfacade.CommonWorkflowFacade;
import com.dradelio.mozido.shared.serverfacade.CompanyFacade;
import com.dradelio.mozido.shared.serverfacade.OperationCallback;
import com.dradelio.mozido.shared.serverfacade.SessionCache;
import com.dradelio.mozido.shared.util.DataUtils;
import com.dradelio.mozido.shared.widgets.SecondaryActionBar;
import com.dradelio.mozido.shared.widgets.WizardBar;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class PayBusinessActivity extends WizardActivity implements PayBusinessSelectRecipientPagePresenter.Delegate,
		AddRecipientPagePresenter.Delegate, PayBusinessReviewDetailsPagePresenter.Delegate, ReviewRecipientPagePresenter.Delegate,
		PayBusinessConfirmationPagePresenter.Delegate, AmountPagePresenter.Delegate {

	private PayBusinessSelectRecipientPagePresenter payBusinessSelectRecipientPagePresenter;
	private PayBusinessConfirmationPagePresenter payBusinessConfirmationPagePresenter;
	private PayBusinessReviewDetailsPagePresenter payBusinessReviewDetailsPagePresenter;
	private ReviewRecipientPagePresenter reviewRecipientPagePresenter;
	private AddRecipientPagePresenter addRecipientPagePresenter;
	private AmountPagePresenter amountPagePresenter;

	/**
	 * Set either by selectRecipient or by a successful addNewRecipient. It is the recipient ID
	 * sent in the transaction and shown on the review page.
	 */
	private String recipientId;
	/**
	 * Built by amountEntered and reused by makeDeposit, which nests the PIN step inside it before
	 * executing.
	 */
	private TrxDetails details;
	private Money amount;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_pay_business);
		SecondaryActionBar actionBar = (SecondaryActionBar) findViewById(R.id.action_bar);
		actionBar.setTitle(getApplicationContext().getResources().getString(R.string.activityPayBusiness));
		// The order of addPage calls fixes the page sequence. onBackPressed depends on that
		// numbering when it checks for page 4.
		payBusinessSelectRecipientPagePresenter = addPage(new PayBusinessSelectRecipientPagePresenter(this, this));
		amountPagePresenter = addPage(new AmountPagePresenter(this, this, true));
		payBusinessReviewDetailsPagePresenter = addPage(new PayBusinessReviewDetailsPagePresenter(this, this));
		payBusinessConfirmationPagePresenter = addPage(new PayBusinessConfirmationPagePresenter(this, this));
		addRecipientPagePresenter = addPage(new AddRecipientPagePresenter(this, this));
	}

	@Override
	public WizardBar getWizardBar() {
		return (WizardBar) findViewById(R.id.wizardBar);
	}

	@Override
	public void onBackPressed() {
		final int currentPage = getNavController().getCurrentPage();
		// On page 4, back jumps straight to recipient selection and shows the wizard bar again,
		// which addRecipient hides. Every other page uses the default back handling.
		switch (currentPage) {
			case 4:
				showPageAnimated(payBusinessSelectRecipientPagePresenter);
				this.setWizardBarVisible();
				break;
			default:
				super.onBackPressed();
				break;
		}
	}

	@Override
	public void addRecipient() {
		// The add-recipient page is reset before it is shown, so input from an earlier visit does
		// not remain, and the wizard bar is hidden while it is open.
		addRecipientPagePresenter.setPageInitialState();
		showPage(addRecipientPagePresenter);
		setWizardBarInvisible();
	}

	@Override
	public void selectRecipient(String recipientNumber, String companyName, String name, String companyCode) {
		// A null recipient number is ignored, leaving the wizard on the current page.
		if (recipientNumber != null) {
			recipientId = recipientNumber;
			setConfirmationValues(recipientNumber, companyName, name, companyCode);
			amountPagePresenter.setPageInitialState();
			showPage(amountPagePresenter);
		}
	}

	@Override
	public void removeRecipient(final PersonProfileObject recipientToRemove) {
		// After a successful removal the recipient list is reloaded with no follow-up callback, so
		// the user stays on the current page.
		AccountFacade.removeMvaultRecipient(recipientToRemove, new OperationCallback<RemovePersonProfileObjectResponse>(this) {
			@Override
			protected void onResponse(RemovePersonProfileObjectResponse response) {
				updateRecipientsList(null);
			}
		});
	}

	@Override
	public void recipientAdded(String account) {
		// The entered number is expanded to its full phone form once. That form is used for the
		// duplicate check, the account lookup and the stored ADMIN_PHONE trait, so all three
		// match.
		final String accountWithPrefix = DataUtils.getFullPhoneNumber(account);

		AccountFacade.getMvaultRecipients(new OperationCallback<GetPersonProfileObjectsResponse>(this) {
			@Override
			protected void onResponse(GetPersonProfileObjectsResponse response) {
				// If the recipient list or its objects come back null, nothing else happens: no
				// alert and no lookup.
				if (response != null && response.getProfileObjects() != null) {
					boolean isExistRecipient = false;
					for (PersonProfileObject obj : response.getProfileObjects()) {
						// A recipient counts as a duplicate when its ADMIN_PHONE trait equals the
						// full number. The first match shows the alert and stops the search.
						if (accountWithPrefix.equals(obj.getTrait(PersonProfileObjectTrait.ADMIN_PHONE))) {
							showAlertMessage(getString(R.string.activityPayBusiness_recipientExist));
							isExistRecipient = true;
							break;
						}
					}

					if (!isExistRecipient) {
						// The full phone number is passed as the account GUID. A missing account
						// shows the "not exist" alert instead of continuing to the business check.
						AccountFacade.getAccountByGuid(accountWithPrefix, new OperationCallback<GetAccountResponse>(getContext()) {
							@Override
							protected void onResponse(GetAccountResponse response) {
								if (response != null && response.getAccount() != null) {
									final Account acc = response.getAccount();
									addRecipientIfBusiness(acc, accountWithPrefix);
								} else {
									showAlertMessage(getString(R.string.activityPayBusiness_recipientNotExist));
								}
							}
						});
					}
				}
			}
		});
	}

	@Override
	public void recipientConfirmed() {
		// Reached after a new recipient is saved and the list refreshed. The wizard bar is made
		// visible again because addRecipient hid it.
		amountPagePresenter.setPageInitialState();
		showPage(amountPagePresenter);
		setWizardBarVisible();
	}

	public void amountEntered(final Money amount) {
		this.amount = amount;
		// Sender and recipient ID types are both derived from the ID strings through
		// CredentialType.typeFromUserId. The amount is sent as the string form of getAmount().
		details = getMVaultOperationDetails(SessionCache.INSTANCE.getUserId(), CredentialType.typeFromUserId(SessionCache.INSTANCE.getUserId()), recipientId, CredentialType.typeFromUserId(recipientId), String.valueOf(amount.getAmount()), amount.getCurrency());
		CommonWorkflowFacade.prepareTrx(details, new OperationCallback<PrepareTrxResponse>(this) {
			@Override
			protected void onResponse(PrepareTrxResponse response) {
				Money fee = null;
				if (response != null && response.getOptions() != null) {
					// The loop has no break, so if several EXECUTE options carry fee info, the fee
					// from the last one wins. Only the first fee entry of an option is read.
					for (TrxOption option : response.getOptions()) {
						if (WorkflowOperation.EXECUTE.name().equalsIgnoreCase(option.getName()) && option.getFeeInfo() != null && !option.getFeeInfo().isEmpty() && option.getFeeInfo().get(0) != null) {
							fee = option.getFeeInfo().get(0).getFee();
						}
					}
				}
				// A usable fee is required to continue. Without one, the amount page shows an
				// error and the wizard stays there.
				if (fee != null) {
					payBusinessConfirmationPagePresenter.setFee(fee);
					// The fee is given to both the confirmation and review presenters, and the
					// review page is refreshed through aboutToEnter before it is shown.
					payBusinessReviewDetailsPagePresenter.setPhoneNumber(recipientId);
					payBusinessReviewDetailsPagePresenter.setAmount(PayBusinessActivity.this.amount);
					payBusinessReviewDetailsPagePresenter.setFee(fee);
					payBusinessReviewDetailsPagePresenter.aboutToEnter();
					showPage(payBusinessReviewDetailsPagePresenter);
				} else {
					amountPagePresenter.showError(R.string.activityDeposit_errorRecipient);
				}
			}
		});
	}

	/**
	 * Both helpers look up the wizard bar through getWizardBar on each call. GONE also frees the
	 * bar's layout space, which INVISIBLE would not.
	 */
	private void setWizardBarVisible() {
		getWizardBar().setVisibility(View.VISIBLE);
	}

	private void setWizardBarInvisible() {
		getWizardBar().setVisibility(View.GONE);
	}

	@Override
	public void selectedAmount(Money amount) {
		amountEntered(amount);
	}

	/**
	 * Builds a two-level request: an outer MEXICO operation whose details list holds one MVAULT
	 * entry with the transfer fields. makeDeposit later attaches the PIN under that single entry.
	 */
	private static TrxDetails getMVaultOperationDetails(String senderId, CredentialType senderType, String recipientId, CredentialType recipientType, String amount, String currency) {
		TrxDetails details = new TrxDetails();
		details.setName(WorkflowOperation.MEXICO.name());
		details.setDetails(Arrays.asList(getMVaultDetails(senderId, senderType, recipientId, recipientType, amount, currency)));
		return details;
	}

	private static TrxDetails getMVaultDetails(String senderId, CredentialType senderType, String recipientId, CredentialType recipientType, String amount, String currency) {
		TrxDetails additionalDetails = new TrxDetails();
		additionalDetails.setName(WorkflowOperation.MVAULT.name());

		// Each field is a key/value pair. The amount is passed already converted to a string, and
		// ID types are sent as enum names.
		List<KeyValue> fiedls = new ArrayList<KeyValue>();
		fiedls.add(new KeyValue().setKey("RECIPIENT_PRIMARY_ID").setValue(recipientId));
		fiedls.add(new KeyValue().setKey("RECIPIENT_PRIMARY_ID_TYPE").setValue(recipientType.name()));
		fiedls.add(new KeyValue().setKey("PRINCIPAL_AMOUNT").setValue(amount));
		fiedls.add(new KeyValue().setKey("PRINCIPAL_CURRENCY").setValue(currency));
		fiedls.add(new KeyValue().setKey("SENDER_PRIMARY_ID").setValue(senderId));
		fiedls.add(new KeyValue().setKey("SENDER_PRIMARY_ID_TYPE").setValue(senderType.name()));

		additionalDetails.setField(fiedls);
		return additionalDetails;
	}

	@Override
	public void makeDeposit(String pin) {
		TrxDetails pinDetails = new TrxDetails();
		pinDetails.setName(WorkflowOperation.EXECUTE.name());
		pinDetails.setField(Arrays.asList(new KeyValue().setKey("PIN").setValue(pin)));
		details.getDetails().get(0).setDetails(Arrays.asList(pinDetails));

		CommonWorkflowFacade.executeTrx(details, new OperationCallback<ExecuteTrxResponse>(this) {
			@Override
			protected void onResponse(ExecuteTrxResponse response) {
				// A null response leaves the user on the review page with no message.
				if (response != null) {
					payBusinessConfirmationPagePresenter.setAmount(amount);
					payBusinessConfirmationPagePresenter.setTransactionDetails(response);
					payBusinessConfirmationPagePresenter.aboutToEnter();
					showPage(payBusinessConfirmationPagePresenter);
				}
			}

			@Override
			protected void onTimeoutError() {
				// On timeout, the non-cancelable dialog's only button starts a fresh
				// PayBusinessActivity and finishes this one, discarding every value the wizard had
				// gathered.
				super.onTimeoutError();

				final AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
				builder.setCancelable(false);
				builder.setMessage(R.string.timeOutError);
				builder.setNeutralButton(AppResources.dlgAlertBtnOK, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						Intent payBusinessIntent = new Intent(getContext(), PayBusinessActivity.class);
						startActivity(payBusinessIntent);
						finish();
					}
				});
				builder.show();
			}
		});
	}

	private void addRecipientIfBusiness(final Account acc, final String accountNumber) {
		List<Criterion> criterionList = new ArrayList<Criterion>();
		// The business is looked up by the CompanyCode trait on the fetched account, and only the
		// first node returned is used.
		criterionList.add(new Criterion(CriterionType.CompanyCode, acc.getTraitValue("CompanyCode")));

		CompanyFacade.getNodesByCriteria(criterionList, acc, new OperationCallback<GetNodesByCriteriaResponse>(this) {
			@Override
			protected void onResponse(GetNodesByCriteriaResponse response) {
				// A null result or no matching node ends the add flow silently.
				if (response != null && response.getResult() != null && !response.getResult().getNodesInfo().isEmpty()) {
					final NodeInfo nodeInfo = response.getResult().getNodesInfo().get(0);
					final String companyName = nodeInfo.getName();
					final String companyCode = nodeInfo.getCode();
					final NodeRole role = RolesFactory.getNodeRole(nodeInfo.getRole(), getContext());
					// Only a CPG node role lets the recipient be saved. Any other role shows the
					// bad-role dialog, which its close button dismisses.
					if (NodeRole.CPG.equals(role)) {
						addNewRecipient(acc, accountNumber, companyName, companyCode);
					} else {
						AlertDialog.Builder alertBuilder = new AlertDialog.Builder(getContext());
						alertBuilder.setMessage(R.string.activityPayBusiness_recipientBadRole).setCancelable(false).setPositiveButton(R.string.close, new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								dialog.cancel();
							}
						});

						AlertDialog alertDialog = alertBuilder.create();
						alertDialog.show();
					}
				}
			}
		});
	}

	private void addNewRecipient(final Account acc, final String accountNumber, final String companyName, final String companyCode) {
		PersonProfileObject recipient = new PersonProfileObject();
		// The recipient is stored as an MvaultRecipient profile object. ADMIN_PHONE holds the full
		// number that recipientAdded checks for duplicates, and NAME holds the account's
		// first-last name.
		recipient.setType(PersonProfileObjectType.toString(PersonProfileObjectType.MvaultRecipient));
		recipient.getFields().add(new Trait(PersonProfileObjectTrait.NAME.toString(), acc.getName().getFirstLastName()));
		recipient.getFields().add(new Trait(PersonProfileObjectTrait.COMPANYCODE.toString(), acc.getTraitValue("CompanyCode")));
		recipient.getFields().add(new Trait(PersonProfileObjectTrait.COMPANY_NAME.toString(), companyName));
		recipient.getFields().add(new Trait(PersonProfileObjectTrait.ADMIN_PHONE.toString(), accountNumber));
		recipient.getFields().add(new Trait(PersonProfileObjectTrait.ADMIN_FIRST_NAME.toString(), acc.getName().getFirstName()));
		recipient.getFields().add(new Trait(PersonProfileObjectTrait.ADMIN_LAST_NAME.toString(), acc.getName().getLastName()));
		recipient.getFields().add(new Trait(PersonProfileObjectTrait.ADMIN_MIDDLE_NAME.toString(), acc.getName().getMiddleName()));

		AccountFacade.addMvaultRecipient(recipient, new OperationCallback<AddPersonProfileObjectResponse>(this) {
			@Override
			protected void onResponse(AddPersonProfileObjectResponse response) {
				// After a successful save the new recipient becomes the selected one. The wizard
				// moves to the amount page through recipientConfirmed only after the recipient
				// list has been reloaded.
				if (response != null) {
					recipientId = accountNumber;
					setConfirmationValues(accountNumber, companyName, acc.getName().getFirstLastName(), companyCode);
					updateRecipientsList(new OperationCallback<SoapResponse>(getContext()) {
						@Override
						protected void onResponse(SoapResponse response) {
							recipientConfirmed();
						}
					});
				}
			}
		});
	}

	/**
	 * Fills the same recipient data into the confirmation and review presenters. The review page's
	 * company label joins name and code, so "Shop" with code "17" shows "Shop #17".
	 */
	private void setConfirmationValues(final String phoneNumber, final String companyName, final String name, final String companyCode) {
		payBusinessConfirmationPagePresenter.setPhoneNumber(phoneNumber);
		payBusinessConfirmationPagePresenter.setCompanyName(companyName);
		payBusinessConfirmationPagePresenter.setName(name);
		payBusinessReviewDetailsPagePresenter.setPhoneNumber(phoneNumber);
		payBusinessReviewDetailsPagePresenter.setComnanyName(companyName + " #" + companyCode);
		payBusinessReviewDetailsPagePresenter.setName(name);
	}

	/**
	 * A non-cancelable alert whose OK button has no listener, so pressing OK just closes it.
	 */
	private void showAlertMessage(String message) {
		final AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setCancelable(false);
		builder.setMessage(message);
		builder.setNeutralButton(AppResources.dlgAlertBtnOK, null);
		builder.show();
	}

	/**
	 * The callback runs, with a null argument, only after the presenter's list has been updated. A
	 * null response or null object list skips both steps. Passing null as the callback makes this
	 * a plain refresh.
	 */
	private void updateRecipientsList(final OperationCallback<SoapResponse> callback) {
		AccountFacade.getMvaultRecipients(new OperationCallback<GetPersonProfileObjectsResponse>(this) {
			@Override
			protected void onResponse(GetPersonProfileObjectsResponse response) {
				if (response != null && response.getProfileObjects() != null) {
					payBusinessSelectRecipientPagePresenter.updateRecipientsList(response.getProfileObjects());
					if (callback != null) {
						callback.execute(null);
					}
				}
			}
		});
	}

}
