package com.dradelio.mozido.shared.model.response;

import com.dradelio.mozido.shared.model.CommitRedeemResult;
import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamInclude;

/**
 * Information returned as response when a commitRedeemMoney call is executed in
 * the SOAP web services
 * 
 */
@XStreamAlias("commitRedeemMoneyResponse")
@XStreamInclude(CommitRedeemResult.class)
public class CommitRedeemMoneyResponse implements SoapResponse
{
   /**
    * The payload is the CommitRedeemResultTO element. The include makes XStream process
    * CommitRedeemResult's annotations along with this class.
    */
   @XStreamAlias("CommitRedeemResultTO")
   private CommitRedeemResult result;

   public CommitRedeemResult getResult()
   {
      return result;
   }

   public void setResult(CommitRedeemResult result)
   {
      this.result = result;
   }

}
