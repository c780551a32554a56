/*
 * Gathers the issue history entries from a getIssueHistoryResponse SOAP element into a list, which
 * is never null when read through the getter.
 */
package com.dradelio.mozido.shared.model.response;

import com.dradelio.mozido.shared.model.IssueHistory;
import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;
import com.thoughtworks.xstream.annotations.XStreamInclude;

import java.util.ArrayList;
import java.util.List;

@XStreamAlias("getIssueHistoryResponse")
@XStreamInclude(IssueHistory.class)
public class GetIssueHistoryResponse implements SoapResponse
{
    /**
     * Each repeated IssueTO child becomes one list entry, and there is no wrapping element.
     */
    @XStreamImplicit(itemFieldName = "IssueTO")
    private List<IssueHistory> issueHistories;

    public List<IssueHistory> getIssueHistories()
    {
        // Creates and stores an empty list on first read, so items added to the returned list are
        // kept.
        if(null == issueHistories)
            issueHistories = new ArrayList<IssueHistory>();

        return issueHistories;
    }

    public void setIssueHistories(List<IssueHistory> issueHistories)
    {
        this.issueHistories = issueHistories;
    }
}
