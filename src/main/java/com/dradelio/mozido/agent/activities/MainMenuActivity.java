/*
 * Builds the agent's main menu: one root page with three entries, each opening a secondary page
 * whose items are filtered by access checks. Presenters are created lazily and cached in fields,
 * so each page is built once, when getMainMenuPagePresenter first runs in onCreate. Choosing a
 * root entry pushes its secondary page through showMenuItem, and secondary items open activities
 * through startActivity(Class). Back steps out of secondary pages; on the root it asks to confirm
 * logout.
 */
package com.dradelio.mozido.agent.activities;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import com.dradelio.mozido.agent.R;
import com.dradelio.mozido.shared.core.activity.NavigationActivity;
import com.dradelio.mozido.shared.core.application.AppResources;
import com.dradelio.mozido.shared.core.application.AppSettings;
import com.dradelio.mozido.shared.core.responsibilities.Functional;
import com.dradelio.mozido.shared.model.Company;
import com.dradelio.mozido.shared.model.response.GetCompaniesByCriteriaResponse;
import com.dradelio.mozido.shared.presenters.items.MainMenuItemPresenter;
import com.dradelio.mozido.shared.presenters.items.SecondaryMenuItemPresenter;
import com.dradelio.mozido.shared.presenters.menu.MainMenuPagePresenter;
import com.dradelio.mozido.shared.presenters.menu.SecondaryMenuPagePresenter;
import com.dradelio.mozido.shared.serverfacade.AuthFacade;
import com.dradelio.mozido.shared.serverfacade.CompanyFacade;
import com.dradelio.mozido.shared.serverfacade.OperationCallback;
import com.dradelio.mozido.shared.serverfacade.SessionCache;

import java.util.List;

