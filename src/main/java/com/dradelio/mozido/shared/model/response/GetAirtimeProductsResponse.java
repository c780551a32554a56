/*
 * Maps a getProductListResponse element to a single result read from its GetProductListResultTO
 * child; XStreamInclude makes XStream apply the result class's annotations too.
 */
package com.dradelio.mozido.shared.model.response;

import com.dradelio.mozido.shared.model.GetProductListResult;
import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamInclude;

/**
 * Response info returned by the getProductList operation in the SOAP web
 * services
 *
 */
@XStreamAlias("getProductListResponse")
@XStreamInclude(GetProductListResult.class)
public final class GetAirtimeProductsResponse implements SoapResponse
{
   @XStreamAlias ("GetProductListResultTO")
   private GetProductListResult getProductListResult;

   /**
    * The getter repeats the get prefix, so bean-style lookups see a property called
    * getProductListResult.
    */
   public GetProductListResult getGetProductListResult()
   {
      return getProductListResult;
   }

   public void setGetProductListResult(GetProductListResult getProductListResult)
   {
      this.getProductListResult = getProductListResult;
   }
}
