/*
 * Gathers the PersonProfileObject entries from a getPersonProfileObjectsResponse SOAP element into
 * a list. The final class exposes it through a getter that never yields null.
 */
package com.dradelio.mozido.shared.model.response;

import com.dradelio.mozido.shared.model.PersonProfileObject;
import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;
import com.thoughtworks.xstream.annotations.XStreamInclude;

import java.util.ArrayList;
import java.util.List;

@XStreamAlias("getPersonProfileObjectsResponse")
@XStreamInclude(PersonProfileObject.class)
public final class GetPersonProfileObjectsResponse implements SoapResponse
{
    /**
     * Each repeated PersonProfileObjectTO child becomes one entry, with no wrapping element.
     */
    @XStreamImplicit(itemFieldName = "PersonProfileObjectTO")
    private List<PersonProfileObject> profileObjects;

    public List<PersonProfileObject> getProfileObjects()
    {
        // If no entries were read, an empty list is created and stored, so a response with zero
        // items reads as size 0.
        if(null == profileObjects)
            profileObjects = new ArrayList<PersonProfileObject>();

        return profileObjects;
    }

    public void setProfileObjects(List<PersonProfileObject> profileObjects)
    {
        this.profileObjects = profileObjects;
    }
}
