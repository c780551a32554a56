/*
 * Pairs a user id with a terminal id for XStream under TerminalInfoTO, userId first as the
 * XMLSequence lists them. Both are stored as given, with no check that either one is set.
 */
package com.dradelio.mozido.shared.model;

import com.dradelio.mozido.shared.xstream.XMLSequence;
import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.io.Serializable;

@XMLSequence({ "userId", "terminalId" })
@XStreamAlias("TerminalInfoTO")
public class TerminalInfo implements Serializable
{
	private static final long serialVersionUID = 764763690754591925L;

	@XStreamAlias("userId")
	private String userId;
	@XStreamAlias("terminalId")
	private String terminalId;

	public String getUserId()
	{
		return this.userId;
	}

	public void setUserId(String userId)
	{
		this.userId = userId;
	}

	public String getTerminalId()
	{
		return this.terminalId;
	}

	public void setTerminalId(String terminalId)
	{
		this.terminalId = terminalId;
	}
}
