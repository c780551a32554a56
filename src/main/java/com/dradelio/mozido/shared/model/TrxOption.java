package com.dradelio.mozido.shared.model;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.List;

/**
 * The Class TrxOption.
 */
@XStreamAlias(value = "TrxOptionTO")
public class TrxOption {

    /**
     * @return the nextMethod
     */
    public String getNextMethod() {
        return this.nextMethod;
    }

    /**
     * @param nextMethod the nextMethod to set
     */
    public void setNextMethod(String nextMethod) {
        this.nextMethod = nextMethod;
    }

    /**
     * @return the name
     */
    public String getName() {
        return this.name;
    }

    /**
     * @param name the name to set
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * @return the requeredField
     */
    public List<DataPrompt> getRequeredField() {
        // Returns the stored list itself, not a copy. Nothing initializes the field, so this may
        // be null. Each item maps to a repeated requiredField element with no wrapping element
        // around the group.
        return this.requeredField;
    }

    /**
     * @param requeredField the requeredField to set
     */
    public void setRequeredField(List<DataPrompt> requeredField) {
        // Replaces the whole list. The field keeps the name requeredField, while the XML element
        // stays requiredField.
        this.requeredField = requeredField;
    }

    /**
     * @return the supportedCriterion
     */
    public List<CriterionPrompt> getSupportedCriterion() {
        // Like requeredField, this may be null. Items appear as repeated supportedCriterion
        // elements.
        return this.supportedCriterion;
    }

    /**
     * @param supportedCriterion the supportedCriterion to set
     */
    public void setSupportedCriterion(List<CriterionPrompt> supportedCriterion) {
        this.supportedCriterion = supportedCriterion;
    }

    /**
     * @return the feeInfo
     */
    public List<FeeInfo> getFeeInfo() {
        // May be null. Items appear as repeated feeInfo elements directly under TrxOptionTO.
        return this.feeInfo;
    }

    /**
     * @param feeInfo the feeInfo to set
     */
    public void setFeeInfo(List<FeeInfo> feeInfo) {
        this.feeInfo = feeInfo;
    }

    /**
     * @return the extraData
     */
    public String getExtraData() {
        return this.extraData;
    }

    /**
     * @param extraData the extraData to set
     */
    public void setExtraData(String extraData) {
        this.extraData = extraData;
    }


    /** The name */
    @XStreamAlias(value = "name")
    private String name;

    /** The next method */
    @XStreamAlias(value = "nextMethod")
    private String nextMethod;

    /** The requeredField */
    @XStreamImplicit(itemFieldName="requiredField")
    private List<DataPrompt> requeredField;

    /** The supportedCriterion */
    @XStreamImplicit(itemFieldName="supportedCriterion")
    private List<CriterionPrompt> supportedCriterion;

    /** The feeInfo */
    @XStreamImplicit(itemFieldName="feeInfo")
    private List<FeeInfo> feeInfo;

    /** The extraData */
    @XStreamAlias(value = "extraData")
    private String extraData;

}
