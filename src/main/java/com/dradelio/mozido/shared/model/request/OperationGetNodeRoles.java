/*
 * Request body for the getNodeRoles operation, holding a request header and a CompanyId that
 * XStream writes as the request and companyId elements, listed in that order by the sequence
 * annotation.
 */
package com.dradelio.mozido.shared.model.request;

import com.dradelio.mozido.shared.model.CompanyId;
import com.dradelio.mozido.shared.model.VasRequest;
import com.dradelio.mozido.shared.xstream.XMLSequence;
import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("getNodeRoles")
@XMLSequence({"request", "companyId"}) 
public final class OperationGetNodeRoles
implements SoapOperation{

	@XStreamAlias("request")
	private VasRequest request;
	@XStreamAlias("companyId")
	private CompanyId companyId;

	public VasRequest getRequest() {
		return request;
	}

	public void setRequest(VasRequest regRequest) {
		this.request = regRequest;
	}

	public CompanyId getCompanyId() {
		return companyId;
	}

	public void setCompanyId(CompanyId companyId) {
		this.companyId = companyId;
	}
}
