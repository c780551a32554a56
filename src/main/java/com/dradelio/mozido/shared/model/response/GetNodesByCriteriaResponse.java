/*
 * Holds the result parsed from a getNodesByCriteriaResponse SOAP element. GetNodesByCriteriaResult
 * is referenced without an import, so it lives in this same package.
 */
package com.dradelio.mozido.shared.model.response;

import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("getNodesByCriteriaResponse")
public class GetNodesByCriteriaResponse implements SoapResponse
{
    @XStreamAlias("GetNodesByCriteriaResultTO")
    private GetNodesByCriteriaResult result;

    public GetNodesByCriteriaResult getResult()
    {
        return result;
    }

    public void setResult(GetNodesByCriteriaResult result)
    {
        this.result = result;
    }
}
