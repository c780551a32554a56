/*
 * Runs a two-page screen where the first page picks a date range and a company and the second page
 * shows the mini statement for that choice. On create, it fetches the agent's account and then
 * that account's company tree, and the resulting list fills the first page's spinner. The stored
 * companies list is state shared by both delegate callbacks: each callback receives a spinner
 * position and uses it to index that same list. loadMiniStatement looks up the company code and
 * requests the statement, while showMiniStatement configures the statement page and moves to it.
 */
package com.dradelio.mozido.agent.activities;

import android.os.Bundle;
import android.view.View;

import com.dradelio.mozido.agent.R;
import com.dradelio.mozido.agent.presenters.history.MiniStatementDateIntervalPagePresenter;
import com.dradelio.mozido.agent.presenters.history.MiniStatementPagePresenter;
import com.dradelio.mozido.shared.core.activity.NavigationActivity;
import com.dradelio.mozido.shared.model.Company;
import com.dradelio.mozido.shared.model.response.GetAccountResponse;
import com.dradelio.mozido.shared.model.response.GetCompaniesByCriteriaResponse;
import com.dradelio.mozido.shared.model.response.GetMiniStatementResponse;
import com.dradelio.mozido.shared.serverfacade.AccountFacade;
import com.dradelio.mozido.shared.serverfacade.CompanyFacade;
import com.dradelio.mozido.shared.serverfacade.FinancialFacade;
import com.dradelio.mozido.shared.serverfacade.OperationCallback;
import com.dradelio.mozido.shared.widgets.textview.RobotoTextView;

import java.util.Calendar;
import java.util.List;

public class MiniStatementsActivity extends NavigationActivity implements
MiniStatementDateIntervalPagePresenter.Delegate,
MiniStatementPagePresenter.Delegate {

    public static final String TAG = "MiniStatementsActivity";

    private MiniStatementDateIntervalPagePresenter dateIntervalPagePresenter;
    private MiniStatementPagePresenter miniStatementPage;

    /**
     * Set only when the company tree request returns a non-empty list, and spinner positions
     * passed to the delegate methods index into it.
     */
    private List<Company> companies;

    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);

        setContentView(R.layout.activity_ministatements);

        // The date interval page is added before the statement page, so showNextPage in
        // showMiniStatement lands on the statement page.
        dateIntervalPagePresenter = addPage(new MiniStatementDateIntervalPagePresenter(this, this));

        miniStatementPage = addPage(new MiniStatementPagePresenter(this, this));

        View actionBar = findViewById(R.id.action_bar);

        RobotoTextView txtMenuBarContext = (RobotoTextView) actionBar.findViewById(R.id.txtMenuBarContext);
        txtMenuBarContext.setText(R.string.activityMinistatements);

        // The two requests in getCompanies run asynchronously, so the spinner stays unprepared
        // until both have returned usable data.
        getCompanies();
    }

    /**
     * The requests are chained, with the company tree fetched only after the account arrives; a
     * null account, or a null or empty company list, stops the chain and leaves companies and the
     * spinner untouched.
     */
    private void getCompanies(){
        AccountFacade.getAccount(new OperationCallback<GetAccountResponse>(this) {
            @Override
            protected void onResponse(GetAccountResponse responseAcc) {
                if (responseAcc != null && responseAcc.getAccount() != null) {
                    CompanyFacade.getCompaniesTreeForAccount(responseAcc.getAccount(), new OperationCallback<GetCompaniesByCriteriaResponse>(getContext()) {
                        @Override
                        protected void onResponse(GetCompaniesByCriteriaResponse response) {
                            if (response != null && response.getCompanies() != null && response.getCompanies().size() > 0) {
                                companies = response.getCompanies();
                                dateIntervalPagePresenter.prepareViewSpinner(companies);
                            }
                        }
                    });
                }
            }
        });
    }
    
    @Override
    public void loadMiniStatement(Calendar fromDate, Calendar toDate, int viewSpinnerCompaniesSelectedPosition) {
    	// The position picks the company whose code is sent, e.g. position 2 sends the third
    	// company's code; the statement page receives data only when both the response and its
    	// result are non-null.
    	FinancialFacade.getMiniStatement(fromDate.getTime(), toDate.getTime(), companies.get(viewSpinnerCompaniesSelectedPosition).getCompanyId().getCompanyCode(), 
        		new OperationCallback<GetMiniStatementResponse>(this) {
                    @Override
                    protected void onResponse(GetMiniStatementResponse response) {
                        if (response != null && response.getResult()!= null) {
                        	miniStatementPage.setData(response.getResult());
                        }
                    }
                });
    }
	
	@Override
	public void showMiniStatement(Calendar fromDate, Calendar toDate, int viewSpinnerCompaniesSelectedPosition) {
		// The range and selected location are set before refresh so the refreshed page reflects
		// the current selection when it is shown.
		miniStatementPage.setDateRange(fromDate, toDate);  
        miniStatementPage.setViewLocations(companies, viewSpinnerCompaniesSelectedPosition);
        miniStatementPage.refresh();
        showNextPage();
	}
	
}
