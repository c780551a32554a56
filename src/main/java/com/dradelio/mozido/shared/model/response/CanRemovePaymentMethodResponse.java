/*
 * Maps a canRemovePaymentMethodResponse element whose single child, named return, holds the
 * result; the field needs an alias since return is a Java keyword.
 */
package com.dradelio.mozido.shared.model.response;

import com.dradelio.mozido.shared.model.CanRemovePaymentMethodResult;
import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("canRemovePaymentMethodResponse")
public final class CanRemovePaymentMethodResponse implements SoapResponse
{
   @XStreamAlias("return")
   private CanRemovePaymentMethodResult result;

   public CanRemovePaymentMethodResult getResult()
   {
      return result;
   }
   public void setResult(CanRemovePaymentMethodResult result)
   {
      this.result = result;
   }
}
