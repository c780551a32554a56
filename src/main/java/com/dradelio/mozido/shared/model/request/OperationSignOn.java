/*
 * Holds the security attributes sent in a signOn SOAP call; XStream writes each list entry as its
 * own signOnAttributes element directly under signOn, with no wrapping list element.
 */
package com.dradelio.mozido.shared.model.request;

import com.dradelio.mozido.shared.model.SecurityAttribute;
import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.ArrayList;
import java.util.List;

@XStreamAlias("signOn")
public final class OperationSignOn implements SoapOperation
{
   @XStreamImplicit(itemFieldName = "signOnAttributes")
   private List<SecurityAttribute> signOnAttributes = new ArrayList<SecurityAttribute>();

   public List<SecurityAttribute> getSignOnAttributes()
   {
      // The setter accepts null, so the getter swaps a missing list for a new empty one and
      // returns that live list for callers to fill.
      if (signOnAttributes == null)
      {
         signOnAttributes = new ArrayList<SecurityAttribute>();
      }

      return signOnAttributes;
   }

   public void setSignOnAttributes(List<SecurityAttribute> signOnAttributes)
   {
      this.signOnAttributes = signOnAttributes;
   }
}
