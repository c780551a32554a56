/*
 * Holds the withdraw-funds fee result parsed from a getWithdrawFundsFeeResponse SOAP element.
 * @XStreamInclude makes XStream also process GetWithdrawFundsFeeResult's annotations, and result
 * is filled from the GetWithdrawFundsFeeResultTO child.
 */
package com.dradelio.mozido.shared.model.response;

import com.dradelio.mozido.shared.model.GetWithdrawFundsFeeResult;
import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamInclude;

@XStreamAlias("getWithdrawFundsFeeResponse")
@XStreamInclude(GetWithdrawFundsFeeResult.class)
public class GetWithdrawFundsFeeResponse implements SoapResponse
{
    @XStreamAlias("GetWithdrawFundsFeeResultTO")
    private GetWithdrawFundsFeeResult result;

    public GetWithdrawFundsFeeResult getResult()
    {
        return result;
    }

    public void setResult(GetWithdrawFundsFeeResult result)
    {
        this.result = result;
    }
}
