/*
 * Binds getFormattedTransactionHistoryResponse to a list of FormattedTransaction entries. XStream
 * appends one per transactions child, and the include registers FormattedTransaction's aliases
 * before it reads them.
 */
package com.dradelio.mozido.shared.model.response;

import com.dradelio.mozido.shared.model.FormattedTransaction;
import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;
import com.thoughtworks.xstream.annotations.XStreamInclude;

import java.util.ArrayList;
import java.util.List;

@XStreamAlias("getFormattedTransactionHistoryResponse")
@XStreamInclude(FormattedTransaction.class)
public class GetFormattedTransactionHistoryResponse implements SoapResponse
{
    /**
     * Repeated transactions elements sit directly under the root with no wrapping element, one
     * list entry each.
     */
    @XStreamImplicit(itemFieldName = "transactions")
    private List<FormattedTransaction> transactions;

    /**
     * Never returns null. An empty list is stored on the first call.
     */
    public List<FormattedTransaction> getTransactions()
    {
        // A history with no transactions elements can leave the field null after unmarshalling, so
        // it is filled here on first access.
        if(null == transactions)
            transactions = new ArrayList<FormattedTransaction>();

        // Returns the live list: callers see and change the same entries XStream added.
        return transactions;
    }

    /**
     * Passing null is allowed; the getter replaces it with an empty list later.
     */
    public void setTransactions(List<FormattedTransaction> transactions)
    {
        this.transactions = transactions;
    }
}
