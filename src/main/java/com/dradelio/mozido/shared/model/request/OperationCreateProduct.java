/*
 * Bundles a VasRequest, a CompanyId and a ProductInformation into a createProduct element for
 * XStream. Each of the three fields is a nested object rather than a string, so their own aliases
 * shape the inner XML. The field order annotation names them by their Java field names.
 */
package com.dradelio.mozido.shared.model.request;

import com.dradelio.mozido.shared.model.CompanyId;
import com.dradelio.mozido.shared.model.ProductInformation;
import com.dradelio.mozido.shared.model.VasRequest;
import com.dradelio.mozido.shared.xstream.XMLSequence;
import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamInclude;

@XMLSequence(value = {"request", "companyId", "productInfo"})
@XStreamAlias("createProduct")
@XStreamInclude(value = {
        VasRequest.class,
        CompanyId.class,
        ProductInformation.class
})
public final class OperationCreateProduct implements SoapOperation {

    @XStreamAlias("request")
    private VasRequest request;

    @XStreamAlias("companyId")
    private CompanyId companyId;

    @XStreamAlias("productInfo")
    private ProductInformation productInfo;

    public VasRequest getRequest() {
        return request;
    }

    public void setRequest(final VasRequest request) {
        this.request = request;
    }

    public CompanyId getCompanyId() {
        return companyId;
    }

    public void setCompanyId(final CompanyId companyId) {
        this.companyId = companyId;
    }

    public ProductInformation getProductInfo() {
        return productInfo;
    }

    public void setProductInfo(final ProductInformation productInfo) {
        this.productInfo = productInfo;
    }
}
