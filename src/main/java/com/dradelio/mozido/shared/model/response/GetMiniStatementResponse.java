/*
 * Holds the mini-statement result parsed from a getMiniStatementResponse SOAP element. XStream
 * fills the single result field from the GetMiniStatementResultTO child, and the accessors read
 * and replace it.
 */
package com.dradelio.mozido.shared.model.response;

import com.dradelio.mozido.shared.model.GetMiniStatementResult;
import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamInclude;

@XStreamAlias("getMiniStatementResponse")
@XStreamInclude(GetMiniStatementResult.class)
public final class GetMiniStatementResponse implements SoapResponse
{
    @XStreamAlias("GetMiniStatementResultTO")
    private GetMiniStatementResult result;

    public GetMiniStatementResult getResult()
    {
        return result;
    }

    public void setResult(GetMiniStatementResult result)
    {
        this.result = result;
    }
}
