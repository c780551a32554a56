/*
 * Shows property rows for one company and a Done button that finishes the hosting activity. Both
 * constructors set up the same header, button and list section. Only the balance-result
 * constructor adds rows: a name row and a balance row, each added only when its value is non-null.
 * The constructor that takes a Company adds no rows.
 */
package com.dradelio.mozido.agent.presenters.companies;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.dradelio.mozido.agent.R;
import com.dradelio.mozido.shared.core.presenter.ListPresenter;
import com.dradelio.mozido.shared.model.Company;
import com.dradelio.mozido.shared.model.GetCompanyBalanceResult;
import com.dradelio.mozido.shared.presenters.items.PropertyDetailsItemPresenter;
import com.dradelio.mozido.shared.widgets.listview.PresenterListAdapter;
import com.dradelio.mozido.shared.widgets.textview.RobotoTextView;

public final class CompanyDetailsPagePresenter extends ListPresenter
{

    private final PresenterListAdapter<PropertyDetailsItemPresenter> detailsList;
    private Button btn;

    public CompanyDetailsPagePresenter(Context context, Company company)
    {
        super(context, R.layout.page_list_custom);

        detailsList = new PresenterListAdapter<PropertyDetailsItemPresenter>();
        
        String header = getResources().getString(R.string.activityCompanies_company);
        LinearLayout headerLayout = (LinearLayout) findViewById(R.id.listHeaderLayout);
        RobotoTextView robotoTv = (RobotoTextView) headerLayout.findViewById(R.id.listHeader);
        robotoTv.setText(header.toUpperCase());
        
        // `btn` must be assigned before initBtn(), which dereferences it.
        btn = (Button) findViewWithTag("btnContinue");
        
        initBtn();

        addSection(detailsList);
    }

    public CompanyDetailsPagePresenter(Context context, GetCompanyBalanceResult companyBalance)
    {
        super(context, R.layout.page_list_custom);

        detailsList = new PresenterListAdapter<PropertyDetailsItemPresenter>();
        
        String header = getResources().getString(R.string.activityCompanies_company);
        LinearLayout headerLayout = (LinearLayout) findViewById(R.id.listHeaderLayout);
        RobotoTextView robotoTv = (RobotoTextView) headerLayout.findViewById(R.id.listHeader);
        robotoTv.setText(header.toUpperCase());
        
        btn = (Button) findViewWithTag("btnContinue");
        
        initBtn();

        addSection(detailsList);

        // Rows are added after the section has been registered, into the same adapter instance.
        onCompanyBalanceResult(companyBalance);
    }
    
    /**
     * A null result leaves the list empty. Otherwise the name row is added before the balance row.
     */
    private void onCompanyBalanceResult(GetCompanyBalanceResult result)
    {
        if (result != null)
        {
            addCompanyName(result);
            addBalance(result);
        }
    }
    
    private void addCompanyName(GetCompanyBalanceResult result)
    {
        if (result.getCompanyName() != null)
        {
            PropertyDetailsItemPresenter item = new PropertyDetailsItemPresenter(getContext());
            item.setPropertyNameId(R.string.activityCompanies_name);
            item.setValue(result.getCompanyName());
            detailsList.add(item);
        }
    }
    
    /**
     * The value shown comes from the available balance's toStringWithCurrency().
     */
    private void addBalance(GetCompanyBalanceResult result)
    {
        if (result.getAvailableBalance() != null)
        {
            PropertyDetailsItemPresenter item = new PropertyDetailsItemPresenter(getContext());
            item.setPropertyNameId(R.string.activityCompanies_balance);
            item.setValue(result.getAvailableBalance().toStringWithCurrency());
            detailsList.add(item);
        }
    }
    
    /**
     * Reuses the layout's continue button as a Done button by relabelling it.
     */
    private void initBtn()
    {
        btn.setText(R.string.btnDone);
        btn.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                finishParentActivity();
            }
        });
    }
}
