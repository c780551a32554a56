/*
 * Request body for the isValidToken call: XStream writes one sessionToken child element under the
 * isValidToken root.
 */
package com.dradelio.mozido.shared.model.request;

import com.thoughtworks.xstream.annotations.XStreamAlias;

/**
 * Asks the server whether a session token is still valid. The token is the only field, so no
 * XMLSequence is given.
 */
@XStreamAlias("isValidToken")
public final class OperationValidSessionToken implements SoapOperation
{
	/**
	 * With no XMLSequence on the class, SequenceFieldKeySorter returns the fields in their
	 * incoming order, which is trivial for one field.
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
