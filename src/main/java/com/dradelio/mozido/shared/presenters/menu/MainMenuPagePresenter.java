/*
 * Builds the main menu page: a list of menu items, a label for the available company balance and a
 * label for the last login time. Selecting an item passes that item's secondary menu page to the
 * Delegate, which decides how to show it. The balance is fetched asynchronously when the page is
 * created, and again each time the page is entered or left; the reply writes into the balance
 * label. The last-login label is filled once from the session cache at construction.
 */
package com.dradelio.mozido.shared.presenters.menu;

import android.content.Context;

import com.dradelio.mozido.shared.R;
import com.dradelio.mozido.shared.core.presenter.ListPresenter;
import com.dradelio.mozido.shared.model.GetCompanyBalanceResult;
import com.dradelio.mozido.shared.model.Money;
import com.dradelio.mozido.shared.model.response.GetCompanyBalanceResponse;
import com.dradelio.mozido.shared.presenters.items.MainMenuItemPresenter;
import com.dradelio.mozido.shared.serverfacade.FinancialFacade;
import com.dradelio.mozido.shared.serverfacade.OperationCallback;
import com.dradelio.mozido.shared.serverfacade.SessionCache;
import com.dradelio.mozido.shared.widgets.SecondaryActionBar;
import com.dradelio.mozido.shared.widgets.listview.PresenterListAdapter;
import com.dradelio.mozido.shared.widgets.listview.PresenterListClickListener;
import com.dradelio.mozido.shared.widgets.textview.RobotoTextView;

import java.text.SimpleDateFormat;
import java.util.Date;

public class MainMenuPagePresenter extends ListPresenter
{
	public interface Delegate
	{
		void showMenuItem(SecondaryMenuPagePresenter secondaryMenuPage);
	}

	/**
	 * Backing adapter for the page's only list section; items added through addMenuItem appear in
	 * the order they were added.
	 */
	private final PresenterListAdapter<MainMenuItemPresenter> menu = new PresenterListAdapter<MainMenuItemPresenter>();

	private Delegate delegate;

    /**
     * Full weekday name, then day/month/year, then a line break before the 24-hour hours and
     * minutes; SimpleDateFormat uses the device's default locale for the weekday name.
     */
    private static final String DATE_PATTERN = "EEEE, dd/MM/yyyy, \nHH:mm";

    public MainMenuPagePresenter(Context context, final Delegate delegate)
	{
		super(context, R.layout.main_menu_page);

		this.delegate = delegate;

		SecondaryActionBar bar = (SecondaryActionBar)findViewById(R.id.action_bar);

		// The listener gets the same adapter so that a tap resolves to its MainMenuItemPresenter,
		// whose secondary menu page is then handed to the delegate.
		addSection(menu, new PresenterListClickListener<MainMenuItemPresenter>(menu)
			{
				@Override
				public void onSelection(MainMenuItemPresenter selectedItem)
				{
					delegate.showMenuItem(selectedItem.getSecondaryMenu());
				}
			});

		// Both labels are filled only after the super constructor has inflated the layout, because
		// they are looked up with findViewById.
		updateAvailableBalance();

        setLastLogin(SessionCache.INSTANCE.getLastLoginDate());
	}

	@Override
	public void aboutToEnter()
	{
		super.aboutToEnter();
		updateAvailableBalance();
	}

	@Override
	public void aboutToLeave()
	{
		super.aboutToLeave();
		updateAvailableBalance();
	}

	public void addMenuItem(MainMenuItemPresenter menuItem)
	{
		menu.add(menuItem);
	}

	/**
	 * A null amount shows the error string instead of a number, so callers pass null to report any
	 * failed or empty balance reply.
	 */
	private void setAvailableBalance(Money balanceAmount)
	{
		RobotoTextView availableBalance = (RobotoTextView)findViewById(R.id.txtBalance);
		if(balanceAmount != null) {
            availableBalance.setText(balanceAmount.toString());
        } else {
            availableBalance.setText(R.string.mainMenu_availableBalanceError);
        }
	}

    private void setLastLogin(Date lastLogin)
    {
        SimpleDateFormat dateFormat = new SimpleDateFormat(DATE_PATTERN);
		RobotoTextView lastLoginTextView = (RobotoTextView)findViewById(R.id.lastLogin);

        // A layout without the lastLogin view is tolerated, and a null date clears the label to an
        // empty string.
        if (lastLoginTextView != null)
		{
            String lastLoginText = "";

            if(lastLogin != null) {
                lastLoginText = dateFormat.format(lastLogin);
            }

			lastLoginTextView.setText(lastLoginText);
		}
    } // setLastLogin()

    /**
     * Does nothing when no account is cached, so the label keeps its previous text. The cached
     * account's CompanyCode trait selects whose balance is requested, and the reply arrives later
     * through the callback.
     */
    public void updateAvailableBalance()
	{
		if (SessionCache.INSTANCE.getAccount() != null)
		{
			FinancialFacade.getCompanyBalance(SessionCache.INSTANCE.getAccount().getTraitValue("CompanyCode"),
				new OperationCallback<GetCompanyBalanceResponse>(getContext())
				{
					@Override
					protected void onResponse(GetCompanyBalanceResponse balanceResponse)
					{
						// A null response or result shows the error text. A present result shows
						// its available balance, which still falls back to the error text if that
						// balance is null.
						if (balanceResponse != null && balanceResponse.getResult() != null)
						{
							GetCompanyBalanceResult res = balanceResponse.getResult();
							if (res != null)
								setAvailableBalance(res.getAvailableBalance());
						}
						else
							setAvailableBalance(null);
					}

					@Override
					protected void onTimeoutError()
					{
						// Base timeout handling runs first, then the label switches to the error
						// text.
						super.onTimeoutError();
						setAvailableBalance(null);
					}
				});
		}

	}


}
