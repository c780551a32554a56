/*
 * Holds the redeem fee result parsed from a getRedeemFeeResponse SOAP element. XStream fills
 * result from the GetRedeemFeeResultTO child, and the getter returns it unchanged.
 */
package com.dradelio.mozido.shared.model.response;

import com.dradelio.mozido.shared.model.GetRedeemFeeResult;
import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamInclude;

@XStreamAlias("getRedeemFeeResponse")
@XStreamInclude(GetRedeemFeeResult.class)
public final class GetRedeemFeeResponse implements SoapResponse
{
    @XStreamAlias("GetRedeemFeeResultTO")
    private GetRedeemFeeResult result;

    public GetRedeemFeeResult getResult()
    {
        return result;
    }

    public void setResult(GetRedeemFeeResult result)
    {
        this.result = result;
    }
}
