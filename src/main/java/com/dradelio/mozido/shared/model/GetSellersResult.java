/*
 * Holds the seller list of a sellers result, mapped by XStream to GetSellersResultTO, and can
 * narrow that list in place to a single category.
 */
package com.dradelio.mozido.shared.model;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;
import com.thoughtworks.xstream.annotations.XStreamInclude;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@XStreamAlias("GetSellersResultTO")
@XStreamInclude({
        AirtimeSeller.class
})
public final class GetSellersResult extends LogObjectMozido implements Serializable {

    private static final long serialVersionUID = -5147693237557004639L;

    @XStreamImplicit(itemFieldName = "SellerList")
    private List<AirtimeSeller> sellers;

    // Unlike the lazily filled list getters of the other results, this returns null when no list
    // was set.
    public List<AirtimeSeller> getSellers() {
        return sellers;
    }

    public void setSellers(List<AirtimeSeller> sellers) {
        this.sellers = sellers;
    }

    // Replaces the list with a new list of the sellers whose category equals the argument, in
    // their original order. For categories [A, B, A] and argument A, two sellers remain. A null
    // list becomes an empty one, and a seller with a null category makes the call throw
    // NullPointerException.
    public void filterSellersByCategory(String category) {

        ArrayList<AirtimeSeller> filteredSellers = new ArrayList<AirtimeSeller>();

        if(sellers != null) {

            for(AirtimeSeller seller : sellers) {

                if(seller.getSellerCategory().equals(category)) {
                    filteredSellers.add(seller);
                }
            }
        }

        setSellers(filteredSellers);
    }

}
