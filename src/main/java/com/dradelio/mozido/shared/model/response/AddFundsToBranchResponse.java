/*
 * Wraps the result of an addFundsToBranch SOAP call. XStreamInclude makes XStream process the
 * result class's own annotations too, and the single field is read from an
 * AddFundsToBranchResultTO element.
 */
package com.dradelio.mozido.shared.model.response;

import com.dradelio.mozido.shared.model.AddFundsToBranchResult;
import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamInclude;

@XStreamAlias("addFundsToBranchResponse")
@XStreamInclude({AddFundsToBranchResult.class})
public final class AddFundsToBranchResponse implements SoapResponse
{
   @XStreamAlias ("AddFundsToBranchResultTO")
   private AddFundsToBranchResult result;

   public AddFundsToBranchResult getResult()
   {
      return result;
   }

   public void setResult(AddFundsToBranchResult result)
   {
      this.result = result;
   }
}
