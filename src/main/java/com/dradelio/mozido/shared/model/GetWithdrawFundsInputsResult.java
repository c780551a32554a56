/*
 * Carries the data prompts returned for a withdraw-funds inputs request, mapped by XStream to
 * GetWithdrawFundsInputsResultTO.
 */
package com.dradelio.mozido.shared.model;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;
import com.thoughtworks.xstream.annotations.XStreamInclude;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@XStreamAlias("GetWithdrawFundsInputsResultTO")
@XStreamInclude({
        DataPrompt.class
})
public class GetWithdrawFundsInputsResult extends LogObjectMozido implements Serializable {

    private static final long serialVersionUID = 7646611084287159586L;

    @XStreamImplicit(itemFieldName = "DataPromptList")
    private List<DataPrompt> dataPromptList;

    // Creates and stores an empty list on first access when none is set, so the result is never
    // null and additions made through it persist.
    public List<DataPrompt> getDataPromptList() {

        if (dataPromptList == null) {
            dataPromptList = new ArrayList<DataPrompt>();
        }

        return dataPromptList;
    }

    public void setDataPromptList(List<DataPrompt> dataPromptList) {
        this.dataPromptList = dataPromptList;
    }

}
