/*
 * Maps a commitPurchaseProductResponse element to a single result read from its
 * CommitPurchaseProductResultTO child, with XStreamInclude registering the result class's
 * annotations.
 */
package com.dradelio.mozido.shared.model.response;

import com.dradelio.mozido.shared.model.CommitPurchaseProductResult;
import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamInclude;

@XStreamAlias("commitPurchaseProductResponse")
@XStreamInclude(CommitPurchaseProductResult.class)
public final class CommitPurchaseProductResponse implements SoapResponse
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
