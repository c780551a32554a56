/*
 * Bundles the arguments of an updatePaymentMethod SOAP call: a request header, the owning account
 * and the payment method data held as a money container. Fields are mapped by XStream aliases and
 * exposed through plain getter and setter pairs with no validation.
 */
package com.dradelio.mozido.shared.model.request;

import com.dradelio.mozido.shared.model.AccountId;
import com.dradelio.mozido.shared.model.MoneyContainer;
import com.dradelio.mozido.shared.model.VasRequest;
import com.dradelio.mozido.shared.xstream.XMLSequence;
import com.thoughtworks.xstream.annotations.XStreamAlias;

/**
 * The order here is request, owner, info, which differs from the order in which the fields are
 * declared below.
 */
@XMLSequence({"request", "owner", "info"})
@XStreamAlias("updatePaymentMethod")
public final class OperationUpdatePaymentMethod implements SoapOperation
{
   @XStreamAlias("owner")
   private AccountId       owner;

   @XStreamAlias("request")
   private VasRequest      request;

   @XStreamAlias("info")
   private MoneyContainer  info;

   public AccountId getOwner()
   {
      return owner;
   }

   public void setOwner(AccountId owner)
   {
      this.owner = owner;
   }

   public VasRequest getRequest()
   {
      return request;
   }

   public void setRequest(VasRequest request)
   {
      this.request = request;
   }

   public MoneyContainer getInfo()
   {
      return info;
   }

   public void setInfo(MoneyContainer info)
   {
      this.info = info;
   }
}
