package com.dradelio.mozido.shared.model.response;

import com.dradelio.mozido.shared.model.CommitPayBillResult;
import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamInclude;

/**
 * Information returned as response when a commitPayBill call is executed in the
 * SOAP web services
 * 
 */
@XStreamAlias("commitPayBillResponse")
@XStreamInclude(CommitPayBillResult.class)
public final class CommitPayBillResponse implements SoapResponse
{
   /**
    * The payload is the CommitPayBillResultTO element. The include makes XStream process
    * CommitPayBillResult's annotations along with this class.
    */
   @XStreamAlias("CommitPayBillResultTO")
   private CommitPayBillResult result;

   public CommitPayBillResult getResult()
   {
      return result;
   }

   public void setResult(CommitPayBillResult result)
   {
      this.result = result;
   }

}
