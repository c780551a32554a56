/*
 * Gathers the StoreInfo entries from a getStoresInfoResponse SOAP element into a list, which the
 * getter never returns as null.
 */
package com.dradelio.mozido.shared.model.response;

import com.dradelio.mozido.shared.model.StoreInfo;
import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;
import com.thoughtworks.xstream.annotations.XStreamInclude;

import java.util.ArrayList;
import java.util.List;

@XStreamAlias("getStoresInfoResponse")
@XStreamInclude(StoreInfo.class)
public class GetStoresInfoResponse implements SoapResponse
{
    /**
     * Each repeated StoreInfoTO child becomes one entry.
     */
    @XStreamImplicit(itemFieldName = "StoreInfoTO")
    private List<StoreInfo> storesInfo;

    public List<StoreInfo> getStoresInfo()
    {
        // An absent list is replaced by a stored empty one, so callers can iterate over it or add
        // to it directly.
        if(null == storesInfo)
            storesInfo = new ArrayList<StoreInfo>();

        return storesInfo;
    }

    public void setStoresInfo(List<StoreInfo> storesInfo)
    {
        this.storesInfo = storesInfo;
    }
}
