/*
 * Builds the sendEmail request from a VasRequest, a tenant id, an email address, a subject and a
 * message body, written by XStream under sendEmail in the XMLSequence order.
 */
package com.dradelio.mozido.shared.model.request;

import com.dradelio.mozido.shared.model.VasRequest;
import com.dradelio.mozido.shared.xstream.XMLSequence;
import com.thoughtworks.xstream.annotations.XStreamAlias;

/**
 * Entries are field names, each written under the same XML name as its field. The operator id
 * goes out as tenantId.
 */
@XMLSequence({ "request", "tenantId", "email", "subject", "message" })
@XStreamAlias("sendEmail")
public final class OperationSendEmail implements SoapOperation
{
	@XStreamAlias("request")
	private VasRequest request;
	@XStreamAlias("tenantId")
	private String tenantId;
	@XStreamAlias("email")
	private String email;
	@XStreamAlias("subject")
	private String subject;
	@XStreamAlias("message")
	private String message;

	public VasRequest getRequest()
	{
		return request;
	}

	public void setRequest(VasRequest request)
	{
		this.request = request;
	}

	public String getTenantId()
	{
		return tenantId;
	}

	// The field, its alias and its XMLSequence entry all use tenantId, so renaming one means
	// renaming all three.
	public void setTenantId(String tenantId)
	{
		this.tenantId = tenantId;
	}

	public String getEmail()
	{
		return email;
	}

	public void setEmail(String email)
	{
		this.email = email;
	}

	public String getSubject()
	{
		return subject;
	}

	public void setSubject(String subject)
	{
		this.subject = subject;
	}

	public String getMessage()
	{
		return message;
	}

	public void setMessage(String message)
	{
		// The message text is stored unchanged; escaping for XML is left to XStream when it writes
		// the element.
		this.message = message;
	}
}
