/*
 * Holds a redeem-fee result, mapped by XStream to GetRedeemFeeResultTO: recipient accounts,
 * address and name, data prompts, redeem options and a transaction ID. Each list getter creates
 * and stores an empty list when its field is null and returns the stored list itself, so additions
 * made through it persist. getRedeemMethodForType searches the redeem options through that getter,
 * so it also fills in an empty list when none was set.
 */
package com.dradelio.mozido.shared.model;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;
import com.thoughtworks.xstream.annotations.XStreamInclude;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@XStreamAlias("GetRedeemFeeResultTO")
@XStreamInclude({
        AccountId.class,
        Address.class,
        Name.class,
        RedeemMethod.class,
        DataPrompt.class
})
public final class GetRedeemFeeResult extends LogObjectMozido implements Serializable {

    private static final long serialVersionUID = -8120514114648186600L;

    // Implicit list: each account appears as a RecipientAccountList element directly inside the
    // result, although the Java field is called accountIds.
    @XStreamImplicit(itemFieldName = "RecipientAccountList")
    private List<AccountId> accountIds;
    @XStreamImplicit(itemFieldName = "DataPromptsList")
    private List<DataPrompt> dataPrompts;
    @XStreamAlias("ReceiveType")
    private String receiveType;
    @XStreamAlias("RecipientAddress")
    private Address recipientAddress;
    @XStreamAlias("RecipientName")
    private Name recipientName;
    @XStreamImplicit(itemFieldName = "RedeemOptionList")
    private List<RedeemMethod> redeemMethods;
    @XStreamAlias("TransactionID")
    private String transactionId;

    public List<DataPrompt> getDataPrompts() {

        if(dataPrompts == null) {
            dataPrompts = new ArrayList<DataPrompt>();
        }

        return dataPrompts;
    }

    public void setDataPrompts(List<DataPrompt> dataPrompts) {
        this.dataPrompts = dataPrompts;
    }

    public String getReceiveType() {
        return receiveType;
    }

    public void setReceiveType(String receiveType) {
        this.receiveType = receiveType;
    }

    public List<AccountId> getAccountIds() {

        if(accountIds == null) {
            accountIds = new ArrayList<AccountId>();
        }

        return accountIds;
    }

    public void setAccountIds(List<AccountId> accountIds) {
        this.accountIds = accountIds;
    }

    public Address getRecipientAddress() {
        return recipientAddress;
    }

    public void setRecipientAddress(Address recipientAddress) {
        this.recipientAddress = recipientAddress;
    }

    public Name getRecipientName() {
        return recipientName;
    }

    public void setRecipientName(Name recipientName) {
        this.recipientName = recipientName;
    }

    public List<RedeemMethod> getRedeemMethods() {

        if(redeemMethods == null) {
            redeemMethods = new ArrayList<RedeemMethod>();
        }

        return redeemMethods;
    }

    // Returns the first option for which RedeemMethodType.methodIsType holds and stops there; with
    // options [A, B] where both match, A is returned. Returns null when the list is empty or
    // nothing matches.
    public RedeemMethod getRedeemMethodForType(RedeemMethodType type) {

        RedeemMethod matched = null;

        for(RedeemMethod method : getRedeemMethods()) {

            if(RedeemMethodType.methodIsType(method, type)) {

                matched = method;
                break;
            }
        }

        return matched;
    }

    // Null is accepted here; the next getRedeemMethods call replaces it with an empty list.
    public void setRedeemMethods(List<RedeemMethod> redeemMethods) {
        this.redeemMethods = redeemMethods;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

}
