/*
 * Holds the send-money fee result parsed from a getSendMoneyFeeResponse SOAP element. XStream
 * fills result from the GetSendMoneyFeeResultTO child, and the getter returns it unchanged.
 */
package com.dradelio.mozido.shared.model.response;

import com.dradelio.mozido.shared.model.GetSendMoneyFeeResult;
import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamInclude;

@XStreamAlias("getSendMoneyFeeResponse")
@XStreamInclude(GetSendMoneyFeeResult.class)
public class GetSendMoneyFeeResponse implements SoapResponse
{
    @XStreamAlias("GetSendMoneyFeeResultTO")
    private GetSendMoneyFeeResult result;

    public GetSendMoneyFeeResult getResult()
    {
        return result;
    }

    public void setResult(GetSendMoneyFeeResult result)
    {
        this.result = result;
    }
}
