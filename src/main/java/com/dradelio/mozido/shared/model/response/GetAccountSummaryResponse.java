/*
 * Holds the points summaries returned by getAccountSummary; XStream reads each PointsSummary
 * element sitting directly under the GetAccountSummaryResponse root into the list, with no
 * wrapping element.
 */
package com.dradelio.mozido.shared.model.response;

import com.dradelio.mozido.shared.model.PointsSummary;
import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;
import com.thoughtworks.xstream.annotations.XStreamInclude;

import java.util.ArrayList;
import java.util.List;

/**
 * Information that has been created as a response to a getAccountSummary call
 * 
 */
@XStreamAlias("GetAccountSummaryResponse")
@XStreamInclude(PointsSummary.class)
public final class GetAccountSummaryResponse implements SoapResponse
{
   @XStreamImplicit(itemFieldName = "PointsSummary")
   private List<PointsSummary> pointsSummary;

   public List<PointsSummary> getPointsSummary()
   {
      // A response with no PointsSummary elements, or a null passed to the setter, leaves the
      // field null; the getter then stores an empty list so callers can iterate without a null
      // check.
      if (pointsSummary == null)
      {
         pointsSummary = new ArrayList<PointsSummary>();
      }

      return pointsSummary;
   }

   public void setPointsSummary(List<PointsSummary> pointsSummary)
   {
      this.pointsSummary = pointsSummary;
   }
}
