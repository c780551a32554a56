/*
 * Holds a list of OfferInfo items behind a getter that never returns null. The class carries no
 * XStream annotations of its own.
 */
package com.dradelio.mozido.shared.model.response;

import com.dradelio.mozido.shared.model.OfferInfo;

import java.util.ArrayList;
import java.util.List;

public class GetOffersResponse implements SoapResponse
{
    private List<OfferInfo> offerInfos;

    public List<OfferInfo> getOfferInfos()
    {
        // Creates and keeps an empty list on first read, so later additions stay in this object.
        if(null == offerInfos)
            offerInfos = new ArrayList<OfferInfo>();

        return offerInfos;
    }

    public void setOfferInfos(List<OfferInfo> offerInfos)
    {
        this.offerInfos = offerInfos;
    }
}
