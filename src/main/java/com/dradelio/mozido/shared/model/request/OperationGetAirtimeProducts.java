/*
 * Gathers the inputs of a call that XStream names getProductList: a seller ID string, an AccountId
 * written as subscriber, and a product type string.
 */
package com.dradelio.mozido.shared.model.request;

import com.dradelio.mozido.shared.model.AccountId;
import com.dradelio.mozido.shared.model.VasRequest;
import com.dradelio.mozido.shared.xstream.XMLSequence;
import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamInclude;

/**
 * Lists Java field names, so the AccountId field appears here as subscriber, the same as its
 * alias.
 */
@XMLSequence(value = {"request", "sellerId", "subscriber", "productType"})
@XStreamAlias("getProductList")
@XStreamInclude(value = {
        VasRequest.class,
        AccountId.class
})
public final class OperationGetAirtimeProducts implements SoapOperation {

    @XStreamAlias("request")
    private VasRequest request;

    // The element name is sellerID, while the Java field is sellerId.
    @XStreamAlias("sellerID")
    private String sellerId;

    @XStreamAlias("subscriber")
    private AccountId subscriber;

    @XStreamAlias("productType")
    private String productType;

    public VasRequest getRequest() {
        return request;
    }

    public void setRequest(final VasRequest request) {
        this.request = request;
    }

    public String getSellerId() {
        return sellerId;
    }

    public void setSellerId(final String sellerId) {
        this.sellerId = sellerId;
    }

    public AccountId getSubscriber() {
        return subscriber;
    }

    public void setSubscriber(final AccountId subscriber) {
        this.subscriber = subscriber;
    }

    public String getProductType() {
        return productType;
    }

    public void setProductType(final String productType) {
        this.productType = productType;
    }
}
