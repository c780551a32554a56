/*
 * Maps a createProductResponse element to a single CreateProductResult; XStreamInclude registers
 * that class's annotations with XStream.
 */
package com.dradelio.mozido.shared.model.response;

import com.dradelio.mozido.shared.model.CreateProductResult;
import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamInclude;

/**
 * Response info returned by the createProduct operation in the SOAP web
 * services
 * 
 */
@XStreamAlias("createProductResponse")
@XStreamInclude(CreateProductResult.class)
public final class CreateProductResponse implements SoapResponse
{
   /**
    * The result is read from an element named CommitPurchaseProductResultTO.
    */
   @XStreamAlias ("CommitPurchaseProductResultTO")
   private CreateProductResult result;

   public CreateProductResult getResult()
   {
      return result;
   }

   public void setResult(CreateProductResult result)
   {
      this.result = result;
   }
}
