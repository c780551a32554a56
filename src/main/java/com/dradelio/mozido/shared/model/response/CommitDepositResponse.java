package com.dradelio.mozido.shared.model.response;

import com.dradelio.mozido.shared.model.CommitDepositResult;
import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamInclude;

/**
 * Information returned as response when a commitDeposit call is executed in the
 * SOAP web services
 * 
 */
@XStreamAlias("commitDepositResponse")
@XStreamInclude(CommitDepositResult.class)
public class CommitDepositResponse implements SoapResponse
{
   /**
    * The payload is the CommitDepositResultTO element. The include above makes XStream process
    * CommitDepositResult's annotations with this class.
    */
   @XStreamAlias("CommitDepositResultTO")
   private CommitDepositResult result;
   
   public CommitDepositResult getResult()
   {
      return result;
   }

   public void setResult(CommitDepositResult result)
   {
      this.result = result;
   }
}
