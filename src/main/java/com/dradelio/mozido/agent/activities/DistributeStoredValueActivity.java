/*
 * Runs a four-page wizard that moves stored value from one company to another. The locations page
 * picks sender and recipient from a company list whose balances are fetched at creation. The
 * amount page triggers a prepare call to read the fee, the review page collects a PIN, and the
 * confirmation page shows the result. The chosen companies, amount and fee sit in fields shared by
 * all the server callbacks. The request tree built for the prepare call is cached and then
 * extended with the PIN for the execute call.
 */
package com.dradelio.mozido.agent.activities;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import com.dradelio.mozido.agent.R;
import com.dradelio.mozido.agent.items.NodeItem;
import com.dradelio.mozido.agent.presenters.AmountPagePresenter;
import com.dradelio.mozido.agent.presenters.dsv.DSVConfirmationPagePresenter;
import com.dradelio.mozido.agent.presenters.dsv.DSVLocationsPagePresenter;
import com.dradelio.mozido.agent.presenters.dsv.DSVReviewPagePresenter;
import com.dradelio.mozido.shared.core.activity.WizardActivity;
import com.dradelio.mozido.shared.core.application.AppResources;
import com.dradelio.mozido.shared.model.Company;
import com.dradelio.mozido.shared.model.CredentialType;
import com.dradelio.mozido.shared.model.GetCompanyBalanceResult;
import com.dradelio.mozido.shared.model.KeyValue;
import com.dradelio.mozido.shared.model.Money;
import com.dradelio.mozido.shared.model.Trait;
import com.dradelio.mozido.shared.model.TrxDetails;
import com.dradelio.mozido.shared.model.TrxOption;
import com.dradelio.mozido.shared.model.WorkflowOperation;
import com.dradelio.mozido.shared.model.response.ExecuteTrxResponse;
import com.dradelio.mozido.shared.model.response.GetCompaniesByCriteriaResponse;
import com.dradelio.mozido.shared.model.response.GetCompanyBalanceResponse;
import com.dradelio.mozido.shared.model.response.PrepareTrxResponse;
import com.dradelio.mozido.shared.serverfacade.CommonWorkflowFacade;
import com.dradelio.mozido.shared.serverfacade.CompanyFacade;
import com.dradelio.mozido.shared.serverfacade.FinancialFacade;
import com.dradelio.mozido.shared.serverfacade.OperationCallback;
import com.dradelio.mozido.shared.serverfacade.SessionCache;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Activity containing the Distribute Stored Value wizard.
 */
