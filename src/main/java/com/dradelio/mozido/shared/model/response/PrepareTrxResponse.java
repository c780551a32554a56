/*
 * Collects the transaction options from a prepareTrxResponse SOAP element into a list of
 * TrxOption.
 */
package com.dradelio.mozido.shared.model.response;

import com.dradelio.mozido.shared.model.TrxOption;
import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;
import com.thoughtworks.xstream.annotations.XStreamInclude;

import java.util.List;

@XStreamAlias("prepareTrxResponse")
@XStreamInclude(TrxOption.class)
public class PrepareTrxResponse implements SoapResponse
{

    /**
     * Each repeated option child becomes one list entry.
     */
    @XStreamImplicit(itemFieldName = "option")
    private List<TrxOption> options;

    /**
     * Returns the stored list itself, which is null until filled, so callers must check for null.
     */
    public List<TrxOption> getOptions()
    {
        return options;
    }

    public void setOptions(List<TrxOption> options)
    {
        this.options = options;
    }
}
