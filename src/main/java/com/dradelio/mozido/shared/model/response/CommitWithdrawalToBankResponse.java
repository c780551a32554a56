/*
 * Maps a commitWithdrawalToBankResponse element to one result field read from its
 * CommitWithdrawalToBankResultTO child; XStreamInclude makes XStream process the result class's
 * annotations as well.
 */
package com.dradelio.mozido.shared.model.response;

import com.dradelio.mozido.shared.model.CommitWithdrawalToBankResult;
import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamInclude;

@XStreamAlias("commitWithdrawalToBankResponse")
@XStreamInclude({CommitWithdrawalToBankResult.class})
public final class CommitWithdrawalToBankResponse implements SoapResponse
{
   @XStreamAlias("CommitWithdrawalToBankResultTO")
   private CommitWithdrawalToBankResult result;

   public CommitWithdrawalToBankResult getResult()
   {
      return result;
   }

   public void setResult(CommitWithdrawalToBankResult result)
   {
      this.result = result;
   }
}
