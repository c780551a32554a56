/*
 * Holds the person balance result parsed from a getPersonBalanceResponse SOAP element. XStream
 * fills result from the GetPersonBalanceResultTO child, and the accessors read and replace that
 * single field.
 */
package com.dradelio.mozido.shared.model.response;

import com.dradelio.mozido.shared.model.GetPersonBalanceResult;
import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamInclude;

@XStreamAlias("getPersonBalanceResponse")
@XStreamInclude(GetPersonBalanceResult.class)
public class GetPersonBalanceResponse implements SoapResponse
{
    @XStreamAlias("GetPersonBalanceResultTO")
    private GetPersonBalanceResult result;

    public GetPersonBalanceResult getResult()
    {
        return result;
    }

    public void setResult(GetPersonBalanceResult result)
    {
        this.result = result;
    }
}
