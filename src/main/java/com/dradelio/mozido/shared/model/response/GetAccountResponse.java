/*
 * Response binding for getAccountResponse: XStream fills the one account field from the account
 * child, using Account's own annotations for its contents.
 */
package com.dradelio.mozido.shared.model.response;

import com.dradelio.mozido.shared.model.Account;
import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamInclude;

/**
 * Maps the getAccountResponse root. The include applies the aliases declared on Account when this
 * class is processed.
 */
@XStreamAlias("getAccountResponse")
@XStreamInclude(Account.class)
public class GetAccountResponse implements SoapResponse
{
    /**
     * Stays null when the response has no account element, so callers must check before use.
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
