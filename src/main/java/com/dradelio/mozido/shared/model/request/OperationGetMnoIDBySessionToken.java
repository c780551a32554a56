/*
 * Builds the getMnoIDBySessionToken request: a VasRequest followed by a sessionToken string,
 * written in the XMLSequence order under the getMnoIDBySessionToken element.
 */
package com.dradelio.mozido.shared.model.request;

import com.dradelio.mozido.shared.model.VasRequest;
import com.dradelio.mozido.shared.xstream.XMLSequence;
import com.thoughtworks.xstream.annotations.XStreamAlias;

/**
 * Entries are field names, each written under the same XML name as its field. The token is sent
 * both inside the request and as its own element.
 */
@XMLSequence({ "request", "sessionToken" })
@XStreamAlias("getMnoIDBySessionToken")
public final class OperationGetMnoIDBySessionToken implements SoapOperation
{
	@XStreamAlias("request")
	private VasRequest request;
	@XStreamAlias("sessionToken")
	private String sessionToken;

	public VasRequest getRequest()
	{
		return request;
	}

	public void setRequest(VasRequest request)
	{
		this.request = request;
	}

	public String getSessionToken()
	{
		return sessionToken;
	}

	// Setting this does not touch the VasRequest, so the two copies of the token named in the
	// class comment are set separately.
	public void setSessionToken(String sessionToken)
	{
		this.sessionToken = sessionToken;
	}
}
