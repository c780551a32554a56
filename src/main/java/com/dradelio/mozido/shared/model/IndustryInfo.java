package com.dradelio.mozido.shared.model;

import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.io.Serializable;

/**
 * Unlike the result types, this class has no log base class. Both properties are plain strings
 * written as IndustryCode and IndustryName. Either may be null, and the setters store values
 * unchanged.
 */
@XStreamAlias("IndustryInfoTO")
public class IndustryInfo implements Serializable {

    private static final long serialVersionUID = -2319090243381930431L;

    @XStreamAlias("IndustryCode")
    private String industryCode;
    @XStreamAlias("IndustryName")
    private String industryName;

    /**
     * Gets the value of the industryCode property.
     *
     * @return possible object is {@link String }
     */
    public String getIndustryCode() {
        return industryCode;
    }

    /**
     * Sets the value of the industryCode property.
     *
     * @param value allowed object is {@link String }
     */
    public void setIndustryCode(String value) {
        this.industryCode = value;
    }

    /**
     * Gets the value of the industryName property.
     *
     * @return possible object is {@link String }
     */
    public String getIndustryName() {
        return industryName;
    }

    /**
     * Sets the value of the industryName property.
     *
     * @param value allowed object is {@link String }
     */
    public void setIndustryName(String value) {
        this.industryName = value;
    }

}
