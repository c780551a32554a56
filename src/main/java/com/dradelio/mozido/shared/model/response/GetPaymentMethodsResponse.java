/*
 * Gathers the payment methods in a getPaymentMethodsResponse SOAP element into a list of
 * MoneyContainer objects, which the getter never returns as null.
 */
package com.dradelio.mozido.shared.model.response;

import com.dradelio.mozido.shared.model.MoneyContainer;
import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;
import com.thoughtworks.xstream.annotations.XStreamInclude;

import java.util.ArrayList;
import java.util.List;

@XStreamAlias("getPaymentMethodsResponse")
@XStreamInclude(MoneyContainer.class)
public class GetPaymentMethodsResponse implements SoapResponse
{
    /**
     * Each repeated MoneyContainerTOArray child element becomes one MoneyContainer entry, and no
     * wrapper element surrounds them.
     */
    @XStreamImplicit(itemFieldName = "MoneyContainerTOArray")
    private List<MoneyContainer> moneyContainers;

    public List<MoneyContainer> getMoneyContainers()
    {
        // Lazily creates and keeps an empty list, so adding to the returned list changes this
        // response.
        if(null == moneyContainers)
            moneyContainers = new ArrayList<MoneyContainer>();

        return moneyContainers;
    }

    public void setMoneyContainers(List<MoneyContainer> moneyContainers)
    {
        this.moneyContainers = moneyContainers;
    }
}
