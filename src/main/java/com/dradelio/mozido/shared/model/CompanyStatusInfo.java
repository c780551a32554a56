package com.dradelio.mozido.shared.model;

import com.thoughtworks.xstream.annotations.XStreamAlias;

/**
 * Unlike the other models here, this class neither implements Serializable nor extends a log base
 * class.
 */
@XStreamAlias("CompanyStatusInfoTO")
public class CompanyStatusInfo
{
	@XStreamAlias("Note")
	private String	note;
	@XStreamAlias("Status")
	private String					status;
	@XStreamAlias("SuspendReason")
	private String	suspendReason;
	/**
	 * This element name starts lowercase, unlike its siblings. XStream matches names
	 * case-sensitively, so UnsuspendReason would not bind to this field.
	 */
	@XStreamAlias("unsuspendReason")
	private String	unsuspendReason;

	/**
	 * @return the status
	 */
	public String getStatus()
	{
		return this.status;
	}

	/**
	 * @param status
	 *            the status to set
	 */
	public void setStatus(String status)
	{
		this.status = status;
	}

	/**
	 * @return the suspendReason
	 */
	public String getSuspendReason()
	{
		return this.suspendReason;
	}

	/**
	 * @param suspendReason
	 *            the suspendReason to set
	 */
	public void setSuspendReason(String suspendReason)
	{
		this.suspendReason = suspendReason;
	}

	/**
	 * @return the unsuspendReason
	 */
	public String getUnsuspendReason()
	{
		return this.unsuspendReason;
	}

	/**
	 * @param unsuspendReason
	 *            the unsuspendReason to set
	 */
	public void setUnsuspendReason(String unsuspendReason)
	{
		this.unsuspendReason = unsuspendReason;
	}

	public String getNote()
	{
		return this.note;
	}

	public void setNote(String note)
	{
		this.note = note;
	}

}
