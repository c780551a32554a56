/*
 * Assigns send-money and receive-money agent strings to a company identified by a CompanyId, with
 * a VasRequest, under the setAgentBranchAgents element. Its fields, aliases, sequence and
 * accessors match OperationSetAgentCompanyAgents, and only the root element name differs. A layout
 * change made to just one of the two leaves them out of step.
 */
package com.dradelio.mozido.shared.model.request;

import com.dradelio.mozido.shared.model.CompanyId;
import com.dradelio.mozido.shared.model.VasRequest;
import com.dradelio.mozido.shared.xstream.XMLSequence;
import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamInclude;

/**
 * <pre>
 * var agentBranchAgents = {
 *   request: vasRequest,
 *   companyID: companyId,
 *   sendMoneyAgent: string,
 *   receiveMoneyAgent: string
 * }
 * </pre>
 */
@XStreamAlias("setAgentBranchAgents")
@XStreamInclude(value = {VasRequest.class, CompanyId.class})
@XMLSequence({"request", "companyId", "sendMoneyAgent", "receiveMoneyAgent"})
final public class
OperationSetAgentBranchAgents
implements SoapOperation
{
	// The branch is addressed through a CompanyId, the same type the company variant uses.
	@XStreamAlias("companyID")
	private CompanyId companyId;
	
	@XStreamAlias("receiveMoneyAgent")
	private String receiveMoneyAgent;
	
	@XStreamAlias("request")
	private VasRequest request;
	
	// Both agent values are plain strings stored as given, and either may be left null.
	@XStreamAlias("sendMoneyAgent")
	private String sendMoneyAgent;
	
	public VasRequest
	getRequest()
	{
		return this.request;
	}
	
	public void
	setRequest( VasRequest request )
	{
		this.request = request;
	}
	
	public CompanyId
	getCompanyId()
	{
		return this.companyId;
	}
	
	public void
	setCompanyId( CompanyId companyId )
	{
		this.companyId = companyId;
	}
	
	public String
	getSendMoneyAgent()
	{
		return this.sendMoneyAgent;
	}
	
	public void
	setSendMoneyAgent( String sendMoneyAgent )
	{
		this.sendMoneyAgent = sendMoneyAgent;
	}
	
	public String
	getReceiveMoneyAgent()
	{
		return this.receiveMoneyAgent;
	}
	
	public void
	setReceiveMoneyAgent( String receiveMoneyAgent )
	{
		this.receiveMoneyAgent = receiveMoneyAgent;
	}
}
