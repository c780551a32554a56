/*
 * Builds the getIssueHistory request from a VasRequest and an AccountId, which XStream writes as
 * request and then subscriber under the getIssueHistory element.
 */
package com.dradelio.mozido.shared.model.request;

import com.dradelio.mozido.shared.model.AccountId;
import com.dradelio.mozido.shared.model.VasRequest;
import com.dradelio.mozido.shared.xstream.XMLSequence;
import com.thoughtworks.xstream.annotations.XStreamAlias;

/**
 * Issue history of a subscriber. NetworkRequest sends it in the envelope without the default
 * namespace, with every tag prefixed "open:". Entries are field names, each written under the
 * same XML name as its field.
 */
@XMLSequence({ "request", "subscriber" })
@XStreamAlias("getIssueHistory")
public final class OperationGetIssueHistory implements SoapOperation
{
	@XStreamAlias("request")
	private VasRequest request;
	@XStreamAlias("subscriber")
	private AccountId subscriber; // Subscriber whose issues are listed.

	public VasRequest getRequest()
	{
		return request;
	}

	public void setRequest(VasRequest request)
	{
		this.request = request;
	}

	public AccountId getSubscriber()
	{
		return subscriber;
	}

	// Neither setter checks its argument. Both fields start null, so if this is never called,
	// XStream leaves the subscriber element out of the request.
	public void setSubscriber(AccountId subscriber)
	{
		this.subscriber = subscriber;
	}
}