public class MainMenuActivity extends NavigationActivity implements
		MainMenuPagePresenter.Delegate,
		SecondaryMenuPagePresenter.Delegate
{
	public static final String TAG = "MainMenuActivity";
	public final static String PROD_SERVER_URL = "https://prod-server.example";
	public final static String DEV_SERVER_NAME = "dev";
	public final static String TEST_SERVER_NAME = "test";
	public final static String RC_SERVER_NAME = "rc";

	private MainMenuPagePresenter mainMenuPagePresenter;
	private SecondaryMenuPagePresenter customerServicePresenter;
	private SecondaryMenuPagePresenter manageStorePresenter;
	private SecondaryMenuPagePresenter storeDetailsPresenter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registers this instance as the main activity in the shared session cache before any page
		// is built.
		SessionCache.INSTANCE.setMainActivity(this);

		setContentView(R.layout.page_container);

		addPage(getMainMenuPagePresenter());

		showPage(0);
	}

	/**
	 * Root items appear as Manage Store, Customer Service, Store Details. Building them also
	 * builds all three secondary pages, including the company-tree request made by the Manage
	 * Store page.
	 */
	public MainMenuPagePresenter getMainMenuPagePresenter() {
		if (mainMenuPagePresenter == null) {
			mainMenuPagePresenter = new MainMenuPagePresenter(this, this);
			mainMenuPagePresenter.addMenuItem(getManageStoreItem());
			mainMenuPagePresenter.addMenuItem(getCustomerServiceItem());
			mainMenuPagePresenter.addMenuItem(getStoreDetailsItem());
		}
		return mainMenuPagePresenter;
	}

	/**
	 * Each root item carries the secondary page it opens, so that page exists before the item
	 * does.
	 */
	private MainMenuItemPresenter getManageStoreItem() {
		return new MainMenuItemPresenter(this,
				R.string.activityMainMenu_ManageStore,
				R.drawable.managestore_icon_orange, getManageStorePresenter());
	}

	private MainMenuItemPresenter getCustomerServiceItem() {
		return new MainMenuItemPresenter(this,
				R.string.activityMainMenu_CustomerService,
				R.drawable.customerservice_orange,
				getCustomerServicePresenter());
	}

	private MainMenuItemPresenter getStoreDetailsItem() {
		return new MainMenuItemPresenter(this,
				R.string.activityMainMenu_StoreDetails,
				R.drawable.storedetails_orange, getStoreDetailsPresenter());
	}

	/**
	 * Pay business and withdraw are added straight away if allowed. The distribute-stored-value
	 * item is appended only when the company-tree response arrives with more than one company: one
	 * company adds nothing, three add the item.
	 */
	private SecondaryMenuPagePresenter getManageStorePresenter() {
		if (manageStorePresenter == null) {
			manageStorePresenter = new SecondaryMenuPagePresenter(this, this,
					R.string.activityMainMenu_ManageStore);
			if(isAccessable(Functional.DISTRIBUTE_STORED_VALUE)) {
				CompanyFacade.getCompaniesTreeForAccount(SessionCache.INSTANCE.getAccount(), new OperationCallback<GetCompaniesByCriteriaResponse>(this){
					@Override
					protected void onResponse(GetCompaniesByCriteriaResponse response) {
						if(response != null) {
							List<Company> companies = response.getCompanies();
							if(companies.size() > 1) {
								manageStorePresenter.addMenuItem(getDistributeStoredValueItem());
							}
						}
					}
				});
			}
			if(isAccessable(Functional.PAY_BUSINESS)) {
				manageStorePresenter.addMenuItem(getPayBusinessMenuItem());
			}
			if(isAccessable(Functional.WITHDRAW)) {
				manageStorePresenter.addMenuItem(getWithdrawMenuItem());
			}
		}
		return manageStorePresenter;
	}

	/**
	 * A secondary item holds a title, a description, an icon and the activity class it opens.
	 */
	private SecondaryMenuItemPresenter getPayBusinessMenuItem() {
		return new SecondaryMenuItemPresenter(this,
				R.string.activityPayBusiness,
				R.string.payBusinessMenuItemDescription,
				R.drawable.mvault_icon_orange, PayBusinessActivity.class);
	}

	private SecondaryMenuItemPresenter getViewMiniStatementMenuItem() {
		return new SecondaryMenuItemPresenter(this,
				R.string.activityViewMiniStatement,
				R.string.viewMiniStatementMenuItemDescription,
				R.drawable.ministatement_icon_orange,
				MiniStatementsActivity.class);
	}

	private SecondaryMenuItemPresenter getWithdrawMenuItem() {
		return new SecondaryMenuItemPresenter(this, R.string.activityWithdraw,
				R.string.withdrawMenuItemDescription,
				R.drawable.withdraw_icon_blue, WithdrawActivity.class);
	}

	private SecondaryMenuItemPresenter getDistributeStoredValueItem() {
		return new SecondaryMenuItemPresenter(this, R.string.activityDsv,
				R.string.distributeStoredValueDescription,
				R.drawable.dsv_icon_orange, DistributeStoredValueActivity.class);
	}

	/**
	 * Items are added in this fixed order, each only if isAccessable allows it; if none is
	 * allowed, the page has no items.
	 */
	private SecondaryMenuPagePresenter getCustomerServicePresenter() {
		if (customerServicePresenter == null) {
			customerServicePresenter = new SecondaryMenuPagePresenter(this,
					this, R.string.activityMainMenu_CustomerService);
			if(isAccessable(Functional.SELL_TOPUP)) {
				customerServicePresenter.addMenuItem(getMobileTopUpMenuItem());
			}
			if(isAccessable(Functional.CASH_IN)) {
				customerServicePresenter.addMenuItem(getCashInMenuItem());
			}
			if(isAccessable(Functional.CASH_OUT)) {
				customerServicePresenter.addMenuItem(getCashOutMenuItem());
			}
			if(isAccessable(Functional.GIVE_CASH)) {
				customerServicePresenter.addMenuItem(getGiveCashMenuItem());
			}
			if(isAccessable(Functional.REWARDZ)) {
				customerServicePresenter.addMenuItem(getRewardzMenuItem());
			}
			if(isAccessable(Functional.PAY_BILL)) {
				customerServicePresenter.addMenuItem(getPayBillMenuItem());
			}
			if(isAccessable(Functional.REGISTRATION)) {
				customerServicePresenter.addMenuItem(getRegistrationMenuItem());
			}
		}
		return customerServicePresenter;
	}

	private SecondaryMenuItemPresenter getMobileTopUpMenuItem() {
		return new SecondaryMenuItemPresenter(this,
				R.string.activityMoneyCenter_sellAirtime,
				R.string.mobileTopUpMenuItemDescription,
				R.drawable.sell_topup_icon_orange, SellAirtimeActivity.class);
	}

	private SecondaryMenuItemPresenter getCashInMenuItem() {
		return new SecondaryMenuItemPresenter(this, R.string.activityCashIn,
				R.string.cashInMenuItemDescription,
				R.drawable.cashin_icon_orange, DepositActivity.class);
	}

	private SecondaryMenuItemPresenter getGiveCashMenuItem() {
		return new SecondaryMenuItemPresenter(this, R.string.activityGiveCash,
				R.string.giveCashMenuItemDescription,
				R.drawable.givecash_icon_blue, GiveMoneyActivity.class);
	}

	private SecondaryMenuItemPresenter getCashOutMenuItem() {
		return new SecondaryMenuItemPresenter(this, R.string.activityCashOut,
				R.string.cashOutMenuItemDescription,
				R.drawable.cashout_icon_orange, CashOutActivity.class);
	}

	private SecondaryMenuItemPresenter getRewardzMenuItem() {
		return new SecondaryMenuItemPresenter(this, R.string.activityRewardz,
				R.string.rewardzMenuItemDescription,
				R.drawable.rewardz_icon_orange, RewardzActivity.class);
	}

	private SecondaryMenuItemPresenter getRegistrationMenuItem() {
		return new SecondaryMenuItemPresenter(this, R.string.activityRegister,
				R.string.registrationMenuItemDescription,
				R.drawable.associates_icon_blue, RegisterActivity.class);
	}

	private SecondaryMenuItemPresenter getPayBillMenuItem() {
		return new SecondaryMenuItemPresenter(this, R.string.activityPayBill,
				R.string.payBillMenuItemDescription,
				R.drawable.bill_pay_icon_orange, PayBillActivity.class);
	}

	/**
	 * Same pattern as the other secondary pages: access-filtered items in a fixed order, built
	 * once.
	 */
	private SecondaryMenuPagePresenter getStoreDetailsPresenter() {
		if (storeDetailsPresenter == null) {
			storeDetailsPresenter = new SecondaryMenuPagePresenter(this, this,
					R.string.activityMainMenu_StoreDetails);
			if(isAccessable(Functional.BALANCE)) {
				storeDetailsPresenter.addMenuItem(getBalanceMenuItem());
			}
			if(isAccessable(Functional.TRANSACTION_HISTORY)) {
				storeDetailsPresenter.addMenuItem(getTransactionHistoreMenuItem());
			}
			if(isAccessable(Functional.REPORTS)) {
				storeDetailsPresenter.addMenuItem(getReportsMenuItem());
			}
 		    if(isAccessable(Functional.ASSOCIATES)) {
 		    	storeDetailsPresenter.addMenuItem(getAssociatesMenuItem());
		    }
		}
		return storeDetailsPresenter;
	}

	private SecondaryMenuItemPresenter getBalanceMenuItem() {
		return new SecondaryMenuItemPresenter(this,
				R.string.activityCompanies,
				R.string.balanceMenuItemDescription,
				R.drawable.balance_icon_orange, CompaniesActivity.class);
	}

	private SecondaryMenuItemPresenter getTransactionHistoreMenuItem() {
		return new SecondaryMenuItemPresenter(this,
				R.string.activityTransactionHistory,
				R.string.transactionHistoryMenuItemDescription,
				R.drawable.transhistory_icon_orange, HistoryActivity.class);
	}

	private SecondaryMenuItemPresenter getReportsMenuItem() {
		return new SecondaryMenuItemPresenter(this,
				R.string.activityReports,
				R.string.reportsHistoryMenuItemDescription,
				R.drawable.reports_icon_orange, ReportsActivity.class);
	}

	/**
	 * Built without an activity class, unlike the other secondary items.
	 */
	private SecondaryMenuItemPresenter getAssociatesMenuItem() {
		return new SecondaryMenuItemPresenter(this,
				R.string.activityAssociates,
				R.string.associatesMenuItemDescription,
				R.drawable.associates_icon_orange);
	}

	/**
	 * Combines the access-rule result with an extra check for WITHDRAW only: the session company
	 * must have a non-null, non-empty bank account number. For example, if the rules allow
	 * WITHDRAW but the number is "", the result is false. The company lookup runs only when the
	 * rules already allow it.
	 */
	private boolean isAccessable(Functional functional) {
		boolean isAccessableByRules = AppSettings.getAccessRules().isAccessable(functional);
		boolean isAccessableByProgUser = true;
		
		if(Functional.WITHDRAW.equals(functional) && isAccessableByRules) {
			String bankAccountNumber = SessionCache.INSTANCE.getCompany().getBankAccountNumber();
			isAccessableByProgUser = bankAccountNumber != null && !"".equals(bankAccountNumber);
		}
		
		return isAccessableByRules && isAccessableByProgUser;
	}

	@Override
	public void showMenuItem(SecondaryMenuPagePresenter menuPage) {
		pushPage(menuPage);
	}

	@Override
	public void startActivity(Class activityClass) {
		startActivity(new Intent(this, activityClass));
	}

	@Override
	public void onBackPressed() {
		// showPreviousPage returns false on the root page, which shows the logout prompt. Yes logs
		// the session token out and opens the login activity with CLEAR_TOP, which removes the
		// activities above it in the task. No cancels the dialog and stays on the menu.
		if (!showPreviousPage()) {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setCancelable(false);
			builder.setMessage(R.string.activityDashboard_logOutConfirmation);
			builder.setPositiveButton(R.string.btnYes, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int id) {
					AuthFacade.logout(SessionCache.INSTANCE.getToken());
					Intent intent = new Intent(MainMenuActivity.this, AppResources.loginActivity);
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(intent);
				}
			});
			builder.setNegativeButton(R.string.btnNo, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int id) {
					dialog.cancel();
				}
			});
			builder.show();
		}
	}
}
