/*
 * Holds the bill payment fee result parsed from a getPayBillFeeResponse SOAP element. XStream
 * fills result from the GetPayBillFeeResultTO child, and the getter returns it unchanged.
 */
package com.dradelio.mozido.shared.model.response;

import com.dradelio.mozido.shared.model.GetPayBillFeeResult;
import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamInclude;

@XStreamAlias("getPayBillFeeResponse")
@XStreamInclude(GetPayBillFeeResult.class)
public final class GetPayBillFeeResponse implements SoapResponse
{
    @XStreamAlias("GetPayBillFeeResultTO")
    private GetPayBillFeeResult result;

    public GetPayBillFeeResult getResult()
    {
        return result;
    }

    public void setResult(GetPayBillFeeResult result)
    {
        this.result = result;
    }
}
