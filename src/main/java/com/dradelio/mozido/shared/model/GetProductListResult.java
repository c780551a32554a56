/*
 * Carries the product list of a product-list result, which XStream maps to GetProductListResultTO.
 */
package com.dradelio.mozido.shared.model;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;
import com.thoughtworks.xstream.annotations.XStreamInclude;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@XStreamAlias("GetProductListResultTO")
@XStreamInclude({
        AirtimeProduct.class
})
public final class GetProductListResult extends LogObjectMade implements Serializable {

    private static final long serialVersionUID = -4352111941747675460L;

    // Implicit collection: each product is written as its own Products element, with no element
    // wrapping the list.
    @XStreamImplicit(itemFieldName = "Products")
    private List<AirtimeProduct> products;

    // Creates and stores an empty list on first call when none is set, so callers never get null
    // and can add to the returned live list directly.
    public List<AirtimeProduct> getProducts() {

        if (products == null) {
            products = new ArrayList<AirtimeProduct>();
        }

        return products;
    }

    public void setProducts(List<AirtimeProduct> products) {
        this.products = products;
    }

}
