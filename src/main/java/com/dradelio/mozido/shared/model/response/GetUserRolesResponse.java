/*
 * Holds the user roles result parsed from a getUserRolesResponse SOAP element. XStream fills
 * result from the GetUserRolesResultTO child, and the accessors read and replace that field.
 */
package com.dradelio.mozido.shared.model.response;

import com.dradelio.mozido.shared.model.GetUserRolesResult;
import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamInclude;

@XStreamAlias("getUserRolesResponse")
@XStreamInclude(GetUserRolesResult.class)
public class GetUserRolesResponse implements SoapResponse
{
    @XStreamAlias("GetUserRolesResultTO")
    private GetUserRolesResult result;

    public GetUserRolesResult getResult()
    {
        return result;
    }

    public void setResult(GetUserRolesResult result)
    {
        this.result = result;
    }
}
