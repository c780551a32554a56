/*
 * XStream-annotated payload for the addIssue SOAP operation. It names the CSR account, the
 * subscriber account and a free-text message under one base request.
 */
package com.dradelio.mozido.shared.model.request;

import com.dradelio.mozido.shared.model.AccountId;
import com.dradelio.mozido.shared.model.VasRequest;
import com.dradelio.mozido.shared.xstream.XMLSequence;
import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamInclude;

/**
 * Field names and aliases coincide in this class, so the sequence entries match the element names
 * one to one.
 */
@XMLSequence({ "request", "csr", "subscriber", "message" })
@XStreamAlias("addIssue")
@XStreamInclude({ VasRequest.class, AccountId.class })
public final class OperationAddIssue implements SoapOperation
{
	@XStreamAlias("request")
	private VasRequest request;
	// csr and subscriber share the AccountId type and are told apart only by element name, so
	// swapping the setter calls would silently swap the roles.
	@XStreamAlias("csr")
	private AccountId csr; // CSR for the issue.
	@XStreamAlias("subscriber")
	private AccountId subscriber; // Subscriber the issue is for.
	@XStreamAlias("message")
	private String message; // Description of the issue.

	public VasRequest getRequest()
	{
		return request;
	}

	public void setRequest(VasRequest request)
	{
		this.request = request;
	}

	public AccountId getCsr()
	{
		return csr;
	}

	public void setCsr(AccountId csr)
	{
		this.csr = csr;
	}

	public AccountId getSubscriber()
	{
		return subscriber;
	}

	public void setSubscriber(AccountId subscriber)
	{
		this.subscriber = subscriber;
	}

	public String getMessage()
	{
		return message;
	}

	public void setMessage(String message)
	{
		this.message = message;
	}
}
