/*
 * Presents an amount-entry keypad page. Digit, delete and cancel taps edit a string of digits read
 * as hundredths, and each edit calls update. update rebuilds a Money through getAmount, refreshes
 * the display and enables Continue only for a positive value. Continue hands that Money to the
 * Delegate. When built with showBalance set, entering the page chains an account lookup into a
 * company balance lookup and shows the result. The currency set through the setCurrency overloads
 * applies to every amount built afterwards.
 */
package com.dradelio.mozido.agent.presenters;

import android.content.Context;
import android.graphics.Color;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.dradelio.mozido.agent.R;
import com.dradelio.mozido.shared.core.presenter.PagePresenter;
import com.dradelio.mozido.shared.model.GetCompanyBalanceResult;
import com.dradelio.mozido.shared.model.Money;
import com.dradelio.mozido.shared.model.MoneyContainer;
import com.dradelio.mozido.shared.model.response.GetAccountResponse;
import com.dradelio.mozido.shared.model.response.GetCompanyBalanceResponse;
import com.dradelio.mozido.shared.serverfacade.AccountFacade;
import com.dradelio.mozido.shared.serverfacade.FinancialFacade;
import com.dradelio.mozido.shared.serverfacade.OperationCallback;

import java.math.BigDecimal;

public class AmountPagePresenter extends PagePresenter {
	/**
	 * Holds only the typed digits, in tap order; empty means no amount. Keeping it as text makes
	 * leading zeros and single-digit deletion exact.
	 */
	private String strAmount = "";
	private String currency;
	private final TextView txtAmount;
	private final Button btnContinue;
	private final TextView currentBalanceView;
	
	public interface Delegate {
		void selectedAmount(Money amount);
	}
	
	/**
	 * Set only by the three-argument constructor. The other two constructors pass false, so pages
	 * built through them never load a balance.
	 */
	private boolean showBalance;
	
	public AmountPagePresenter(Context context, Delegate delegate) {
		this(context, delegate, false);
	}

	/**
	 * Builds a page without a balance, then puts the given text in the customTitle block and makes
	 * that block visible.
	 */
	public AmountPagePresenter(Context context, Delegate delegate, int customTitleTextId) {
		this(context, delegate, false);
		setTitle(customTitleTextId);
	}
		
