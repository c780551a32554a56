/*
 * Carries the fee result read from a getPurchaseProductFeeResponse SOAP element. XStream fills the
 * result field, and the accessors only read and replace it.
 */
package com.dradelio.mozido.shared.model.response;

import com.dradelio.mozido.shared.model.GetPurchaseProductFeeResult;
import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamInclude;

@XStreamAlias("getPurchaseProductFeeResponse")
@XStreamInclude(GetPurchaseProductFeeResult.class)
public final class GetAirtimePurchaseFeeResponse implements SoapResponse
{
    /**
     * XML names are case-sensitive, so this alias must match the child element exactly; the Java
     * field name plays no part in the mapping.
     */
    @XStreamAlias("GetPurchaseProductFeeResultTO")
    private GetPurchaseProductFeeResult result;

    public GetPurchaseProductFeeResult getResult()
    {
        return result;
    }

    public void setResult(GetPurchaseProductFeeResult result)
    {
        this.result = result;
    }
}
