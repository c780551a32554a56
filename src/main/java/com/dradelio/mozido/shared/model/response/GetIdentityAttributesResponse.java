/*
 * Binds getIdentityAttributesResponse to a list of SecurityAttribute objects, one per
 * securityAttributes child. The include makes SecurityAttribute's annotations known when this
 * class is processed, so each child is built with its own aliases.
 */
package com.dradelio.mozido.shared.model.response;

import com.dradelio.mozido.shared.model.SecurityAttribute;
import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;
import com.thoughtworks.xstream.annotations.XStreamInclude;

import java.util.ArrayList;
import java.util.List;

@XStreamAlias("getIdentityAttributesResponse")
@XStreamInclude(SecurityAttribute.class)
public class GetIdentityAttributesResponse implements SoapResponse
{
    /**
     * Repeated securityAttributes elements sit directly under the root with no wrapping element,
     * one list entry each.
     */
    @XStreamImplicit(itemFieldName = "securityAttributes")
    private List<SecurityAttribute> securityAttributes;

    /**
     * Never returns null. An empty list is stored on the first call.
     */
    public List<SecurityAttribute> getSecurityAttributes()
    {
        // No securityAttributes children can leave the field null, so the first read stores an
        // empty list instead.
        if(null == securityAttributes)
            securityAttributes = new ArrayList<SecurityAttribute>();

        // Not a copy: changes through the returned list show up in this response.
        return securityAttributes;
    }

    /**
     * A null argument is allowed; getSecurityAttributes then creates an empty list on its next
     * call.
     */
    public void setSecurityAttributes(List<SecurityAttribute> securityAttributes)
    {
        this.securityAttributes = securityAttributes;
    }
}
