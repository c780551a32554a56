/*
 * Holds the inputs of a getPurchaseProductFee call: the account, the amount as Money, a money
 * container ID, a product ID and a list of DataPromptInput entries. XStream writes the account
 * under the element name subscriber, and the list as repeated inputList elements. The order
 * annotation uses the Java names accountId and inputs, not those element names.
 */
package com.dradelio.mozido.shared.model.request;

import com.dradelio.mozido.shared.model.AccountId;
import com.dradelio.mozido.shared.model.DataPromptInput;
import com.dradelio.mozido.shared.model.Money;
import com.dradelio.mozido.shared.model.VasRequest;
import com.dradelio.mozido.shared.xstream.XMLSequence;
import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;
import com.thoughtworks.xstream.annotations.XStreamInclude;

import java.util.ArrayList;
import java.util.List;

@XMLSequence(value = {"request", "accountId", "amount", "moneyContainerId", "productId", "inputs"})
@XStreamAlias("getPurchaseProductFee")
@XStreamInclude(value = {
        AccountId.class,
        DataPromptInput.class,
        Money.class,
        VasRequest.class
})
public final class OperationGetAirtimePurchaseFee implements SoapOperation {

    @XStreamAlias("request")
    private VasRequest request;

    // The element name is subscriber, while the order list and getter call this field accountId.
    @XStreamAlias("subscriber")
    private AccountId accountId;

    @XStreamAlias("amount")
    private Money amount;

    // The Java field is inputs, but each list item is written as a bare inputList element, with no
    // wrapper.
    @XStreamImplicit(itemFieldName = "inputList")
    private List<DataPromptInput> inputs;

    @XStreamAlias("moneyContainerID")
    private String moneyContainerId;

    @XStreamAlias("productID")
    private String productId;

    public VasRequest getRequest() {
        return request;
    }

    public void setRequest(final VasRequest request) {
        this.request = request;
    }

    public AccountId getAccountId() {
        return accountId;
    }

    public void setAccountId(final AccountId accountId) {
        this.accountId = accountId;
    }

    public Money getAmount() {
        return amount;
    }

    public void setAmount(Money amount) {
        this.amount = amount;
    }

    // Creates and stores an empty ArrayList the first time it is called while the field is null,
    // so items can be added to the returned list directly.
    public List<DataPromptInput> getInputs() {
        if (inputs == null) {
            inputs = new ArrayList<DataPromptInput>();
        }
        return inputs;
    }

    public void setInputs(final List<DataPromptInput> inputs) {
        this.inputs = inputs;
    }

    public String getMoneyContainerId() {
        return moneyContainerId;
    }

    public void setMoneyContainerId(final String moneyContainerId) {
        this.moneyContainerId = moneyContainerId;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(final String productId) {
        this.productId = productId;
    }
}
