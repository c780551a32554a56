/*
 * Carries the sellers result read from a getSellersResponse SOAP element, which XStream binds to
 * this class. The accessors read and replace the single result field.
 */
package com.dradelio.mozido.shared.model.response;

import com.dradelio.mozido.shared.model.GetSellersResult;
import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamInclude;

@XStreamAlias("getSellersResponse")
@XStreamInclude(GetSellersResult.class)
public class GetAirtimeSellersResponse implements SoapResponse
{
    /**
     * Filled from the GetSellersResultTO child, and null if that child is absent.
     */
    @XStreamAlias("GetSellersResultTO")
    private GetSellersResult result;

    public GetSellersResult getResult()
    {
        return result;
    }

    public void setResult(GetSellersResult result)
    {
        this.result = result;
    }
}
