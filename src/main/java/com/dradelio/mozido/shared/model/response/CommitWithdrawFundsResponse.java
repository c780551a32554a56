package com.dradelio.mozido.shared.model.response;

import com.dradelio.mozido.shared.model.CommitWithdrawFundsResult;
import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamInclude;

/**
 * Information returned as response when a commitWithdrawFunds call is executed
 * in the SOAP web services
 * 
 */
@XStreamAlias("commitWithdrawFundsResponse")
@XStreamInclude(CommitWithdrawFundsResult.class)
public class CommitWithdrawFundsResponse implements SoapResponse
{
   /**
    * The payload is the CommitWithdrawFundsResultTO element. The include above makes XStream
    * process CommitWithdrawFundsResult's annotations together with this class.
    */
   @XStreamAlias("CommitWithdrawFundsResultTO")
   private CommitWithdrawFundsResult result;
   
   public CommitWithdrawFundsResult getResult()
   {
      return result;
   }

   public void setResult(CommitWithdrawFundsResult result)
   {
      this.result = result;
   }
}
