/*
 * Maps a commitInStorePurchaseResponse element to one result field read from its
 * CommitInStorePurchaseResultTO child. XStreamInclude registers the result class so XStream
 * applies its aliases too.
 */
package com.dradelio.mozido.shared.model.response;

import com.dradelio.mozido.shared.model.CommitInStorePurchaseResult;
import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamInclude;

/**
 * Response info returned by the commitInStorePurchase operation in the SOAP web
 * services
 * 
 */
@XStreamAlias("commitInStorePurchaseResponse")
@XStreamInclude(CommitInStorePurchaseResult.class)
public final class CommitInStorePurchaseResponse implements SoapResponse
{
   /**
    * No default is created, so the getter returns null if the element was absent or never set.
    */
   @XStreamAlias ("CommitInStorePurchaseResultTO")
   private CommitInStorePurchaseResult result;

   public CommitInStorePurchaseResult getResult()
   {
      return result;
   }

   public void setResult(CommitInStorePurchaseResult result)
   {
      this.result = result;
   }
}
