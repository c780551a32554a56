/*
 * Response binding for getAccountsByCriteriaResponse, read the same way as GetAccountResponse: one
 * account child, built with Account's annotations.
 */
package com.dradelio.mozido.shared.model.response;

import com.dradelio.mozido.shared.model.Account;
import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamInclude;

/**
 * Maps the getAccountsByCriteriaResponse root. Only one account is read.
 */
@XStreamAlias("getAccountsByCriteriaResponse")
@XStreamInclude(Account.class)
public class GetAccountsByCriteriaResponse implements SoapResponse
{
    /**
     * A plain, non-implicit field, so it holds one Account, or null when no account element is
     * present.
     */
    @XStreamAlias("account")
    private Account account;

    public Account getAccount()
    {
        return account;
    }

    public void setAccount(Account account)
    {
        this.account = account;
    }
}
