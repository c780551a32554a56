/*
 * Holds the deposit fee result parsed from a getDepositFeeResponse SOAP element. XStream fills
 * result from the GetDepositFeeResultTO child, and the getter returns it unchanged.
 */
package com.dradelio.mozido.shared.model.response;

import com.dradelio.mozido.shared.model.GetDepositFeeResult;
import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamInclude;

@XStreamAlias("getDepositFeeResponse")
@XStreamInclude(GetDepositFeeResult.class)
public class GetDepositFeeResponse implements SoapResponse
{
    @XStreamAlias("GetDepositFeeResultTO")
    private GetDepositFeeResult result;

    public GetDepositFeeResult getResult()
    {
        return result;
    }

    public void setResult(GetDepositFeeResult result)
    {
        this.result = result;
    }
}
