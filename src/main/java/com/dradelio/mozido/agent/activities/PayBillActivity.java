/*
 * Drives a four-step bill payment wizard: choose payee and account number, enter amount, review,
 * then confirmation. Payees come from a local database, or from a prepareTrx request that rewrites
 * that database whenever the two version strings stored in shared preferences differ. Each step
 * sends the fields gathered so far (payee, account number, transaction id, fee, dv and token
 * values and their required flags) through payBillDetailsCreator, and the response fills fields
 * the next step needs. For that reason, payeeSelected, selectedAmount and showTransactionDetail
 * must run in that order. After execution, a transaction detail lookup fills the confirmation
 * page, from which a receipt can be sent by email or by two SMS messages.
 */
package com.dradelio.mozido.agent.activities;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.dradelio.mozido.agent.R;
import com.dradelio.mozido.agent.database.PayBillDbHelper;
import com.dradelio.mozido.agent.presenters.paybill.AddBillPayPayeePagePresenter;
import com.dradelio.mozido.agent.presenters.paybill.AmountPayBillPagePresenter;
import com.dradelio.mozido.agent.presenters.paybill.PayBillConfirmationPagePresenter;
import com.dradelio.mozido.agent.presenters.paybill.PayBillReviewPagePresenter;
import com.dradelio.mozido.agent.util.paybill.BillerComparator;
import com.dradelio.mozido.agent.util.paybill.PayBillDetailsCreator;
import com.dradelio.mozido.agent.util.paybill.message.PayBillReciept;
import com.dradelio.mozido.agent.util.paybill.message.PayBillRecieptBuilder;
import com.dradelio.mozido.shared.core.activity.WizardActivity;
import com.dradelio.mozido.shared.core.application.AppResources;
import com.dradelio.mozido.shared.core.application.AppSettings;
import com.dradelio.mozido.shared.model.DataPrompt;
import com.dradelio.mozido.shared.model.DataPromptChoice;
import com.dradelio.mozido.shared.model.Entity;
import com.dradelio.mozido.shared.model.FeeInfo;
import com.dradelio.mozido.shared.model.KeyValue;
import com.dradelio.mozido.shared.model.Money;
import com.dradelio.mozido.shared.model.TrxDetails;
import com.dradelio.mozido.shared.model.TrxOption;
import com.dradelio.mozido.shared.model.response.ExecuteTrxResponse;
import com.dradelio.mozido.shared.model.response.GetTransactionDetailsResponse;
import com.dradelio.mozido.shared.model.response.PrepareTrxResponse;
import com.dradelio.mozido.shared.model.response.SendEmailResponse;
import com.dradelio.mozido.shared.model.response.SendSMSResponse;
import com.dradelio.mozido.shared.serverfacade.CommonWorkflowFacade;
import com.dradelio.mozido.shared.serverfacade.FinancialFacade;
import com.dradelio.mozido.shared.serverfacade.NotificationFacade;
import com.dradelio.mozido.shared.serverfacade.OperationCallback;
import com.dradelio.mozido.shared.widgets.ConfirmationDialog;
import com.dradelio.mozido.shared.widgets.WizardBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PayBillActivity extends WizardActivity implements PayBillReviewPagePresenter.Delegate,
		AddBillPayPayeePagePresenter.Delegate, AmountPayBillPagePresenter.Delegate,
		PayBillConfirmationPagePresenter.Delegate {

	private static final String PLATFORM_BILLERS_VERSION_KEY = "platformBillersVersion";
	private static final String BILLERS_VERSION_KEY = "billersVersion";
	private static final String SHARED_PREFERENCE_NAME = "MozidoGlobalPreferencesAgent";

	private PayBillReviewPagePresenter reviewPagePresenter;
	private PayBillConfirmationPagePresenter payBillConfirmationPagePresenter;
	private AddBillPayPayeePagePresenter addBillPayPayeePagePresenter;
	private AmountPayBillPagePresenter amountPayBillPagePresenter;
	private PayBillDetailsCreator payBillDetailsCreator = new PayBillDetailsCreator();
	private DataPromptChoice payee;
	private String accountNumber;
	/**
	 * Filled from the PAGO_EXPRESS_TRANSACTION_ID prompt of the first prepareTrx response and sent
	 * back in the second prepare and in the execute request.
	 */
	private String pagoExpressTransactionId;
	/**
	 * These start as empty strings rather than null because selectedAmount calls equals on them;
	 * both are reset to "" on each payee selection and after an execute error.
	 */
	private String pagoExpressDv = "";
	private String pagoExpressToken = "";
	/**
	 * Set by fillPayBillOptions from the first prepare response and cleared on each payee
	 * selection and after errors.
	 */
	private boolean dvRequired;
	private boolean tokenRequired;
	private Money amount;
	/**
	 * Its amount comes from the external fee in the second prepare response and its currency is
	 * copied from fee.
	 */
	private Money totalFee = new Money();
	/**
	 * Its currency comes from PRINCIPAL_CURRENCY and its amount from PAGO_EXPRESS_FEE in the first
	 * prepare response; the same object is updated in place on later payments.
	 */
	private Money fee = new Money();
	private String pin;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pay_bill);

		// Created before loadPayees because the database branch calls setPayees on it immediately.
		addBillPayPayeePagePresenter = new AddBillPayPayeePagePresenter(this, this);

		loadPayees();

		amountPayBillPagePresenter = new AmountPayBillPagePresenter(this, this);

		// Page order is payee, amount, review, confirmation; showNextPage advances through it and
		// showPage(0) returns to the payee page.
		addPage(addBillPayPayeePagePresenter);

		addPage(amountPayBillPagePresenter);

		reviewPagePresenter = addPage(new PayBillReviewPagePresenter(this, this));

		payBillConfirmationPagePresenter = addPage(new PayBillConfirmationPagePresenter(this,
				this));
	}

	/**
	 * Uses the local biller table when the stored billers version equals the platform version,
	 * otherwise fetches billers from the server. When neither key is stored, both read the same
	 * default, so the database path is taken.
	 */
	private void loadPayees() {
		final SharedPreferences shared = getSharedPreferences(SHARED_PREFERENCE_NAME, MODE_PRIVATE);

		final String platformBillersVersion = shared.getString(PLATFORM_BILLERS_VERSION_KEY, "");
		final String billersVersion = shared.getString(BILLERS_VERSION_KEY, "");

		final PayBillDbHelper dbHelper = new PayBillDbHelper(this);

		if (!platformBillersVersion.equals(billersVersion)) {
			final TrxDetails details = payBillDetailsCreator.createPayBillOptions();
			CommonWorkflowFacade.prepareTrx(details, new OperationCallback<PrepareTrxResponse>(this) {

				@Override
				protected void onResponse(PrepareTrxResponse response) {
					if (response != null && response.getOptions() != null) {
						List<DataPromptChoice> payees = new ArrayList<DataPromptChoice>();
						fillBillerList(payees, response);

						// The table is cleared before inserting so it mirrors only the latest
						// list. The version is written only after that, so a failed or empty
						// response leaves the versions unequal and the fetch is retried on the
						// next load.
						dbHelper.deleteBillers();
						for (DataPromptChoice payee : payees) {
							dbHelper.insertBiller(payee);
						}

						SharedPreferences.Editor editor = shared.edit();
						editor.putString(BILLERS_VERSION_KEY, platformBillersVersion);
						editor.commit();

						// Both branches sort with BillerComparator, so the payee order does not
						// depend on where the list came from.
						Collections.sort(payees, new BillerComparator());

						addBillPayPayeePagePresenter.setPayees(payees);
					}
				}
			});
		} else {
			List<DataPromptChoice> billers = dbHelper.getBillers();
			Collections.sort(billers, new BillerComparator());
			addBillPayPayeePagePresenter.setPayees(billers);
		}

	}

	@Override
	public void payeeSelected(final DataPromptChoice payee, String accountNumber) {
		// The dv and token state is reset before the request so values from an earlier payee do
		// not carry over; fillPayBillOptions sets them again from the response.
		this.payee = payee;
		this.accountNumber = accountNumber;
		this.dvRequired = false;
		this.tokenRequired = false;
		this.pagoExpressDv = "";
		this.pagoExpressToken = "";

		TrxDetails pagoDetails = payBillDetailsCreator.createFirstPagoExpressDetails(accountNumber, this.payee);
		CommonWorkflowFacade.prepareTrx(pagoDetails, new OperationCallback<PrepareTrxResponse>(this) {

			@Override
			protected void onResponse(PrepareTrxResponse response) {
				if (response != null) {
					fillPayBillOptions(response);
					amountPayBillPagePresenter.setup(payee.getDisplayText(), PayBillActivity.this.accountNumber, fee,
							pagoExpressDv, dvRequired, pagoExpressToken, tokenRequired);
					reviewPagePresenter.setDvRequired(dvRequired);
					reviewPagePresenter.setTokenRequired(tokenRequired);
					showNextPage();
				}
			}
		});
	}

	@Override
	public void selectedAmount(final Money amount, String pagoExpressDv, String pagoExpressToken) {
		if (!this.pagoExpressDv.equals(pagoExpressDv)) {
			this.pagoExpressDv = pagoExpressDv;
		}

		if (!this.pagoExpressToken.equals(pagoExpressToken)) {
			this.pagoExpressToken = pagoExpressToken;
		}

		this.amount = amount;

		TrxDetails pagoExpressDetails = payBillDetailsCreator.createSecondPagoExpressDetails(payee, accountNumber,
				pagoExpressTransactionId, fee, this.amount, dvRequired, this.pagoExpressDv, tokenRequired,
				this.pagoExpressToken);
		CommonWorkflowFacade.prepareTrx(pagoExpressDetails, new OperationCallback<PrepareTrxResponse>(this) {

			@Override
			protected void onResponse(PrepareTrxResponse response) {
				if (response != null) {
					// Returns 0 when no external fee entry is present, giving a zero total fee.
					long totalFeeValue = fillFeeOptions(response);
					totalFee.setAmount(totalFeeValue);
					totalFee.setCurrency(fee.getCurrency());

					// The fields are read through PayBillActivity.this because the method
					// parameters with the same names hold the raw user input.
					reviewPagePresenter.setup(payee.getDisplayText(), accountNumber, amount, totalFee,
							PayBillActivity.this.pagoExpressDv, PayBillActivity.this.pagoExpressToken);

					showNextPage();
				}
			}
		});

	}

	@Override
	public void showTransactionDetail(String pin) {
		this.pin = pin;
		TrxDetails details = payBillDetailsCreator.createExecutePagoExpressDetails(payee, accountNumber,
				pagoExpressTransactionId, fee, totalFee, amount, dvRequired, pagoExpressDv, tokenRequired,
				pagoExpressToken, this.pin);

		CommonWorkflowFacade.executeTrx(details, new OperationCallback<ExecuteTrxResponse>(this) {

			@Override
			protected void onResponse(final ExecuteTrxResponse response) {
				if (response != null) {
					FinancialFacade.getTransactionHistoryDetail(response.getTransactionInfo().getTransactionId(),
							new OperationCallback<GetTransactionDetailsResponse>(PayBillActivity.this) {
								@Override
								protected void onResponse(GetTransactionDetailsResponse detailsResponse) {
									if (detailsResponse != null) {
										fillConfirmationOptions(detailsResponse);
										payBillConfirmationPagePresenter.setAccountNumber(accountNumber);
										payBillConfirmationPagePresenter.setAmount(amount);
										payBillConfirmationPagePresenter.setCompanyName(payee.getDisplayText());
										payBillConfirmationPagePresenter.setDv(pagoExpressDv);
										payBillConfirmationPagePresenter.setToken(pagoExpressToken);
										payBillConfirmationPagePresenter.setFee(fee);
										// This receives the execute response, while the history
										// details response feeds only fillConfirmationOptions.
										payBillConfirmationPagePresenter.setTransactionDetails(response);
										// All setters run first so aboutToEnter sees the complete
										// confirmation data.
										payBillConfirmationPagePresenter.aboutToEnter();
										showPage(payBillConfirmationPagePresenter);
									}
								}
							});
				}
			}

			@Override
			protected void onTimeoutError() {
				super.onTimeoutError();
				AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
				builder.setCancelable(false);
				builder.setMessage(R.string.timeOutError);
				builder.setNeutralButton(AppResources.dlgAlertBtnOK, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						Intent payBillIntent = new Intent(getContext(), PayBillActivity.class);
						startActivity(payBillIntent);
						finish();
					}
				});
				builder.show();
			}
			
			@Override
			protected void onError(String description) {
			    super.onError(description);
				clearDataAfterError();
				showPage(0);
			}
		});
	}

	@Override
	public WizardBar getWizardBar() {
		return (WizardBar) findViewById(R.id.wizardBar);
	}

	/**
	 * Flattens every choice of every prompt of every option into payees, in response order,
	 * keeping duplicates; options or prompts with null lists are skipped.
	 */
	private void fillBillerList(List<DataPromptChoice> payees, PrepareTrxResponse response) {
		List<TrxOption> options = response.getOptions();
		for (TrxOption option : options) {
			if (option.getRequeredField() != null) {
				List<DataPrompt> dataPrompts = option.getRequeredField();
				for (DataPrompt dataPrompt : dataPrompts) {
					if (dataPrompt.getChoicesList() != null) {
						List<DataPromptChoice> dataPromptChoices = dataPrompt.getChoicesList();
						for (DataPromptChoice choice : dataPromptChoices) {
							payees.add(choice);
						}
					}
				}
			}
		}
	}

	/**
	 * For each prompt, value ends as the last choice's value, or "" when there are no choices. A
	 * PAGO_EXPRESS_DV prompt without choices only marks dv as required, while one of type "Choice"
	 * with a non-empty value supplies the dv itself. For example, a PAGO_EXPRESS_FEE prompt with
	 * the single choice "150" sets the fee amount to 150.
	 */
	private void fillPayBillOptions(PrepareTrxResponse response) {
		List<TrxOption> options = response.getOptions();
		for (TrxOption option : options) {
			if (option.getRequeredField() != null) {
				List<DataPrompt> dataPrompts = option.getRequeredField();
				for (DataPrompt dataPrompt : dataPrompts) {
					String value = "";

					if (dataPrompt.getChoicesList() == null || dataPrompt.getChoicesList().size() == 0) {
						if ("PAGO_EXPRESS_DV".equals(dataPrompt.getKey())) {
							this.dvRequired = true;
							continue;
						}
					} else {
						List<DataPromptChoice> dataPromptChoices = dataPrompt.getChoicesList();
						// Each pass overwrites value, so only the final choice counts.
						for (DataPromptChoice choice : dataPromptChoices) {
							value = choice.getValue();
						}
					}

					String key = dataPrompt.getKey();

					if ("PRINCIPAL_CURRENCY".equals(key)) {
						fee.setCurrency(value);
						continue;
					}

					if ("PAGO_EXPRESS_FEE".equals(key)) {
						fee.setAmount(Long.parseLong(value));
						continue;
					}

					if ("PAGO_EXPRESS_DV".equals(key) && "Choice".equals(dataPrompt.getType())) {
						if (value != null && value.length() != 0) {
							this.pagoExpressDv = value;
						}
						continue;
					}
					
					// The token counts as required only when the prompt carries a non-empty value,
					// which then becomes the token.
					if ("PAGO_EXPRESS_TOKEN".equals(key)) {
						if (value != null && value.length() != 0) {
							this.tokenRequired = true;
							this.pagoExpressToken = value;
						}
						continue;
					}

					if ("PAGO_EXPRESS_TRANSACTION_ID".equals(key)) {
						this.pagoExpressTransactionId = value;
						continue;
					}
				}
			}
		}
	}

	/**
	 * The break leaves only the inner loop, so a matching fee in a later option overrides an
	 * earlier one; e.g. matches of 100 then 200 return 200, and no match returns 0.
	 */
	private long fillFeeOptions(PrepareTrxResponse response) {
		long totalFeeValue = 0;
		List<TrxOption> options = response.getOptions();
		for (TrxOption option : options) {
			List<FeeInfo> feeInfos = option.getFeeInfo();
			for (FeeInfo feeInfo : feeInfos) {
				if ("PAY_BILL_PAGO_EXPRESS_EXTERNAL_FEE".equals(feeInfo.getFeeId())) {
					totalFeeValue = feeInfo.getFee().getAmount();
					break;
				}
			}
		}

		return totalFeeValue;
	}

	/**
	 * Only entities whose type is PAGO_EXPRESS_INFO, ignoring case, are read; the three known
	 * trait keys map to setters, other traits are ignored, and a repeated key leaves the last
	 * value.
	 */
	private void fillConfirmationOptions(GetTransactionDetailsResponse response) {
		List<Entity> entities = response.getEntities();

		for (Entity entity : entities) {
			if ("PAGO_EXPRESS_INFO".equalsIgnoreCase(entity.getType())) {
				List<KeyValue> traits = entity.getTraits();
				for (KeyValue trait : traits) {
					if ("AUTORIZACION".equalsIgnoreCase(trait.getKey())) {
						payBillConfirmationPagePresenter.setAutorizationNumber(trait.getValue());
						continue;
					}
					if ("LEYENDA".equalsIgnoreCase(trait.getKey())) {
						payBillConfirmationPagePresenter.setLeyenda(trait.getValue());
						continue;
					}
					if ("TRANSACCION".equalsIgnoreCase(trait.getKey())) {
						payBillConfirmationPagePresenter.setTransaction(trait.getValue());
						continue;
					}
				}
			}

		}
	}

	@Override
	public void sendReciept(String recipient, PayBillReciept reciept) {
		if (recipient != null) {
			if (recipient.contains("@")) {
				sendEmail(recipient, reciept);
			} else {
				sendSms(AppSettings.getPhoneNumberPrefix() + recipient, reciept);
			}
		}
	}

	private void sendEmail(final String recipient, PayBillReciept reciept) {
		String message = PayBillRecieptBuilder.createEmail(reciept);

		NotificationFacade.sendEmail(recipient,
				getResources().getString(R.string.activityPayBill_emailSubject), message,
				new OperationCallback<SendEmailResponse>(this) {
					@Override
					protected void onResponse(SendEmailResponse response) {
						if (response != null) {
							Dialog dialog = new ConfirmationDialog(getContext(),
									R.string.activityPayBill_reciept_sent_successfully);
							dialog.show();
						}
					}
				});
	}

	private void sendSms(final String recipient, PayBillReciept reciept) {
		String message = PayBillRecieptBuilder.createSms(reciept);
		final String legendMessage = PayBillRecieptBuilder.createLegendSms(reciept);
		// The legend SMS is sent only after the receipt SMS succeeds, and the success dialog
		// appears without waiting for the legend's result, which is ignored.
		NotificationFacade.sendSms(recipient, message, new OperationCallback<SendSMSResponse>(this) {
			@Override
			protected void onResponse(SendSMSResponse response) {
				if (response != null) {
					NotificationFacade.sendSms(recipient, legendMessage,
							new OperationCallback<SendSMSResponse>(PayBillActivity.this) {
								@Override
								protected void onResponse(SendSMSResponse response) {
								}
							});
					Dialog dialog = new ConfirmationDialog(getContext(),
							R.string.activityPayBill_reciept_sent_successfully);
					dialog.show();
				}
			}
			
			@Override
			protected void onError(String description) {
			    Dialog dialog = new ConfirmationDialog(getContext(),
                        R.string.activityPayBill_SendSMS_error);
			    dialog.show();
			}
		});
	}

	/**
	 * Restores the same dv and token state that payeeSelected starts from, and also clears the
	 * transaction id and the amount page inputs.
	 */
	private void clearDataAfterError() {
		this.dvRequired = false;
		this.tokenRequired = false;
		this.pagoExpressToken = "";
		this.pagoExpressDv = "";
		this.pagoExpressTransactionId = "";
		amountPayBillPagePresenter.cleanFields();
	}

}
