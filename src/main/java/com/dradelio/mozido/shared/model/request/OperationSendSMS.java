/*
 * Carries a text message, a mobile phone string and an operator ID with a VasRequest under the
 * sendSMS element. The strings are stored exactly as passed; no method trims, validates or formats
 * them.
 */
package com.dradelio.mozido.shared.model.request;

import com.dradelio.mozido.shared.model.VasRequest;
import com.dradelio.mozido.shared.xstream.XMLSequence;
import com.thoughtworks.xstream.annotations.XStreamAlias;

/**
 * <pre>
 * values = {
 *   request: vasRequest,
 *   operatorID: string,
 *   mobilePhone: string,
 *   message: string
 * }
 * </pre>
 */
@XStreamAlias("sendSMS")
@XMLSequence({"request", "operatorID", "mobilePhone", "message"})
final public class
OperationSendSMS 
implements SoapOperation
{
	@XStreamAlias("message")
	private String message;
	
	@XStreamAlias("mobilePhone")
	private String mobilePhone;
	
	// The field keeps the uppercase ID spelling because both its alias and its XMLSequence entry
	// are operatorID. The accessors below spell it getOperatorId and setOperatorId.
	@XStreamAlias("operatorID")
	private String operatorID;
	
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

	public String
	getOperatorId()
	{
		return this.operatorID;
	}

	public void 
	setOperatorId( String operatorId )
	{
		this.operatorID = operatorId;
	}

	public String
	getMobilePhone()
	{
		return this.mobilePhone;
	}

	public void 
	setMobilePhone( String mobilePhone )
	{
		this.mobilePhone = mobilePhone;
	}

	public String
	getMessage()
	{
		return this.message;
	}

	public void 
	setMessage( String message )
	{
		this.message = message;
	}
}
