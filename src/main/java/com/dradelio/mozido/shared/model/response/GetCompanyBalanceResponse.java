/*
 * Holds the company balance result parsed from a getCompanyBalanceResponse SOAP element.
 * @XStreamInclude makes XStream process GetCompanyBalanceResult's own annotations along with this
 * class, so the nested result maps correctly.
 */
package com.dradelio.mozido.shared.model.response;

import com.dradelio.mozido.shared.model.GetCompanyBalanceResult;
import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamInclude;

@XStreamAlias("getCompanyBalanceResponse")
@XStreamInclude(GetCompanyBalanceResult.class)
public class GetCompanyBalanceResponse implements SoapResponse
{
    @XStreamAlias("GetCompanyBalanceResultTO")
    private GetCompanyBalanceResult result;

    public GetCompanyBalanceResult getResult()
    {
        return result;
    }

    public void setResult(GetCompanyBalanceResult result)
    {
        this.result = result;
    }
}
