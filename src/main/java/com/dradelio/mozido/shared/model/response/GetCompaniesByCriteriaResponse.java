package com.dradelio.mozido.shared.model.response;

import com.dradelio.mozido.shared.model.Company;
import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;
import com.thoughtworks.xstream.annotations.XStreamInclude;

import java.util.ArrayList;
import java.util.List;

/**
 * Binds getCompaniesByCriteriaResponse to a list of Company objects; XStream appends one entry per
 * matching child, and the lazy getter spares callers a null check when there were none.
 */
@XStreamAlias("getCompaniesByCriteriaResponse")
@XStreamInclude(Company.class)
public class GetCompaniesByCriteriaResponse implements SoapResponse
{
    /**
     * Repeated companies elements sit directly under the root with no wrapping element, one list
     * entry each.
     */
    @XStreamImplicit(itemFieldName = "companies")
    private List<Company> companies;

    /**
     * Never returns null. An empty list is stored on the first call.
     */
    public List<Company> getCompanies()
    {
        // Unmarshalling a response with no companies elements can leave the field null, which this
        // check covers.
        if(null == companies)
            companies = new ArrayList<Company>();

        // The stored list itself is returned, so adding to it changes this response.
        return companies;
    }

    /**
     * Accepts null; the next getCompanies call then stores a new empty list.
     */
    public void setCompanies(List<Company> companies)
    {
        this.companies = companies;
    }
}
