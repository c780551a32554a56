/*
 * Holds the payment method parsed from a getPaymentMethodByOTPResponse SOAP element as one
 * MoneyContainer.
 */
package com.dradelio.mozido.shared.model.response;

import com.dradelio.mozido.shared.model.MoneyContainer;
import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamInclude;

@XStreamAlias("getPaymentMethodByOTPResponse")
@XStreamInclude(MoneyContainer.class)
public class GetPaymentMethodByOTPResponse implements SoapResponse
{
    /**
     * XML names are case-sensitive, so this child must appear as moneyContainer in lower camel
     * case, not as MoneyContainerTO.
     */
    @XStreamAlias("moneyContainer")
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
