/*
 * Serializable bean for the ConfirmationInfoTO element: an id string and a java.util.Date, both
 * null until set or parsed.
 */
package com.dradelio.mozido.shared.model;

import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.io.Serializable;
import java.util.Date;

@XStreamAlias("ConfirmationInfoTO")
public class ConfirmationInfo implements Serializable
{
	private static final long serialVersionUID = -7896209207127890270L;

	@XStreamAlias("id")
	private String id;
	@XStreamAlias("date")
	private Date date;

	public String getId()
	{
		return this.id;
	}

	public void setId(String id)
	{
		this.id = id;
	}

	public Date getDate()
	{
		return this.date;
	}

	/**
	 * The Date is stored as passed, so later changes to that object show through getDate.
	 */
	public void setDate(Date date)
	{
		this.date = date;
	}
}
