/*
 * Builds the getAccountsByCriteria request: a VasRequest, an operator id, any number of Criterion
 * entries and optional from and to bounds, written by XStream in the XMLSequence order. Callers
 * add criteria through getCriteria(), which creates the list when needed.
 */
package com.dradelio.mozido.shared.model.request;

import com.dradelio.mozido.shared.model.Criterion;
import com.dradelio.mozido.shared.model.VasRequest;
import com.dradelio.mozido.shared.xstream.XMLSequence;
import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.ArrayList;
import java.util.List;

/**
 * Entries are field names, each written under the same XML name as its field. Criteria go out as
 * repeated criteria elements with no wrapper.
 */
@XMLSequence({ "request", "operatorId", "criteria", "from", "to" })
@XStreamAlias("getAccountsByCriteria")
public final class OperationGetAccountsByCriteria implements SoapOperation
{
	@XStreamAlias("request")
	private VasRequest request;
	@XStreamAlias("operatorId")
	private String operatorId;
	@XStreamImplicit(itemFieldName = "criteria")
	private List<Criterion> criteria;
	// Boxed so that a null bound is left out of the XML rather than sent as 0.
	@XStreamAlias("from")
	private Integer from;
	@XStreamAlias("to")
	private Integer to;

	public VasRequest getRequest()
	{
		return request;
	}

	public void setRequest(VasRequest request)
	{
		this.request = request;
	}

	public String getOperatorId()
	{
		return operatorId;
	}

	public void setOperatorId(String operatorId)
	{
		this.operatorId = operatorId;
	}

	/**
	 * Never returns null. An empty list is stored on the first call.
	 */
	public List<Criterion> getCriteria()
	{
		// A null list, from setCriteria(null) or because no call has been made yet, becomes an
		// empty stored list, so getCriteria().add(c) always keeps c. If no criteria are added, the
		// empty implicit list writes no criteria element.
		if (criteria == null)
		{
			criteria = new ArrayList<Criterion>();
		}
		return criteria;
	}

	// Stores the caller's list itself, so later changes the caller makes to that list show up in
	// the request.
	public void setCriteria(List<Criterion> criteria)
	{
		this.criteria = criteria;
	}

	public Integer getFrom()
	{
		return from;
	}

	public void setFrom(Integer from)
	{
		this.from = from;
	}

	public Integer getTo()
	{
		return to;
	}

	public void setTo(Integer to)
	{
		this.to = to;
	}
}