public class DistributeStoredValueActivity extends WizardActivity
		implements AmountPagePresenter.Delegate, DSVLocationsPagePresenter.Delegate, DSVReviewPagePresenter.Delegate {
	/**
	 * Inner presenters.
	 */
	private DSVLocationsPagePresenter locationsPagePresenter;
	private AmountPagePresenter amountPagePresenter;
	private DSVReviewPagePresenter reviewPagePresenter;
	private DSVConfirmationPagePresenter confirmationPagePresenter;

	// for request
	private GetCompanyBalanceResult from;
	/**
	 * Sender (from) and recipient (to) as picked on the locations page; their company codes fill
	 * the SENDER and RECIPIENT fields of the request.
	 */
	private GetCompanyBalanceResult to;
	private Money amount;
	private Money fee;
	/**
	 * Cached request tree, built lazily by getMexicoDetails after being cleared for each new
	 * amount; commitDSV later attaches the PIN to it.
	 */
	private TrxDetails operationDetails;

	// nodes (tree loading)
	private List<NodeItem> nodeItems;
	/**
	 * Number of companies in the tree response; the nodes go to the locations page only once
	 * nodeItems reaches this count.
	 */
	private int nodesTotal;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_dsv);
		// The order of the addPage calls sets the sequence that showNextPage walks through:
		// locations, amount, review, confirmation.
		locationsPagePresenter = addPage(new DSVLocationsPagePresenter(this, this));
		amountPagePresenter = addPage(new AmountPagePresenter(this, this));
		reviewPagePresenter = addPage(new DSVReviewPagePresenter(this, this));
		confirmationPagePresenter = addPage(new DSVConfirmationPagePresenter(this));
		// Company tree loading starts right away, and the balances arrive asynchronously while the
		// first page is shown.
		nodesTreeLoading();
	}

	@Override
	public void locationsChoosed(GetCompanyBalanceResult from, GetCompanyBalanceResult to) {
		this.from = from;
		this.to = to;
		// Returns the amount page to its initial state before it is shown again.
		this.amountPagePresenter.setPageInitialState();
		showNextPage();
	}

	@Override
	public void selectedAmount(final Money amount) {
		this.amount = amount;
		// rebuild the request so it carries the current locations and amount
		operationDetails = null;
		CommonWorkflowFacade.prepareTrx(getMexicoDetails(), new OperationCallback<PrepareTrxResponse>(this) {

			@Override
			protected void onResponse(PrepareTrxResponse response) {
				// A null response, or one without options, leaves the wizard on the amount page
				// with nothing changed.
				if ((response != null) && (response.getOptions() != null)) {
					fee = null;
					for (TrxOption o : response.getOptions()) {
						// The fee comes from the first fee entry of an option named EXECUTE,
						// compared without case. With several such options, the last one carrying
						// a fee wins, since fee is cleared only before the loop.
						if (WorkflowOperation.EXECUTE.name().equalsIgnoreCase(o.getName())) {
							if ((o.getFeeInfo() != null) && !o.getFeeInfo().isEmpty() && (o.getFeeInfo().get(0) != null)) {
								fee = o.getFeeInfo().get(0).getFee();
							}
						}
					}
					// Without a fee, the wizard goes back to the locations page and shows the
					// error there rather than on the review page.
					if (fee != null) {
						reviewPagePresenter.setData(from, to, amount, fee);
						showNextPage();
					} else {
						showPageAnimated(0);
						locationsPagePresenter.showError(R.string.activityDeposit_errorRecipient);
					}
				}
			}
		});
	}

	/**
	 * Builds the inner DISTRIBUTE_SVA details. Both parties are identified by company code with
	 * credential type CompanyCode, and the amount is sent as String.valueOf of its numeric value
	 * together with its currency. Expects from, to and amount to be non-null.
	 */
	private TrxDetails getDSVDetails() {
		TrxDetails dsvDetails = new TrxDetails();
		dsvDetails.setName(WorkflowOperation.DISTRIBUTE_SVA.name());
		List<KeyValue> fiedls = new ArrayList<KeyValue>();
		fiedls.add(new KeyValue().setKey("RECIPIENT_PRIMARY_ID").setValue(to.getCompanyId().getCompanyCode()));
		fiedls.add(
				new KeyValue().setKey("RECIPIENT_PRIMARY_ID_TYPE").setValue(CredentialType.CompanyCode.name()));
		fiedls.add(new KeyValue().setKey("PRINCIPAL_AMOUNT").setValue(String.valueOf(amount.getAmount())));
		fiedls.add(new KeyValue().setKey("PRINCIPAL_CURRENCY").setValue(amount.getCurrency()));
		fiedls.add(new KeyValue().setKey("SENDER_PRIMARY_ID").setValue(from.getCompanyId().getCompanyCode()));
		fiedls.add(
				new KeyValue().setKey("SENDER_PRIMARY_ID_TYPE").setValue(CredentialType.CompanyCode.name()));
		dsvDetails.setField(fiedls);
		return dsvDetails;
	}

	/**
	 * Returns the cached MEXICO request, creating it on first use with the DSV details as its only
	 * child. Because selectedAmount clears the cache, each prepare call reflects the latest
	 * locations and amount.
	 */
	private TrxDetails getMexicoDetails() {
		if (operationDetails == null) {
			operationDetails = new TrxDetails();
			operationDetails.setName(WorkflowOperation.MEXICO.name());
			operationDetails.setDetails(Arrays.asList(getDSVDetails()));
		}
		return operationDetails;
	}

	// Выполнение DSV (проверка PIN)
	@Override
	public void completed(String pin) {
		commitDSV(pin);
	}

	/**
	 * Обработка дерева компаний c получением расширенной информации по каждой
	 */

	private void nodesTreeLoading() {
		// Fetches the company tree for the session account; on a null response no nodes are ever
		// passed to the locations page.
		CompanyFacade.getCompaniesTreeForAccount(SessionCache.INSTANCE.getAccount(),
				new OperationCallback<GetCompaniesByCriteriaResponse>(this) {
					@Override
					protected void onResponse(GetCompaniesByCriteriaResponse response) {
						if (response == null) {
							return;
						}
						List<Company> companies = response.getCompanies();
						// The total is set before any balance request starts, so the completion
						// check in the balance callbacks compares against the full count.
						nodesTotal = companies.size();
						nodeItems = new ArrayList<NodeItem>();
						String rootCompanyCode = SessionCache.INSTANCE.getAccount().getTraitValue("CompanyCode");
						for (Company c : companies) {
							// The company matching the account's CompanyCode trait is added with a
							// null parent code, while every other company takes its parent from
							// its traits.
							if (c.getCompanyId().getCompanyCode().equals(rootCompanyCode)) {
								addCompanyForChoose(rootCompanyCode, null);
							} else {
								addCompanyForChoose(c);
							}
						}
					}
				});
	}

	/**
	 * Requests one company's balance and appends a node with it, so nodes arrive in response order
	 * rather than tree order. When the list size reaches nodesTotal, the whole list goes to the
	 * locations page; with three companies, setNodes runs on the third successful response. A null
	 * response is skipped without adding a node.
	 */
	private void addCompanyForChoose(final String companyCode, final String parentCode) {
		FinancialFacade.getCompanyBalance(companyCode, new OperationCallback<GetCompanyBalanceResponse>(this) {
			@Override
			protected void onResponse(GetCompanyBalanceResponse response) {
				if (response == null) {
					return;
				}
				nodeItems.add(new NodeItem(response.getResult(), companyCode, parentCode));
				if (nodesTotal == nodeItems.size()) {
					locationsPagePresenter.setNodes(nodeItems);
				}
			}
		});
	}

	/**
	 * Takes the parent code from the id of a trait keyed ParentCode, not from its value. If
	 * several traits match, the last one wins; with none, the parent stays null.
	 */
	private void addCompanyForChoose(Company company) {
		String companyCode = company.getCompanyId().getCompanyCode();
		String parentCode = null;
		for (Trait tr : company.getTraits()) {
			if ("ParentCode".equals(tr.getKey())) {
				parentCode = tr.getId();
			}
		}
		addCompanyForChoose(companyCode, parentCode);
	}

	/**
	 * Считывание PIN (исполнение операции), обработка ответа
	 */

	private void commitDSV(String pin) {
		// Reuses the cached request and attaches an EXECUTE step carrying the PIN beneath the DSV
		// details. setDetails replaces the list, so a retry with another PIN overwrites the
		// earlier one instead of adding a second.
		TrxDetails trxDetails = getMexicoDetails();
		TrxDetails pinDetails = new TrxDetails();
		pinDetails.setName(WorkflowOperation.EXECUTE.name());
		pinDetails.setField(Arrays.asList(new KeyValue().setKey("PIN").setValue(pin)));
		trxDetails.getDetails().get(0).setDetails(Arrays.asList(pinDetails));

		CommonWorkflowFacade.executeTrx(trxDetails, new OperationCallback<ExecuteTrxResponse>(this) {
			@Override
			protected void onResponse(ExecuteTrxResponse response) {
				// Any non-null response counts as success and moves to the confirmation page with
				// the same values shown on review.
				if (response != null) {
					confirmationPagePresenter.setData(from, to, amount, fee);
					showNextPage();
				} else {
					reviewPagePresenter.showError(R.string.activityDeposit_error);
				}
			}

			@Override
			protected void onTimeoutError() {
				// After the default timeout handling, a dialog that back cannot dismiss offers
				// only OK. OK starts a new instance of this activity and finishes the current one,
				// so the wizard starts over with fresh state.
				super.onTimeoutError();
				final AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
				builder.setCancelable(false);
				builder.setMessage(R.string.timeOutError);
				builder.setNeutralButton(AppResources.dlgAlertBtnOK, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						final Intent restartIntent = new Intent(getContext(),
								com.dradelio.mozido.agent.activities.DistributeStoredValueActivity.class);
						startActivity(restartIntent);
						DistributeStoredValueActivity.this.finish();
						return;
					}
				});
				builder.show();
			}

			@Override
			protected void onError(String errorInfo) {
				super.onError(errorInfo);
			}
		});
	}

}
