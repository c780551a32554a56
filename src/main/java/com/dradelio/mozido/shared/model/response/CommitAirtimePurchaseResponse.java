/*
 * Maps a commitPurchaseProductResponse element whose CommitPurchaseProductResultTO child becomes
 * the result field, and XStreamInclude registers the result class so its annotations are read as
 * well. It uses the same root element name and field alias as CommitPurchaseProductResponse.
 */
package com.dradelio.mozido.shared.model.response;

import com.dradelio.mozido.shared.model.CommitPurchaseProductResult;
import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamInclude;

/**
 * Response info returned by the commitPurchaseProduct operation in the SOAP web
 * services
 * 
 */
@XStreamAlias("commitPurchaseProductResponse")
@XStreamInclude(CommitPurchaseProductResult.class)
public final class CommitAirtimePurchaseResponse implements SoapResponse
{
   @XStreamAlias("CommitPurchaseProductResultTO")
   private CommitPurchaseProductResult result;



   public CommitPurchaseProductResult getResult()
   {
      return result;
   }

   public void setResult(CommitPurchaseProductResult result)
   {
      this.result = result;
   }
}
