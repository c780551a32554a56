/*
 * Holds a person's balance lookup result as a plain bean that XStream maps to and from the
 * GetPersonBalanceResultTO element. Each setter stores its argument as given and each getter
 * returns it unchanged, so every field stays null until set. No method checks or derives any
 * value.
 */
package com.dradelio.mozido.shared.model;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamInclude;

import java.io.Serializable;

@XStreamAlias("GetPersonBalanceResultTO")
@XStreamInclude({
        // XStreamInclude makes XStream process the annotations of these nested types as well, so
        // their own aliases apply when this class is mapped.
        AccountId.class,
        ConfirmationInfo.class,
        Money.class,
        Name.class
})
public class GetPersonBalanceResult extends LogObjectMade implements Serializable {

    private static final long serialVersionUID = -3478499138701794414L;

    @XStreamAlias("AccountID")
    private AccountId accountId;
    // The XML element is AvailableBalance, while the Java field and accessors say balance.
    @XStreamAlias("AvailableBalance")
    private Money balance;
    @XStreamAlias("ConfirmationInfo")
    private ConfirmationInfo confirmationInfo;
    @XStreamAlias("HoldBalance")
    private Money holdBalance;
    @XStreamAlias("Name")
    private Name name;

    public AccountId getAccountId() {
        return accountId;
    }

    public void setAccountId(AccountId accountId) {
        this.accountId = accountId;
    }

    public Money getBalance() {
        return balance;
    }

    public void setBalance(Money balance) {
        this.balance = balance;
    }

    public ConfirmationInfo getConfirmationInfo() {
        return confirmationInfo;
    }

    public void setConfirmationInfo(ConfirmationInfo confirmationInfo) {
        this.confirmationInfo = confirmationInfo;
    }

    public Money getHoldBalance() {
        return holdBalance;
    }

    public void setHoldBalance(Money holdBalance) {
        this.holdBalance = holdBalance;
    }

    public Name getName() {
        return name;
    }

    public void setName(Name name) {
        this.name = name;
    }

}
