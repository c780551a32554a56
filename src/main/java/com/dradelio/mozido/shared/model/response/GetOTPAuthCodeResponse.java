/*
 * Holds the result parsed from a getOTPAuthCodeResponse SOAP element. XStream fills result from
 * the GetOTPAuthCodeResultTO child, and the accessors read and replace that one field.
 */
package com.dradelio.mozido.shared.model.response;

import com.dradelio.mozido.shared.model.GetOTPAuthCodeResult;
import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamInclude;

@XStreamAlias("getOTPAuthCodeResponse")
@XStreamInclude(GetOTPAuthCodeResult.class)
public final class GetOTPAuthCodeResponse implements SoapResponse
{
    @XStreamAlias("GetOTPAuthCodeResultTO")
    private GetOTPAuthCodeResult result;

    public GetOTPAuthCodeResult getResult()
    {
        return result;
    }

    public void setResult(GetOTPAuthCodeResult result)
    {
        this.result = result;
    }
}
