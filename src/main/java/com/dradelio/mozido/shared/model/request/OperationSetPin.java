/*
 * Carries the arguments of a setPIN SOAP call as an XStream-mapped bean: a request header, the
 * target account, the new PIN and the old PIN. Every field is a plain getter and setter pair that
 * stores and returns values unchecked, with null accepted.
 */
package com.dradelio.mozido.shared.model.request;

import com.dradelio.mozido.shared.model.AccountId;
import com.dradelio.mozido.shared.model.VasRequest;
import com.dradelio.mozido.shared.xstream.XMLSequence;
import com.thoughtworks.xstream.annotations.XStreamAlias;

/**
 * The sequence lists fields by their Java names rather than their XML aliases, so olPin here
 * stands for the element aliased oldPIN and accountId for accountID.
 */
@XMLSequence({"request", "accountId", "pin", "olPin"})
@XStreamAlias("setPIN")
public final class OperationSetPin implements SoapOperation
{
   @XStreamAlias("request")
   private VasRequest         request;

   @XStreamAlias("accountID")
   private AccountId          accountId;

   @XStreamAlias("PIN")
   private String             pin;

   @XStreamAlias("oldPIN")
   private String             olPin;



   public VasRequest getRequest()
   {
      return request;
   }

   public void setRequest(VasRequest request)
   {
      this.request = request;
   }

   public AccountId getAccountId()
   {
      return accountId;
   }

   public void setAccountId(AccountId accountId)
   {
      this.accountId = accountId;
   }

   public String getPin()
   {
      return pin;
   }

   public void setPin(String pin)
   {
      this.pin = pin;
   }

   public String getOlPin()
   {
      return olPin;
   }

   public void setOlPin(String olPin)
   {
      this.olPin = olPin;
   }

}
