/*
 * Asks for a company balance with a VasRequest, an AccountId, a CompanyId and an svaType string,
 * mapped by XStream as getCompanyBalance.
 */
package com.dradelio.mozido.shared.model.request;

import com.dradelio.mozido.shared.model.AccountId;
import com.dradelio.mozido.shared.model.CompanyId;
import com.dradelio.mozido.shared.model.VasRequest;
import com.dradelio.mozido.shared.xstream.XMLSequence;
import com.thoughtworks.xstream.annotations.XStreamAlias;

@XMLSequence(value = {"request", "accountId", "companyId", "svaType"})
@XStreamAlias("getCompanyBalance")
public final class OperationGetCompanyBalance implements SoapOperation {

    @XStreamAlias("request")
    private VasRequest request;

    // The account is written under the element name personID, while the field, the accessors and
    // the order list all call it accountId.
    @XStreamAlias("personID")
    private AccountId accountId;

    @XStreamAlias("companyID")
    private CompanyId companyId;

    @XStreamAlias("svaType")
    private String svaType;

    public AccountId getAccountId() {
        return accountId;
    }

    public void setAccountId(final AccountId accountId) {
        this.accountId = accountId;
    }

    public CompanyId getCompanyId() {
        return companyId;
    }

    public void setCompanyId(final CompanyId companyId) {
        this.companyId = companyId;
    }

    public VasRequest getRequest() {
        return request;
    }

    public void setRequest(final VasRequest request) {
        this.request = request;
    }

    public String getSvaType() {
        return svaType;
    }

    public void setSvaType(final String svaType) {
        this.svaType = svaType;
    }
}
