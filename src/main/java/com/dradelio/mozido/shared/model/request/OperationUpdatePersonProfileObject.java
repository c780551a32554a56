/*
 * Carries an updatePersonProfileObject SOAP call: the request header, the account whose profile
 * changes and the profile object itself. XStream maps each field by its alias, and the accessors
 * store and return values as given without checks.
 */
package com.dradelio.mozido.shared.model.request;

import com.dradelio.mozido.shared.model.AccountId;
import com.dradelio.mozido.shared.model.PersonProfileObject;
import com.dradelio.mozido.shared.model.VasRequest;
import com.dradelio.mozido.shared.xstream.XMLSequence;
import com.thoughtworks.xstream.annotations.XStreamAlias;

/**
 * Fields are listed by Java name, so accountId here is the field whose XML element is aliased
 * accountID.
 */
@XMLSequence({"request", "accountId", "object"})
@XStreamAlias("updatePersonProfileObject")
public final class OperationUpdatePersonProfileObject implements SoapOperation
{
   @XStreamAlias("request")
   private VasRequest          request;

   @XStreamAlias("accountID")
   private AccountId           accountId;

   // Written as an element named object; a null set here is kept as null.
   @XStreamAlias("object")
   private PersonProfileObject object;

   public AccountId getAccountId()
   {
      return accountId;
   }

   public void setAccountId(AccountId accountId)
   {
      this.accountId = accountId;
   }

   public PersonProfileObject getObject()
   {
      return object;
   }

   public void setObject(PersonProfileObject object)
   {
      this.object = object;
   }

   public VasRequest getRequest()
   {
      return request;
   }

   public void setRequest(VasRequest request)
   {
      this.request = request;
   }

}
