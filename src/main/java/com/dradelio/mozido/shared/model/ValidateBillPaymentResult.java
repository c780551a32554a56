/*
 * Carries the data prompts and bill choices produced when a bill payment is validated, mapped to
 * XML through XStream with each list entry written as a repeated element; both getters create an
 * empty list on demand, so neither ever returns null.
 */
package com.dradelio.mozido.shared.model;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;
import com.thoughtworks.xstream.annotations.XStreamInclude;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Class ValidateBillPaymentResult.
 */
@XStreamAlias(value = "ValidateBillPaymentResultTO")
@XStreamInclude(value = {
        DataPrompt.class,
        BillChoice.class
})
public final class ValidateBillPaymentResult extends LogObjectMozido implements Serializable {

    /**
     * @return the billChoices
     */
    public List<BillChoice> getBillChoices() {
        // A null field, for example after setBillChoices(null), is replaced with a new empty list
        // that is then kept, so items added through the returned list persist.
        if (billChoices == null) {
            billChoices = new ArrayList<BillChoice>();
        }
        return this.billChoices;
    }

    /**
     * @param billChoices the billChoices to set
     */
    public void setBillChoices(List<BillChoice> billChoices) {
        this.billChoices = billChoices;
    }

    /**
     * @return the dataPrompts
     */
    public List<DataPrompt> getDataPrompts() {
        if (dataPrompts == null) {
            dataPrompts = new ArrayList<DataPrompt>();
        }
        return this.dataPrompts;
    }

    /**
     * @param dataPrompts the dataPrompts to set
     */
    public void setDataPrompts(List<DataPrompt> dataPrompts) {
        // Stores the given reference as is, so later changes to the caller's list show through
        // here.
        this.dataPrompts = dataPrompts;
    }


    /** The dataPrompts */
    @XStreamImplicit(itemFieldName = "DataPromptList")
    private List<DataPrompt> dataPrompts;

    /** The billChoices */
    @XStreamImplicit(itemFieldName = "BillChoiceList")
    private List<BillChoice> billChoices;


    /**
     * The serialVersionUID long
     */
    private static final long serialVersionUID = -916267448005211485L;

}
