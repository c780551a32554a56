/*
 * Holds the withdraw-funds inputs result parsed from a getWithdrawFundsInputsResponse SOAP
 * element. XStream fills result from the GetWithdrawFundsInputsResultTO child, which stays null if
 * absent, and the getter returns it unchanged.
 */
package com.dradelio.mozido.shared.model.response;

import com.dradelio.mozido.shared.model.GetWithdrawFundsInputsResult;
import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamInclude;

@XStreamAlias("getWithdrawFundsInputsResponse")
@XStreamInclude(GetWithdrawFundsInputsResult.class)
public class GetWithdrawFundsInputsResponse implements SoapResponse
{
    @XStreamAlias("GetWithdrawFundsInputsResultTO")
    private GetWithdrawFundsInputsResult result;

    public GetWithdrawFundsInputsResult getResult()
    {
        return result;
    }

    public void setResult(GetWithdrawFundsInputsResult result)
    {
        this.result = result;
    }
}
