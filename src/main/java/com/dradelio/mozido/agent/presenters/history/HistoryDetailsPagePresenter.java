/*
 * Fills the transaction details page with label and value rows for one transaction, each row a
 * HistoryDetailsItemPresenter appended to the single list section registered in the constructor.
 * show clears that list and then takes one of two paths. For most transactions it adds the rows at
 * once in a fixed order. For bill payments it asks FinancialFacade for the transaction's detail
 * entities and adds the rows when the callback answers. The amount and total rows read the
 * companyName field set by show, turning the value red with a minus sign or green when that
 * company is the sender or recipient.
 */
package com.dradelio.mozido.agent.presenters.history;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dradelio.mozido.agent.R;
import com.dradelio.mozido.shared.core.application.AppResources;
import com.dradelio.mozido.shared.core.presenter.ListPresenter;
import com.dradelio.mozido.shared.model.Actor;
import com.dradelio.mozido.shared.model.CallerRole;
import com.dradelio.mozido.shared.model.CredentialType;
import com.dradelio.mozido.shared.model.Entity;
import com.dradelio.mozido.shared.model.FormattedTransaction;
import com.dradelio.mozido.shared.model.KeyValue;
import com.dradelio.mozido.shared.model.Money;
import com.dradelio.mozido.shared.model.response.GetTransactionDetailsResponse;
import com.dradelio.mozido.shared.serverfacade.FinancialFacade;
import com.dradelio.mozido.shared.serverfacade.OperationCallback;
import com.dradelio.mozido.shared.widgets.listview.PresenterListAdapter;
import com.dradelio.mozido.shared.widgets.textview.RobotoTextView;

