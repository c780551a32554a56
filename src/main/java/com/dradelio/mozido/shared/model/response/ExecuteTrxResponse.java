/*
 * Holds what an executeTrx SOAP call returns: authorization and confirmation details, the
 * financial transaction record, the sender's balance as a Money value, and a free-form extraData
 * string. XStreamInclude registers the four model classes so their own aliases are applied when
 * the response is read. Unlike most responses here, the class is not final, so it can be
 * subclassed. Every accessor stores and returns its value unchanged.
 */
package com.dradelio.mozido.shared.model.response;

import com.dradelio.mozido.shared.model.AuthorizationInfo;
import com.dradelio.mozido.shared.model.ConfirmationInfo;
import com.dradelio.mozido.shared.model.FinancialTransactionInfo;
import com.dradelio.mozido.shared.model.Money;
import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamInclude;

@XStreamAlias("executeTrxResponse")
@XStreamInclude(
{ ConfirmationInfo.class, Money.class, FinancialTransactionInfo.class, AuthorizationInfo.class })
public class ExecuteTrxResponse implements SoapResponse
{
   // No field here is initialized, so any element missing from the response leaves its getter
   // returning null.
   @XStreamAlias("authorizationInfo")
   private AuthorizationInfo      authorizationInfo;

   @XStreamAlias("confirmationInfo")
   private ConfirmationInfo       confirmationInfo;

   @XStreamAlias("transactionInfo")
   private FinancialTransactionInfo transactionInfo;

   @XStreamAlias("senderBalance")
   private Money senderBalance;
   
   // Plain text with no declared structure; nothing here parses or checks it.
   @XStreamAlias("extraData")
   private String extraData;
   

   public ConfirmationInfo getConfirmationInfo()
   {
      return confirmationInfo;
   }

   public void setConfirmationInfo(ConfirmationInfo confirmationInfo)
   {
      this.confirmationInfo = confirmationInfo;
   }

   public FinancialTransactionInfo getTransactionInfo()
   {
      return transactionInfo;
   }

   public void setTransactionInfo(FinancialTransactionInfo transactionInfo)
   {
      this.transactionInfo = transactionInfo;
   }

   public AuthorizationInfo getAuthorizationInfo()
   {
      return authorizationInfo;
   }

   public void setAuthorizationInfo(AuthorizationInfo authorizationInfo)
   {
      this.authorizationInfo = authorizationInfo;
   }

   public Money getSenderBalance()
   {
      return senderBalance;
   }

   public void setSenderBalance(Money senderBalance)
   {
      this.senderBalance = senderBalance;
   }

   public String getExtraData()
   {
      return extraData;
   }

   public void setExtraData(String extraData)
   {
      this.extraData = extraData;
   }

}