	public AmountPagePresenter(final Context context, final Delegate delegate, boolean showBalance) {
		super(context, R.layout.page_amount);
		
		this.showBalance = showBalance;
		// All views are looked up before update runs at the end of the constructor, because update
		// dereferences btnContinue and txtAmount.
		currentBalanceView = (TextView)findViewWithTag("currentBalance");
		txtAmount = ((TextView)findViewWithTag("txtAmount"));
		txtAmount.setTextColor(R.color.black);

		btnContinue = (Button)findViewWithTag("btnContinue");
		btnContinue.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View v) {
				delegate.selectedAmount(getAmount());
			}
		});

		findViewWithTag("btnDel").setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				onDelClicked();
			}
		});

		findViewWithTag("btnCancel").setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				onCancelClicked();
			}
		});

		// Digit buttons are found by the tags "0" to "9". Each listener captures its own final
		// copy of the loop index.
		for (int i = 0; i < 10; i++) {
			Button btn = (Button)findViewWithTag(Integer.toString(i));

			final Integer number = i;
			btn.setOnClickListener(new View.OnClickListener() {			
				@Override
				public void onClick(View v) {
					onNumberClicked(number);
				}
			});
		}

		update();
	}
	
	@Override
	public void aboutToEnter() {
		if (showBalance) {
			updateBalanceAmount();
		}
	}
	
	public void setTitle(int titleTextId) {
		((TextView)findViewWithTag("txtTitle")).setText(titleTextId);
		findViewWithTag("customTitle").setVisibility(View.VISIBLE);
	}
	
	/**
	 * A null container or Money is ignored and the current currency stays. The String overload
	 * stores null as given and re-renders.
	 */
	public void setCurrency(MoneyContainer moneyContainer) {
		if (moneyContainer != null) {
			setCurrency(moneyContainer.getBalance());
		}
	}

	public void setCurrency(Money money) {
		if (money != null) {
			setCurrency(money.getCurrency());
		}
	}
	
	public void setCurrency(String currency) {
		this.currency = currency;
		update();
	}

	public Money getAmount() {
		Money amount = new Money();
		
		BigDecimal value;

		try {
			// Digits are read as hundredths: "1234" gives 12.34 and "007" gives 0.07. The empty
			// string makes the BigDecimal constructor throw, so no digits yields 0.
			value = new BigDecimal(strAmount).divide(new BigDecimal(100));

		} catch (Exception e) {
			value = new BigDecimal(0);
		}

		amount.setAmount(value);
		amount.setCurrency(currency);

		return amount;
	}

	private void onNumberClicked(Integer number) {
		strAmount = strAmount.concat(number.toString());
		update();
	}

	private void onDelClicked() {
		int length = strAmount.length();

		if (length>0) {
			// Drops the last digit. On an empty string nothing is removed, but the display is
			// still refreshed.
			strAmount = strAmount.substring(0, length - 1);
		}
		update();
	}

	private void onCancelClicked() {
		strAmount="";
		update();
	}

	/**
	 * Resetting the page clears the typed digits, the same as Cancel.
	 */
	@Override
	public void setPageInitialState() {
		onCancelClicked();
	}
	
	private void update() {
		Money amount = getAmount();
		Long amountValue = amount.getAmount();

		// Continue is enabled only for an amount above zero, so an empty or all-zero entry such as
		// "000" cannot be submitted.
		btnContinue.setEnabled(amountValue > 0);
		if (amountValue > 0) {
			txtAmount.setBackgroundResource(R.drawable.edit_text_active);
			txtAmount.setTextColor(Color.BLACK);
		} 
		else {
			txtAmount.setBackgroundResource(R.drawable.edit_text_orange);
			txtAmount.setTextColor(Color.rgb(153, 153, 153));
		}
		txtAmount.setText(amount.toString());
	}
	
	@Override
	public void addMenuOptions(Menu menu) {
		MenuItem item = menu.add(R.string.pageAmount_clear);
		item.setIcon(android.R.drawable.ic_menu_close_clear_cancel);
		item.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
			@Override
			public boolean onMenuItemClick(MenuItem item) {
				// Has the same effect as Cancel: the digits are cleared and the display is
				// redrawn.
				strAmount = "";
				update();
				return true;
			}
		});
	
		super.addMenuOptions(menu);
	}
	
	private void updateBalanceAmount() {
		AccountFacade.getAccount(new OperationCallback<GetAccountResponse>(this) {
			
			@Override
			protected void onResponse(GetAccountResponse response) {
				// Without an account nothing is shown, and the balance view keeps its current
				// state.
				if (response == null || response.getAccount() == null)
					return;
				
				// The company balance is looked up by the account's CompanyCode trait, so this
				// second request starts only after the account response arrives.
				String accountCode = response.getAccount().getTraitValue("CompanyCode");
				FinancialFacade.getCompanyBalance(accountCode, new OperationCallback<GetCompanyBalanceResponse>(getContext()) {
					
					@Override
					protected void onResponse(GetCompanyBalanceResponse response) {
						
						if (response == null || response.getResult() == null) {
							// A missing response or result shows the not-available text instead of
							// a figure.
							showBalance(getString(R.string.balance_na));
						}
						else {
							GetCompanyBalanceResult result = response.getResult();
							if (result != null) {
								showBalance(result.getAvailableBalance().toString());
							}
						}
					}
				});
			}
		});
	}
	
	private void showBalance(String balanceString) {
		// Inserts the balance text into the localized template, then makes the view visible.
		currentBalanceView.setText(String.format(getString(R.string.pageAmount_available_balance), balanceString));
		currentBalanceView.setVisibility(View.VISIBLE);
	}
}