import java.math.BigDecimal;
import java.text.DateFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HistoryDetailsPagePresenter extends ListPresenter {

	/**
	 * Only section of the page; show empties it before each rebuild so rows from a previous
	 * transaction do not stay, and the add methods only ever append to it.
	 */
	private final PresenterListAdapter<HistoryDetailsItemPresenter> list = new PresenterListAdapter<HistoryDetailsItemPresenter>();
	/**
	 * Set by show and compared with the sender's and recipient's company names in addAmount and
	 * addFeeAndTotal; those comparisons call equals on it, so it must be non-null whenever an
	 * amount or fee row is built.
	 */
	private String companyName;

	private Map<String, List<Entity>> payBillTransactionDetails = new HashMap<String, List<Entity>>();

	public HistoryDetailsPagePresenter(final Context activity) {
		super(activity, R.layout.page_list_custom);

		// The shared list layout carries a continue button that this read-only page hides.
		final Button btnContinue = (Button) this.findViewWithTag("btnContinue");
		btnContinue.setVisibility(View.GONE);

		final String header = this.getResources().getString(
				R.string.activityHistory_transactionDetails);

		final LinearLayout layout = (LinearLayout) findViewById(R.id.listHeaderLayout);

		final RobotoTextView robotoTv = (RobotoTextView) layout
				.findViewById(R.id.listHeader);
		// Header text is upper-cased and given a fixed color in code rather than by the layout.
		robotoTv.setText(header.toUpperCase());
		robotoTv.setTextColor(Color.parseColor("#848484"));

		// Registers the row adapter as the page's only section; every row added later goes into
		// it.
		this.addSection(this.list);
	}

	public void show(final FormattedTransaction transaction,
			final String companyName) {
		this.list.clear();
		this.companyName = companyName;

		// Matched on getName, ignoring case; bill payments get their rows later from a server
		// call, so right after show returns their list is still empty.
		if ("Bill Pay".equalsIgnoreCase(transaction.getName())) {
			fillBillPayDetails(transaction);
		} else {
			// Rows appear in this call order: type, id, date, phone, reference, sender, recipient,
			// status, amount, fee and total; each optional row simply drops out when its data is
			// missing.
			this.addTransactionType(transaction);
			this.addTransactionId(transaction,
					this.getString(R.string.activityHistory_transactionId));
			this.addDateTime(transaction);
			this.addRecipientPhoneNumber(transaction);
			this.addReferenceNumber(transaction);
			this.addSender(transaction);
			this.addRecipient(transaction);
			this.addStatus(transaction);
			this.addAmount(transaction);
			this.addFeeAndTotal(transaction);
		}
	}

	private void addTransactionType(final FormattedTransaction transaction) {

		final HistoryDetailsItemPresenter item = new HistoryDetailsItemPresenter(
				this.getContext());
		item.setDescription(this
				.getString(R.string.activityHistory_transactionType));

		// The localized name comes from a map keyed by the raw transaction name; a missing key
		// falls back to the raw name.
		final String trxLocalizedName = AppResources.trxNamesLocalization
				.get(transaction.getTransactionName());

		if (trxLocalizedName != null) {
			item.setValue(trxLocalizedName);
		} else {
			item.setValue(transaction.getTransactionName());
		}

		this.list.add(item);

	}

	private void addReferenceNumber(final FormattedTransaction transaction) {
		// Null and empty reference numbers both add no row.
		if (transaction.getReferenceNumber() != null
				&& transaction.getReferenceNumber().length() > 0) {
			final HistoryDetailsItemPresenter item = new HistoryDetailsItemPresenter(
					this.getContext());
			item.setDescription(this
					.getString(R.string.activityHistory_referenceNumber));
			item.setValue(transaction.getReferenceNumber());
			this.list.add(item);
		}
	}

	/**
	 * description is a parameter so the bill-pay path can label the same confirmation id with
	 * activityHistory_id instead of activityHistory_transactionId.
	 */
	private void addTransactionId(final FormattedTransaction transaction,
			String description) {
		final HistoryDetailsItemPresenter item = new HistoryDetailsItemPresenter(
				this.getContext());
		item.setDescription(description);
		item.setValue(transaction.getConfirmationInfo().getId());
		this.list.add(item);
	}

	private void addDateTime(final FormattedTransaction transaction) {
		final HistoryDetailsItemPresenter item = new HistoryDetailsItemPresenter(
				this.getContext());
		item.setDescription(this
				.getString(R.string.activityHistory_dateTime));
		// Medium date with short time, formatted in the device's default locale.
		item.setValue(DateFormat.getDateTimeInstance(DateFormat.MEDIUM,
				DateFormat.SHORT).format(transaction.getTimestamp()));
		this.list.add(item);
	}

	private void addStatus(final FormattedTransaction transaction) {
		final HistoryDetailsItemPresenter item = new HistoryDetailsItemPresenter(
				this.getContext());
		item.setDescription(this.getString(R.string.activityHistory_status));
		// Status text is looked up through AppResources.localizeFeature under the history_status
		// feature key.
		item.setValue(AppResources.localizeFeature(this.getContext(),
				transaction.getStatus(), "history_status"));
		this.list.add(item);
	}

	private void addRecipient(final FormattedTransaction transaction) {
		final Actor recipient = transaction.getRecipient();
		if (recipient != null) {
			// A person's name wins over a company name; a recipient with neither adds no row.
			if (recipient.getPerson() != null
					&& recipient.getPerson().getName() != null) {
				final HistoryDetailsItemPresenter item = new HistoryDetailsItemPresenter(
						this.getContext());
				item.setDescription(this
						.getString(R.string.activityHistory_recipient));
				item.setValue(recipient.getPerson().getName().toString());
				this.list.add(item);
			} else if (recipient.getCompany() != null) {
				final HistoryDetailsItemPresenter item = new HistoryDetailsItemPresenter(
						this.getContext());
				item.setDescription(this
						.getString(R.string.activityHistory_recipient));
				item.setValue(recipient.getCompany().getName());
				this.list.add(item);
			}
		}
	}

	private void addPayBillRecipient(String recipient) {
		// An empty string still passes this check, so a bill payment with no BILLER_NAME trait
		// still gets a recipient row with an empty value.
		if (recipient != null) {
			final HistoryDetailsItemPresenter item = new HistoryDetailsItemPresenter(
					this.getContext());
			item.setDescription(this
					.getString(R.string.activityHistory_recipient));
			item.setValue(recipient);
			this.list.add(item);
		}
	}

	private void addSender(final FormattedTransaction transaction) {
		final Actor sender = transaction.getSender();
		if (sender != null) {
			// Same preference as addRecipient: person name first, then company name, otherwise no
			// row.
			if (sender.getPerson() != null && sender.getPerson().getName() != null) {
				final HistoryDetailsItemPresenter item = new HistoryDetailsItemPresenter(
						this.getContext());
				item.setDescription(this.getString(R.string.activityHistory_sender));
				item.setValue(sender.getPerson().getName().toString());
				this.list.add(item);
			} else if (sender.getCompany() != null) {
				final HistoryDetailsItemPresenter item = new HistoryDetailsItemPresenter(
						this.getContext());
				item.setDescription(this.getString(R.string.activityHistory_sender));
				item.setValue(sender.getCompany().getName());
				this.list.add(item);
			}
		}
	}

	private void addAmount(final FormattedTransaction transaction) {
		// The whole row, company coloring included, is skipped when there is no principal amount.
		if (transaction.getPrincipalSenderAmount() != null) {
			final CallerRole callerRole = CallerRole
					.fromString(transaction.getCallerRole().toLowerCase());

			final HistoryDetailsItemPresenter item = new HistoryDetailsItemPresenter(
					this.getContext());
			item.setDescription(this.getString(R.string.activityHistory_amount));
			
			// total takes the principal's amount and currency; outside bill payments the fee is
			// added, so principal 100 and fee 5 give 105, while a bill pay keeps 100.
			Money total = new Money();
			total.setAmount(transaction.getPrincipalSenderAmount().getAmount());
			total.setCurrency(transaction.getPrincipalSenderAmount()
					.getCurrency());
			
			if(!"Bill Pay".equalsIgnoreCase(transaction.getName())){
				total.sum(transaction.getFee());
			}			
			
			// Default display is the plain principal; the steps below may replace its text and
			// color.
			item.setValue(transaction.getPrincipalSenderAmount()
					.toString());
			
			TextView amountView = item.getTxtValue();			
			
			// SENDER and RECIPIENT keep the default; any other role shows airtime purchases as a
			// red negated principal and everything else as the principal in black.
			switch (callerRole) {
			case SENDER:
				break;

			case RECIPIENT:
				break;

			default:
				// amount of the airtime purchase	
				if ("purchaseairtime".equalsIgnoreCase(transaction.getTypeId())){					
					amountView.setTextColor(getResources().getColor(R.color.red));
					item.setValue("-" + transaction.getPrincipalSenderAmount().toString());
				}else{
					item.setValue(transaction.getPrincipalSenderAmount().toString());
					amountView.setTextColor(getResources().getColor(R.color.black));
				}			
							
				break;
			}			
			
			// company is the sender
			if(transaction.getSender().getCompany() != null && companyName.equals(transaction.getSender().getCompany().getName())){
				// Runs after the role switch, so it overrides it: when companyName equals the
				// sender company's name the row shows the negated total in red, e.g. -105. The
				// sender and recipient are read here without null tests, so both must be set.
				amountView.setTextColor(getResources().getColor(R.color.red));
				item.setValue("-" + total.toString());
			// company is the recipient
			}else if(transaction.getRecipient().getCompany() != null && companyName.equals(transaction.getRecipient().getCompany().getName())){
				// Company as recipient shows the principal in green, without the fee.
				amountView.setTextColor(getResources().getColor(R.color.money_green));
				item.setValue(transaction.getPrincipalSenderAmount().toString());
			}			

								
			this.list.add(item);
			
		}
	}

	private void addFeeAndTotal(final FormattedTransaction transaction) {
		// No fee means neither the fee row nor the total row is added; with a fee, the principal
		// must also be present because total is built from it.
		if (transaction.getFee() != null) {
			final HistoryDetailsItemPresenter item = new HistoryDetailsItemPresenter(
					this.getContext());
			final HistoryDetailsItemPresenter fee = new HistoryDetailsItemPresenter(
					this.getContext());
			
			final CallerRole callerRole = CallerRole
					.fromString(transaction.getCallerRole().toLowerCase());
			
			Money total = new Money();
			total.setAmount(transaction.getPrincipalSenderAmount().getAmount());
			total.setCurrency(transaction.getPrincipalSenderAmount()
					.getCurrency());
			// Unlike addAmount, the fee is always added here, bill payments included; e.g.
			// principal 100 and fee 5 give a total of 105.
			total.sum(transaction.getFee());
			
			
			
			fee.setDescription(this.getString(R.string.activityHistory_fee));
			item.setDescription(this.getString(R.string.activityHistory_total));
			fee.setValue(transaction.getFee().toString());
			item.setValue(total.toString());
			
			// Only the total row is recolored; the fee row keeps its default text color.
			TextView amountView = item.getTxtValue();			
			
			// Same role rule as addAmount, applied to the total: other roles show airtime
			// purchases as the negated total in red and everything else as the total in black.
			switch (callerRole) {
			case SENDER:
				break;

			case RECIPIENT:
				break;

			default:
				// amount of the airtime purchase 				
				if ("purchaseairtime".equalsIgnoreCase(transaction.getTypeId())){					
					amountView.setTextColor(getResources().getColor(R.color.red));
					item.setValue("-" + total.toString());
				}else{
					item.setValue(total.toString());
					amountView.setTextColor(getResources().getColor(R.color.black));
				}							
							
				break;
			}			
			
			// company is the sender
			if(transaction.getSender().getCompany() != null && companyName.equals(transaction.getSender().getCompany().getName())){
				// Company as sender shows the negated total in red, e.g. -105.
				amountView.setTextColor(getResources().getColor(R.color.red));
				item.setValue("-" + total.toString());
			// company is the recipient
			}else if(transaction.getRecipient().getCompany() != null && companyName.equals(transaction.getRecipient().getCompany().getName())){
				// Company as recipient shows the principal, not the total, in green, so with
				// principal 100 and fee 5 the Total row reads 100.
				amountView.setTextColor(getResources().getColor(R.color.money_green));
				item.setValue(transaction.getPrincipalSenderAmount().toString());
			}			

			// The fee row always comes directly before the total row.
			this.list.add(fee);
			this.list.add(item);
		}
	}

	private void addRecipientPhoneNumber(final FormattedTransaction transaction) {
		// The row object is made once a recipient exists, but it is only added when the whole
		// credential chain down to a type and a primary id is present.
		if (transaction.getRecipient() != null) {
			final HistoryDetailsItemPresenter item = new HistoryDetailsItemPresenter(this.getContext());
			item.setDescription(this.getString(R.string.activityHistory_recipientPhoneNumber));
			if (transaction.getRecipient() != null 
					&& transaction.getRecipient().getPerson() != null 
					&& transaction.getRecipient().getPerson().getCredential() != null
					&& transaction.getRecipient().getPerson().getCredential().getCredentialType() != null
					&& transaction.getRecipient().getPerson().getCredential().getPrimaryId() != null) {
				String primaryId = transaction.getRecipient().getPerson().getCredential().getPrimaryId();
				// Mobile phone ids are shown with dashes by getMaskedPhone; other credential types
				// show the id unchanged.
				if (transaction.getRecipient().getPerson().getCredential().getCredentialType().equals(CredentialType.MobilePhone)) {
					item.setValue(getMaskedPhone(primaryId));				
				} else {
					item.setValue(primaryId);
				}
				this.list.add(item);
			}			
		}
	}

    public void fillBillPayDetails(final FormattedTransaction transaction){

		// Asynchronous: rows are appended when the callback answers, after show has already
		// returned.
		FinancialFacade.getTransactionHistoryDetail(
				transaction.getTransactionId(),
				new OperationCallback<GetTransactionDetailsResponse>(this) {

					@Override
					protected void onResponse(
							GetTransactionDetailsResponse response) {
						// A null response adds nothing, leaving the list empty as show left it.
						if (response != null) {
							List<Entity> entities = response.getEntities();
							for (Entity entity : entities) {
								// Reset for each entity so a biller name from one entity is not
								// carried into the next.
								String recipient = "";
								// Only PAGO_EXPRESS_INFO entities produce rows and other entity
								// types are ignored; if several are returned, the full row set is
								// added once per such entity.
								if ("PAGO_EXPRESS_INFO"
										.equalsIgnoreCase(entity.getType())) {
									HistoryDetailsPagePresenter.this
											.addTransactionType(transaction);
									HistoryDetailsPagePresenter.this
											.addTransactionId(
													transaction,
													HistoryDetailsPagePresenter.this
															.getString(R.string.activityHistory_id));
									// Trait rows appear in the order the traits arrive, between
									// the id row and the date row; unknown keys are ignored, and
									// BILLER_NAME adds no row itself but supplies the recipient
									// row further down.
									for (KeyValue trait : entity.getTraits()) {
										if ("AUTORIZACION"
												.equalsIgnoreCase(trait.getKey())) {
											HistoryDetailsItemPresenter item = new HistoryDetailsItemPresenter(
													getContext());
											item.setDescription(HistoryDetailsPagePresenter.this
													.getString(R.string.activityHistory_autorizationNumber));
											item.setValue(trait.getValue());
											HistoryDetailsPagePresenter.this.list
											.add(item);
										} else if ("REFERENCIA"
												.equalsIgnoreCase(trait.getKey())) {
											HistoryDetailsItemPresenter sku = new HistoryDetailsItemPresenter(
													getContext());

											sku.setDescription(HistoryDetailsPagePresenter.this
													.getString(R.string.activityHistory_biller));
											sku.setValue(trait.getValue());
											HistoryDetailsPagePresenter.this.list
											.add(sku);
										} else if ("BILLER_NAME"
												.equalsIgnoreCase(trait.getKey())) {
											recipient = trait.getValue();
										}										
                                        else if("COMISION".equalsIgnoreCase(trait.getKey())) {
                                            String strValue = trait.getValue();
                                            // Null or empty values add no row; any other value is
                                            // parsed as a BigDecimal, so a non-numeric string
                                            // throws NumberFormatException, and the Money built
                                            // here gets an amount but no currency.
                                            if(strValue != null && !"".equals(strValue)) {

                                                Money moneyValue = new Money();
                                                moneyValue.setAmount(new BigDecimal(strValue));
                                                HistoryDetailsItemPresenter sku = new HistoryDetailsItemPresenter(getContext());
                                                sku.setDescription(HistoryDetailsPagePresenter.this.getString(R.string.activityHistory_externalComission));
                                                sku.setValue(moneyValue.toString());
                                                HistoryDetailsPagePresenter.this.list.add(sku);
                                        }
                                        }
										else if("TRANSACCION".equalsIgnoreCase(trait.getKey())) {
                                            HistoryDetailsItemPresenter sku = new HistoryDetailsItemPresenter(getContext());
                                            sku.setDescription(HistoryDetailsPagePresenter.this.getString(R.string.activityHistory_externalTransactionNumber));
                                            sku.setValue(trait.getValue());
                                            HistoryDetailsPagePresenter.this.list.add(sku);
                                        }

									}

									HistoryDetailsPagePresenter.this
											.addDateTime(transaction);
									HistoryDetailsPagePresenter.this
											.addRecipientPhoneNumber(transaction);
									HistoryDetailsPagePresenter.this
											.addReferenceNumber(transaction);
									HistoryDetailsPagePresenter.this
											.addSender(transaction);									

									// Takes the place of addRecipient on this path, so the biller
									// name from the traits is shown instead of the transaction's
									// recipient actor.
									HistoryDetailsPagePresenter.this.addPayBillRecipient(recipient);

                                    // Status, amount and fee rows follow as on the normal path;
                                    // because getName is Bill Pay here, addAmount leaves the fee
                                    // out of its total.
                                    HistoryDetailsPagePresenter.this
                                            .addStatus(transaction);
                                    HistoryDetailsPagePresenter.this
                                            .addAmount(transaction);
                                    HistoryDetailsPagePresenter.this
                                            .addFeeAndTotal(transaction);
								}

							}

						}

					}

					@Override
					protected void onInternetConnectionLost() {
						// A non-cancelable dialog whose OK button runs the parent activity's back
						// action, so the user leaves the page instead of seeing an empty list.
						AlertDialog.Builder builder = new AlertDialog.Builder(
								getContext());
						builder.setCancelable(false);
						builder.setMessage(R.string.timeOutError);

						builder.setNeutralButton(AppResources.dlgAlertBtnOK,
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
											int which) {
										HistoryDetailsPagePresenter.this.getParentActivity().onBackPressed();
									}
								});
						builder.show();
					}
				});

	}

	/**
	 * Looks up the continue button by tag on each call and changes its label; the constructor
	 * leaves it hidden.
	 */
	public void setButtonName(String name){
		final Button btnContinue = (Button) this.findViewWithTag("btnContinue");
      	btnContinue.setText(name);
	}	

	public void setPayBillTransactionDetails(Map<String, List<Entity>> payBillTransactionDetails ){
		this.payBillTransactionDetails = payBillTransactionDetails;
	}
	
	/**
	 * Inserts dashes after the third and sixth characters, e.g. 5551234567 becomes 555-123-4567;
	 * fewer than six characters make substring throw StringIndexOutOfBoundsException.
	 */
	private String getMaskedPhone(String number){		
		return number.substring(0, 3) + "-" + number.substring(3, 6) + "-" + number.substring(6, number.length());
	}


}
