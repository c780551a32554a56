/*
 * Holds the single string value carried in a getMnoIDBySessionTokenResponse SOAP element.
 */
package com.dradelio.mozido.shared.model.response;

import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("getMnoIDBySessionTokenResponse")
public final class GetMnoIdBySessionTokenResponse implements SoapResponse
{
    /**
     * The payload element is named return, which is a Java keyword, so the alias maps it onto
     * mnoID.
     */
    @XStreamAlias("return")
    private String mnoID;
    
    public String getMnoID()
    {
        return mnoID;
    }
    
    public void setMnoID(String mnoID)
    {
        this.mnoID = mnoID;
    }
}
