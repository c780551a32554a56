/*
 * Collects the operator traits returned in a getConfigByCriteriaResponse SOAP element into one
 * list, which callers read through getTraits.
 */
package com.dradelio.mozido.shared.model.response;

import com.dradelio.mozido.shared.model.OperatorTrait;
import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;
import com.thoughtworks.xstream.annotations.XStreamInclude;

import java.util.List;

@XStreamAlias("getConfigByCriteriaResponse")
@XStreamInclude(OperatorTrait.class)
public class GetConfigByCriteriaResponse implements SoapResponse
{

    /**
     * Implicit collection: each repeated traits child becomes one list item, and no wrapper
     * element surrounds them.
     */
    @XStreamImplicit(itemFieldName = "traits")
    private List<OperatorTrait> traits;

    /**
     * Returns the stored list as is, which is null until XStream or setTraits fills it.
     */
    public List<OperatorTrait> getTraits()
    {
        return traits;
    }

    public void setTraits(List<OperatorTrait> traits)
    {
        this.traits = traits;
    }
}
