package com.dradelio.mozido.shared.model;

import com.dradelio.mozido.shared.xstream.XMLSequence;
import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.io.Serializable;
import java.util.Date;

/**
 * Class VasRequest.
 */
@XMLSequence(value = {
        "outerTransactionId",
        "requestTime",
        "sessionToken",
        "sourceSystemId",
        "sourceTransactionId",
        "vasSystemId",
        "vasTransactionId"
})
@XStreamAlias(value = "VasRequestTO")
public class VasRequest extends VasLogObject implements Serializable {

    /**
     * The serialVersionUID long
     */
    private static final long serialVersionUID = 8404045376663957341L;

    /**
     * @return the outerTransactionId
     */
    public String getOuterTransactionId() {
        // Serialized as OuterTransactionID. The @XMLSequence list names this class's Java field
        // names, not the element aliases, so renaming any field means updating that list too.
        return this.outerTransactionId;
    }

    /**
     * @param outerTransactionId the outerTransactionId to set
     */
    public void setOuterTransactionId(String outerTransactionId) {
        this.outerTransactionId = outerTransactionId;
    }

    /**
     * @return the requestTime
     */
    public Date getRequestTime() {
        // Returns the stored Date itself. Changing it through this reference changes the request.
        return this.requestTime;
    }

    /**
     * @param requestTime the requestTime to set
     */
    public void setRequestTime(Date requestTime) {
        // Keeps the given Date without copying it, so later changes by the caller are seen here.
        this.requestTime = requestTime;
    }

    /**
     * @return the sessionToken
     */
    public String getSessionToken() {
        return this.sessionToken;
    }

    /**
     * @param sessionToken the sessionToken to set
     */
    public void setSessionToken(String sessionToken) {
        this.sessionToken = sessionToken;
    }

    /**
     * @return the sourceSystemId
     */
    public String getSourceSystemId() {
        return this.sourceSystemId;
    }

    /**
     * @param sourceSystemId the sourceSystemId to set
     */
    public void setSourceSystemId(String sourceSystemId) {
        // Element names are capitalized aliases such as SourceSystemID, while @XMLSequence lists
        // the lowercase field names.
        this.sourceSystemId = sourceSystemId;
    }

    /**
     * @return the sourceTransactionId
     */
    public String getSourceTransactionId() {
        return this.sourceTransactionId;
    }

    /**
     * @param sourceTransactionId the sourceTransactionId to set
     */
    public void setSourceTransactionId(String sourceTransactionId) {
        this.sourceTransactionId = sourceTransactionId;
    }

    /**
     * @return the vasSystemId
     */
    public String getVasSystemId() {
        return this.vasSystemId;
    }

    /**
     * @param vasSystemId the vasSystemId to set
     */
    public void setVasSystemId(String vasSystemId) {
        this.vasSystemId = vasSystemId;
    }

    /**
     * @return the vasTransactionId
     */
    public String getVasTransactionId() {
        return this.vasTransactionId;
    }

    /**
     * @param vasTransactionId the vasTransactionId to set
     */
    public void setVasTransactionId(String vasTransactionId) {
        this.vasTransactionId = vasTransactionId;
    }


    /** The outerTransactionId */
    @XStreamAlias(value = "OuterTransactionID")
    private String outerTransactionId;

    /** The requestTime */
    @XStreamAlias(value = "RequestTime")
    private Date requestTime;

    /** The sessionToken */
    @XStreamAlias(value = "SessionToken")
    private String sessionToken;

    /** The sourceSystemId */
    @XStreamAlias(value = "SourceSystemID")
    private String sourceSystemId;

    /** The sourceTransactionId */
    @XStreamAlias(value = "SourceTransactionID")
    private String sourceTransactionId;

    /** The vasSystemId */
    @XStreamAlias(value = "VASSystemID")
    private String vasSystemId;

    /** The vasTransactionId */
    @XStreamAlias(value = "VASTransactionID")
    private String vasTransactionId;

}
