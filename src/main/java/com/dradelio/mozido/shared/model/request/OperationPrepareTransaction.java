/*
 * Pairs a VasRequest with a TrxDetails payload under the XML element prepareTrx, an alias that
 * differs from the class name. The two setters store their arguments as given, and unset fields
 * stay null.
 */
package com.dradelio.mozido.shared.model.request;

import com.dradelio.mozido.shared.model.TrxDetails;
import com.dradelio.mozido.shared.model.VasRequest;
import com.dradelio.mozido.shared.xstream.XMLSequence;
import com.thoughtworks.xstream.annotations.XStreamAlias;

/**
 * <pre>
 * values = {
 *   request: vasRequest,
 *   details: trxDetails
 * }
 * </pre>
 */
@XStreamAlias("prepareTrx")
@XMLSequence({"request", "details"})
final public class
OperationPrepareTransaction
implements SoapOperation
{
	// The TrxDetails instance is kept by reference, not copied.
	@XStreamAlias("details")
	private TrxDetails details;
	
	@XStreamAlias("request")
	private VasRequest request;
	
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
	
	public TrxDetails
	getDetails()
	{
		return this.details;
	}
	
	public void
	setDetails( TrxDetails details )
	{
		this.details = details;
	}
}
