/*
 * Carries the details of an in-store payment (a one-time auth code, card data, a money-container
 * ID and the subscriber account) as a bean mapped by XStream to InStorePaymentMethodTO. Accessors
 * only store and return values.
 */
package com.dradelio.mozido.shared.model;

import com.dradelio.mozido.shared.xstream.XMLSequence;
import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.io.Serializable;

/**
 * Names the Java fields rather than their XML aliases, so renaming a field leaves this list naming
 * the old field.
 */
@XMLSequence({
        "authCodeOTP",
        "cardInfo",
        "moneyContainerId",
        "subscriber"
})
@XStreamAlias("InStorePaymentMethodTO")
public final class InStorePaymentMethod extends LogObjectMozido implements Serializable {

    private static final long serialVersionUID = 1131721624452919914L;

    @XStreamAlias("AuthCodeOTP")
    private String authCodeOTP;
    @XStreamAlias("CardInfo")
    private CardInfo cardInfo;
    @XStreamAlias("MoneyContainerID")
    private String moneyContainerId;
    // The XML element is SubscriberID, but the value is a full AccountId object rather than a
    // plain ID string.
    @XStreamAlias("SubscriberID")
    private AccountId subscriber;

    public String getAuthCodeOTP() {
        return authCodeOTP;
    }

    public void setAuthCodeOTP(String authCodeOTP) {
        this.authCodeOTP = authCodeOTP;
    }

    public CardInfo getCardInfo() {
        return cardInfo;
    }

    public void setCardInfo(CardInfo cardInfo) {
        this.cardInfo = cardInfo;
    }

    public String getMoneyContainerId() {
        return moneyContainerId;
    }

    public void setMoneyContainerId(String moneyContainerId) {
        this.moneyContainerId = moneyContainerId;
    }

    public AccountId getSubscriber() {
        return subscriber;
    }

    public void setSubscriber(AccountId subscriber) {
        this.subscriber = subscriber;
    }

}
