/*
 * Builds the getTransactionDetails request: a VasRequest and then a transactionId, both written by
 * XStream under the getTransactionDetails element. Entity's class comment ties its typed key/value
 * traits to this call.
 */
package com.dradelio.mozido.shared.model.request;

import com.dradelio.mozido.shared.model.VasRequest;
import com.dradelio.mozido.shared.xstream.XMLSequence;
import com.thoughtworks.xstream.annotations.XStreamAlias;

/**
 * Entries are field names, each written under the same XML name as its field.
 */
@XMLSequence({ "request", "transactionId" })
@XStreamAlias("getTransactionDetails")
public final class OperationGetTransactionDetails implements SoapOperation
{
	@XStreamAlias("request")
	private VasRequest request;
	@XStreamAlias("transactionId")
	private String transactionId;

	public VasRequest getRequest()
	{
		return request;
	}

	public void setRequest(VasRequest request)
	{
		this.request = request;
	}

	public String getTransactionId()
	{
		return transactionId;
	}

	public void setTransactionId(String transactionId)
	{
		// Stored as given; a null value leaves the transactionId element out.
		this.transactionId = transactionId;
	}
}
