/*
 * A list row for one company, built either from a Company or from a balance result. Exactly one of
 * the two fields is non-null, and callers check getCompany() for null to tell which kind a row is.
 * The row title is that source's company name.
 */
package com.dradelio.mozido.agent.presenters.companies;

import android.content.Context;

import com.dradelio.mozido.shared.model.Company;
import com.dradelio.mozido.shared.model.GetCompanyBalanceResult;
import com.dradelio.mozido.shared.presenters.items.DetailDisclosureItemPresenter;

public final class CompanyItemPresenter extends DetailDisclosureItemPresenter
{
    private final Company company;
    private final GetCompanyBalanceResult companyBalance;

    public CompanyItemPresenter(Context context, Company company)
    {
        super(context);
        
        this.company = company;
        this.companyBalance = null;
        
        // `company` must not be null, because its name is read here.
        setTitle(company.getName());
    }
    
    public CompanyItemPresenter(Context context, GetCompanyBalanceResult companyBalance)
    {
        super(context);
        
        this.company = null;
        this.companyBalance = companyBalance;
        
        // `companyBalance` must not be null, because its company name is read here.
        setTitle(companyBalance.getCompanyName());
    }

    /**
     * @return the company
     */
    public Company getCompany()
    {
        return company;
    }
    
    /**
     * @return the company balance
     */
    public GetCompanyBalanceResult getCompanyBalance()
    {
        return companyBalance;
    }
}
