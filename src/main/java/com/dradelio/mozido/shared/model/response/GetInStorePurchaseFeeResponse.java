/*
 * Holds the in-store purchase fee result parsed from a getInStorePurchaseFeeResponse SOAP element.
 * The class is final, and XStream fills result from its GetInStorePurchaseFeeResultTO child.
 */
package com.dradelio.mozido.shared.model.response;

import com.dradelio.mozido.shared.model.GetInStorePurchaseFeeResult;
import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamInclude;

@XStreamAlias("getInStorePurchaseFeeResponse")
@XStreamInclude(GetInStorePurchaseFeeResult.class)
public final class GetInStorePurchaseFeeResponse implements SoapResponse
{
    @XStreamAlias("GetInStorePurchaseFeeResultTO")
    private GetInStorePurchaseFeeResult result;

    public GetInStorePurchaseFeeResult getResult()
    {
        return result;
    }

    public void setResult(GetInStorePurchaseFeeResult result)
    {
        this.result = result;
    }
}
