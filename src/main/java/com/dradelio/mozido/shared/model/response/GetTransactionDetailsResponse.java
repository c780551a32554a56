/*
 * Binds getTransactionDetailsResponse to a list of Entity objects, one per entities child, with
 * the include registering Entity's aliases before they are read.
 */
package com.dradelio.mozido.shared.model.response;

import com.dradelio.mozido.shared.model.Entity;
import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;
import com.thoughtworks.xstream.annotations.XStreamInclude;

import java.util.ArrayList;
import java.util.List;

@XStreamAlias("getTransactionDetailsResponse")
@XStreamInclude(Entity.class)
public class GetTransactionDetailsResponse implements SoapResponse
{
    /**
     * Repeated entities elements sit directly under the root with no wrapping element, one list
     * entry each.
     */
    @XStreamImplicit(itemFieldName = "entities")
    private List<Entity> entities;

    /**
     * Never returns null. An empty list is stored on the first call.
     */
    public List<Entity> getEntities()
    {
        // A response without entities elements can leave this null after unmarshalling, so an
        // empty list is stored on first read.
        if(null == entities)
            entities = new ArrayList<Entity>();

        // The live list is returned, so changes made through it stay on this response.
        return entities;
    }

    /**
     * Null is allowed; getEntities later swaps it for an empty list.
     */
    public void setEntities(List<Entity> entities)
    {
        this.entities = entities;
    }
}
