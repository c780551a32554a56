/*
 * Request body for the getMiniStatement operation: a request header, the agent's company written
 * as agentCompanyID, and a from/to date pair. Both dates go through XStreamSimpleDateConverter
 * rather than XStream's default date handling, so that converter decides the text form of each
 * date.
 */
package com.dradelio.mozido.shared.model.request;

import com.dradelio.mozido.shared.model.CompanyId;
import com.dradelio.mozido.shared.model.VasRequest;
import com.dradelio.mozido.shared.platform.XStreamSimpleDateConverter;
import com.dradelio.mozido.shared.xstream.XMLSequence;
import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamConverter;
import com.thoughtworks.xstream.annotations.XStreamInclude;

import java.util.Date;

@XStreamAlias("getMiniStatement")
@XStreamInclude({VasRequest.class,
	CompanyId.class})
@XMLSequence({"request", "agentCompanyId", "from", "to"})
public final class OperationGetMiniStatement
implements SoapOperation{

	@XStreamAlias("request")
	private VasRequest request;
	@XStreamAlias("agentCompanyID")
	private CompanyId agentCompanyId;

	@XStreamAlias("from")
	@XStreamConverter(value = XStreamSimpleDateConverter.class)
	private Date from;
	@XStreamAlias("to")
	@XStreamConverter(value = XStreamSimpleDateConverter.class)
	private Date to;

	public VasRequest getRequest() {
		return request;
	}

	public void setRequest(VasRequest request) {
		this.request = request;
	}

	public CompanyId getAgentCompanyId() {
		return agentCompanyId;
	}

	public void setAgentCompanyId(CompanyId agentCompanyId) {
		this.agentCompanyId = agentCompanyId;
	}

	public Date getFrom() {
		return from;
	}

	// Stores the caller's Date instance itself, so later changes to that object show up in this
	// request; setTo behaves the same way.
	public void setFrom(Date from) {
		this.from = from;
	}

	public Date getTo() {
		return to;
	}

	public void setTo(Date to) {
		this.to = to;
	}
}
