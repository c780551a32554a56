/*
 * Runs a deposit as a four-page wizard: recipient account, amount, review and confirmation.
 * accountEntered looks up the recipient by mobile phone, then finds the company node matching the
 * recipient's CompanyCode trait, and advances only if the first node's role is MEXICO_AGENT or
 * SHOPKEEPER. selectedAmount passes the amount to the review page, whose completed callback hands
 * the result, amount, fee, recipient and company to the confirmation page. The recipient and
 * recipientCompany fields are set during lookup and read again in completed.
 */
package com.dradelio.mozido.agent.activities;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Menu;

import com.dradelio.mozido.agent.R;
import com.dradelio.mozido.agent.config.roles.NodeRole;
import com.dradelio.mozido.agent.config.roles.RolesFactory;
import com.dradelio.mozido.agent.presenters.AccountPagePresenter;
import com.dradelio.mozido.agent.presenters.AmountPagePresenter;
import com.dradelio.mozido.agent.presenters.deposit.DepositConfirmationPresenter;
import com.dradelio.mozido.agent.presenters.deposit.DepositReviewPagePresenter;
import com.dradelio.mozido.shared.core.activity.WizardActivity;
import com.dradelio.mozido.shared.core.application.AppSettings;
import com.dradelio.mozido.shared.model.Account;
import com.dradelio.mozido.shared.model.AccountId;
import com.dradelio.mozido.shared.model.CredentialType;
import com.dradelio.mozido.shared.model.Criterion;
import com.dradelio.mozido.shared.model.CriterionType;
import com.dradelio.mozido.shared.model.Money;
import com.dradelio.mozido.shared.model.NodeInfo;
import com.dradelio.mozido.shared.model.response.ExecuteTrxResponse;
import com.dradelio.mozido.shared.model.response.GetAccountResponse;
import com.dradelio.mozido.shared.model.response.GetNodesByCriteriaResponse;
import com.dradelio.mozido.shared.serverfacade.AccountFacade;
import com.dradelio.mozido.shared.serverfacade.CompanyFacade;
import com.dradelio.mozido.shared.serverfacade.OperationCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * Activity which initiates deposit feature. Shows account page and amount page
 */
public final class DepositActivity extends WizardActivity implements AccountPagePresenter.Delegate, AmountPagePresenter.Delegate, DepositReviewPagePresenter.Delegate {
	/**
	 * Recipient account, set by a successful lookup in accountEntered and passed to the
	 * confirmation page in completed.
	 */
	private Account recipient;
	/** node info of recipient */
	private NodeInfo recipientCompany;
	/** presenter for review page */
	private DepositReviewPagePresenter reviewPresenter;
	/** presenter for confirmation page */
	private DepositConfirmationPresenter confirmationPresenter;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_deposit);
		
		addPage(new AccountPagePresenter(this, this));
		addPage(new AmountPagePresenter(this, this, true));
		reviewPresenter = addPage(new DepositReviewPagePresenter(this, this));
		confirmationPresenter = addPage(new DepositConfirmationPresenter(this));
	}

	@Override
	public void accountEntered(String account) {
		// The entered text is treated as a mobile-phone credential under the configured operator
		// id.
		AccountId accountId = new AccountId();
		accountId.setPrimaryId(account);
		accountId.setCredentialType(CredentialType.MobilePhone);
		accountId.setOperatorId(AppSettings.getOperatorId());

		// get recipient account info
		AccountFacade.getAccountByGuid(accountId,
				new OperationCallback<GetAccountResponse>(this) {
					@Override
					protected void onResponse(
							GetAccountResponse accountResponse) {
						// A null response or missing account ends the lookup silently, leaving the
						// user on the account page.
						if ((accountResponse != null)
								&& (accountResponse.getAccount() != null)) {

							recipient = accountResponse.getAccount();
							reviewPresenter.setRecipient(recipient);
							
							// The recipient's company is found through its "CompanyCode" trait.
							List<Criterion> criteria = new ArrayList<Criterion>();
							Criterion companyCodeCriterion = new Criterion(CriterionType.CompanyCode,
									recipient
											.getTraitValue("CompanyCode"));
							criteria.add(companyCodeCriterion);
							CompanyFacade
									.getNodesByCriteria(
											criteria,
											recipient,
											new OperationCallback<GetNodesByCriteriaResponse>(
													DepositActivity.this) {
												@Override
												protected void onResponse(
														GetNodesByCriteriaResponse nodesResponse) {
													// A null or empty node list neither advances nor
													// shows a message.
													if (nodesResponse != null
															&& nodesResponse.getResult() != null
															&& nodesResponse.getResult()
																	.getNodesInfo() != null
															&& !nodesResponse.getResult()
																	.getNodesInfo().isEmpty()) {
														// Only the first node is checked; if three nodes
														// come back, the roles of the other two are ignored.
														NodeInfo ni = nodesResponse
																.getResult()
																.getNodesInfo()
																.get(0);
														NodeRole role = RolesFactory
																.getNodeRole(
																		ni.getRole(),
																		getContext());
														// Calling equals on the constants means a null role
														// is rejected with the alert instead of throwing.
														if ((NodeRole.MEXICO_AGENT
																.equals(role) 
																|| NodeRole.SHOPKEEPER.equals(role))) {
															recipientCompany = ni;
															reviewPresenter.setRecipientCompany(recipientCompany);
															showNextPage();
														} else {
														    // Non-cancelable alert whose close button only
														    // dismisses it, so the user stays on the account
														    // page and can enter another number.
														    final AlertDialog.Builder alertBuilder = new AlertDialog.Builder(getContext());
														    alertBuilder.setMessage(R.string.activityDeposit_review_recipientInvalid)
														    	   .setCancelable(false)
														    	   .setPositiveButton(R.string.close, new DialogInterface.OnClickListener() {
														    	       @Override
														    	       public void onClick(DialogInterface dialog, int id) {
														    	            dialog.cancel();
														    	       }
														    	   });
														    final AlertDialog alertDialog = alertBuilder.create();

														    alertDialog.show();
														    
														    return;
														}
													}
												}
											});
							}
					}
		});

	}

	@Override
	public void selectedAmount(Money amount) {
		// The review page needs the amount before it is shown.
		reviewPresenter.setAmount(amount);
		showNextPage();
	}

	@Override
	public void completed(ExecuteTrxResponse result, Money amount, Money fee) {
		confirmationPresenter.setCommitResult(result);
		confirmationPresenter.setAmount(amount);
		confirmationPresenter.setFee(fee);
		confirmationPresenter.setRecipient(recipient);
		confirmationPresenter.setRecipietnCompany(recipientCompany);
		showNextPage();
	}
	
	@Override
	public void addMenuOptions(Menu menu){
		// Index 3 is the confirmation page, the fourth page added, so the base menu options are
		// left out there and also when no navigation controller exists.
		if (getNavController() != null && getNavController().getCurrentPage() != 3){
			super.addMenuOptions(menu);
		}
	}
}
