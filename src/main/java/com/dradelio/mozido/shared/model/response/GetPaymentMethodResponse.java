/*
 * Holds the payment method parsed from a getPaymentMethodResponse SOAP element as one
 * MoneyContainer, which XStream binds from the MoneyContainerTO child. The accessors read and
 * replace that field.
 */
package com.dradelio.mozido.shared.model.response;

import com.dradelio.mozido.shared.model.MoneyContainer;
import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamInclude;

@XStreamAlias("getPaymentMethodResponse")
@XStreamInclude(MoneyContainer.class)
public class GetPaymentMethodResponse implements SoapResponse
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
