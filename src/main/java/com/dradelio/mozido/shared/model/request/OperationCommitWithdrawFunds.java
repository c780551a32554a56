/*
 * Holds the parameters of a commitWithdrawFunds call as a mutable bean that XStream maps to and
 * from XML. Callers fill it through the setters, and each field's alias gives its element name,
 * such as PIN or methodID. The field order annotation lists the Java field names, not those
 * aliases, so renaming a field means changing that list too.
 */
package com.dradelio.mozido.shared.model.request;

import com.dradelio.mozido.shared.model.DataPromptInput;
import com.dradelio.mozido.shared.model.VasRequest;
import com.dradelio.mozido.shared.xstream.XMLSequence;
import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.ArrayList;
import java.util.List;

@XMLSequence(value = {"request", "pin", "methodId", "inputList", "description"})
@XStreamAlias("commitWithdrawFunds")
public final class OperationCommitWithdrawFunds implements SoapOperation {

    @XStreamAlias("request")
    private VasRequest request;

    @XStreamAlias("PIN")
    private String pin;

    @XStreamAlias("methodID")
    private String methodId;

    // XStreamImplicit writes each DataPromptInput as its own repeated inputList element, with no
    // element wrapping the whole list.
    @XStreamImplicit(itemFieldName = "inputList")
    private List<DataPromptInput> inputList;

    @XStreamAlias("description")
    private String description;

    public String getMethodId() {
        return methodId;
    }

    public void setMethodId(final String methodId) {
        this.methodId = methodId;
    }

    public String getPin() {
        return pin;
    }

    public void setPin(final String pin) {
        this.pin = pin;
    }

    public VasRequest getRequest() {
        return request;
    }

    public void setRequest(final VasRequest request) {
        this.request = request;
    }

    // When no list has been set, this creates and stores an empty ArrayList, so callers can add
    // items straight to the returned live list; after setInputList(null) the next call starts a
    // fresh empty list.
    public List<DataPromptInput> getInputList() {
        if (inputList == null) {
            inputList = new ArrayList<DataPromptInput>();
        }
        return inputList;
    }

    public void setInputList(final List<DataPromptInput> inputList) {
        this.inputList = inputList;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(final String description) {
        this.description = description;
    }
}
