/*
 * Carries a transaction id and a reference number for XStream under the FinancialTransactionInfoTO
 * element. The XMLSequence list names both fields in the order they are declared, so a new field
 * needs its name added there as well.
 */
package com.dradelio.mozido.shared.model;

import com.dradelio.mozido.shared.xstream.XMLSequence;
import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.io.Serializable;

@XMLSequence({ "transactionId", "referenceNumber" })
@XStreamAlias("FinancialTransactionInfoTO")
public class FinancialTransactionInfo implements Serializable
{
	private static final long serialVersionUID = 5806473611728022557L;

	@XStreamAlias("transactionId")
	private String transactionId;
	@XStreamAlias("referenceNumber")
	private String referenceNumber;

	public String getTransactionId()
	{
		return this.transactionId;
	}

	public void setTransactionId(String transactionId)
	{
		this.transactionId = transactionId;
	}

	public String getReferenceNumber()
	{
		return this.referenceNumber;
	}

	public void setReferenceNumber(String referenceNumber)
	{
		this.referenceNumber = referenceNumber;
	}
}
