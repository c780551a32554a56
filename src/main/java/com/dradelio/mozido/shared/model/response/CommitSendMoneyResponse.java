package com.dradelio.mozido.shared.model.response;

import com.dradelio.mozido.shared.model.CommitSendMoneyResult;
import com.thoughtworks.xstream.annotations.XStreamAlias;

/**
 * Information returned as response when a commitSendMoney call is executed in
 * the SOAP web services
 * 
 */
@XStreamAlias("commitSendMoneyResponse")
public class CommitSendMoneyResponse implements SoapResponse
{
   /**
    * The payload is the CommitSendMoneyResultTO element. Unlike the other commit responses, this
    * class has no XStreamInclude for its result type.
    */
   @XStreamAlias("CommitSendMoneyResultTO")
   private CommitSendMoneyResult result;

   public CommitSendMoneyResult getResult()
   {
      return result;
   }

   public void setResult(CommitSendMoneyResult result)
   {
      this.result = result;
   }
}
