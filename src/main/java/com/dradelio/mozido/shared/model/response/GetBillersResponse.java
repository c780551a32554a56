/*
 * Wraps the billers result from a getBillersResponse SOAP element. XStream binds the element to
 * this class and its GetBillersResultTO child to result.
 */
package com.dradelio.mozido.shared.model.response;

import com.dradelio.mozido.shared.model.GetBillersResult;
import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamInclude;

@XStreamAlias("getBillersResponse")
@XStreamInclude(GetBillersResult.class)
public final class GetBillersResponse implements SoapResponse
{
    /**
     * Stays null when no such child was read.
     */
    @XStreamAlias("GetBillersResultTO")
    private GetBillersResult result;

    public GetBillersResult getResult()
    {
        return result;
    }

    public void setResult(GetBillersResult result)
    {
        this.result = result;
    }
}
