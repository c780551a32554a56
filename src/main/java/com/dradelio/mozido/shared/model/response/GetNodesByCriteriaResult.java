/*
 * Holds the list of NodeInfo entries read from one GetNodesByCriteriaResultTO element, which sits
 * inside a response rather than being a response root itself. XStream appends an entry for each
 * nodesInfo child, and the getter hands back an empty list when there were none. It is
 * Serializable, so the list contents are written along with it by Java serialization.
 */
package com.dradelio.mozido.shared.model.response;

import com.dradelio.mozido.shared.model.NodeInfo;
import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;
import com.thoughtworks.xstream.annotations.XStreamInclude;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Content of the GetNodesByCriteriaResultTO element of getNodesByCriteriaResponse. Unlike the
 * other result types it lives in the response package, where GetNodesByCriteriaResponse and the
 * callers resolve it.
 */
@XStreamAlias("GetNodesByCriteriaResultTO")
@XStreamInclude(NodeInfo.class)
public class GetNodesByCriteriaResult implements Serializable
{
    /**
     * Fixed stream version for Java serialization; keep it unchanged while stored or sent
     * instances must stay readable.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Repeated nodesInfo elements with no wrapping element, one list entry each.
     */
    @XStreamImplicit(itemFieldName = "nodesInfo")
    private List<NodeInfo> nodesInfo;

    /**
     * Never returns null. An empty list is stored on the first call.
     */
    public List<NodeInfo> getNodesInfo()
    {
        // With no nodesInfo elements the field can be null after unmarshalling; the empty list is
        // stored so later adds are kept.
        if(null == nodesInfo)
            nodesInfo = new ArrayList<NodeInfo>();

        // The same list object each time, so adds through it stick.
        return nodesInfo;
    }

    /**
     * Null is accepted and turned into an empty list by the next getNodesInfo call.
     */
    public void setNodesInfo(List<NodeInfo> nodesInfo)
    {
        this.nodesInfo = nodesInfo;
    }
}
