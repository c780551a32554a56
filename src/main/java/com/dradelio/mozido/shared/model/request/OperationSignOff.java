/*
 * Request body for the signOff call: XStream writes the single sessionToken field as a child
 * element of the signOff element.
 */
package com.dradelio.mozido.shared.model.request;

import com.thoughtworks.xstream.annotations.XStreamAlias;

/**
 * Ends the session of the given token. The token is the only field, so no XMLSequence is given.
 */
@XStreamAlias("signOff")
public final class OperationSignOff implements SoapOperation
{
	/**
	 * Child element name and Java field name match; with no XMLSequence, the field order is left
	 * as XStream found it.
	 */
	@XStreamAlias("sessionToken")
	private String sessionToken;

	public String getSessionToken()
	{
		return sessionToken;
	}

	public void setSessionToken(String sessionToken)
	{
		this.sessionToken = sessionToken;
	}
}
