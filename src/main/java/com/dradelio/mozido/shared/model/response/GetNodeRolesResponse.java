/*
 * Holds the node roles result parsed from a getNodeRolesResponse SOAP element. XStream fills
 * result from the GetNodeRolesResultTO child, and the getter returns it unchanged.
 */
package com.dradelio.mozido.shared.model.response;

import com.dradelio.mozido.shared.model.GetNodeRolesResult;
import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("getNodeRolesResponse")
public class GetNodeRolesResponse implements SoapResponse
{
    @XStreamAlias("GetNodeRolesResultTO")
    private GetNodeRolesResult result;

    public GetNodeRolesResult getResult()
    {
        return result;
    }

    public void setResult(GetNodeRolesResult result)
    {
        this.result = result;
    }
}
