/*
 * Holds the default payment method parsed from a getDefaultPaymentMethodResponse SOAP element as
 * one MoneyContainer. XStream binds the MoneyContainerTO child to the field, and the accessors
 * read and replace it.
 */
package com.dradelio.mozido.shared.model.response;

import com.dradelio.mozido.shared.model.MoneyContainer;
import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamInclude;

@XStreamAlias("getDefaultPaymentMethodResponse")
@XStreamInclude(MoneyContainer.class)
public class GetDefaultPaymentMethodResponse implements SoapResponse
{
    @XStreamAlias("MoneyContainerTO")
    private MoneyContainer moneyContainer;

    public MoneyContainer getMoneyContainer()
    {
        return moneyContainer;
    }

    public void setMoneyContainer(MoneyContainer moneyContainer)
    {
        this.moneyContainer = moneyContainer;
    }
}
