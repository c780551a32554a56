/*
 * Asks for a financial transaction to be reversed by carrying its FinancialTransactionInfo and a
 * ReverseReason, plus the usual VasRequest, under reverseFinancialTransaction. The getters and
 * setters only store and return references.
 */
package com.dradelio.mozido.shared.model.request;

import com.dradelio.mozido.shared.model.FinancialTransactionInfo;
import com.dradelio.mozido.shared.model.ReverseReason;
import com.dradelio.mozido.shared.model.VasRequest;
import com.dradelio.mozido.shared.xstream.XMLSequence;
import com.thoughtworks.xstream.annotations.XStreamAlias;

/**
 * <pre>
 * var reverseFinancialTransactionRequest = {
 *   request: vasRequest,
 *   transactionInfo: transactionInfo,
 *   reason: reverseReason
 * }
 * </pre>
 */
@XStreamAlias("reverseFinancialTransaction")
@XMLSequence({"request", "transactionInfo", "type"})
final public class
OperationReverseFinancialTransaction 
implements SoapOperation
{
	@XStreamAlias("request")
	private VasRequest request;
	
	// Identifies the transaction to reverse; nothing in this class requires it to be set.
	@XStreamAlias("transactionInfo")
	private FinancialTransactionInfo transactionInfo;
	
	/**
	 * Serialized as "reason".
	 */
	@XStreamAlias("reason")
	private ReverseReason type;
	
	public VasRequest
	getRequest()
	{
		return this.request;
	}
	
	public void
	setRequest( VasRequest request )
	{
		this.request = request;
	}
	
	public FinancialTransactionInfo
	getTransactionInfo()
	{
		return this.transactionInfo;
	}
	
	public void
	setTransactionInfo( FinancialTransactionInfo transactionInfo )
	{
		this.transactionInfo = transactionInfo;
	}
	
	// The getType and setType accessors and the XMLSequence entry all use the field name type, not
	// the reason element name.
	public ReverseReason
	getType()
	{
		return this.type;
	}
	
	public void
	setType( ReverseReason type )
	{
		this.type = type;
	}
}
