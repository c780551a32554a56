/*
 * Holds the withdrawal-to-bank fee result parsed from a getWithdrawalToBankFeeResponse SOAP
 * element. XStream fills result from the GetWithdrawalToBankFeeResultTO child, and the accessors
 * read and replace that one field.
 */
package com.dradelio.mozido.shared.model.response;

import com.dradelio.mozido.shared.model.GetWithdrawalToBankFeeResult;
import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamInclude;

@XStreamAlias("getWithdrawalToBankFeeResponse")
@XStreamInclude(GetWithdrawalToBankFeeResult.class)
public class GetWithdrawalToBankFeeResponse implements SoapResponse
{
    @XStreamAlias("GetWithdrawalToBankFeeResultTO")
    private GetWithdrawalToBankFeeResult result;

    public GetWithdrawalToBankFeeResult getResult()
    {
        return result;
    }

    public void setResult(GetWithdrawalToBankFeeResult result)
    {
        this.result = result;
    }
}
