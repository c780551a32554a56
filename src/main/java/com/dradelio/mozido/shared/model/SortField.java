/*
 * Names a field to sort on and its direction, mapped by XStream to sortFieldTO.
 */
package com.dradelio.mozido.shared.model;

import com.dradelio.mozido.shared.xstream.XMLSequence;
import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.io.Serializable;

@XMLSequence({"fieldName", "isAscending"})
@XStreamAlias("sortFieldTO")
public class SortField extends LogObjectMade implements Serializable {

	private static final long serialVersionUID = 8983816422105661293L;

	@XStreamAlias("fieldName") private String fieldName;
	// Because it is a Boolean, it may be null, and getAscending then returns null. Unboxing that
	// result to a boolean throws NullPointerException.
	@XStreamAlias("isAscending") private Boolean isAscending;

	public SortField(){

	}

	public String getFieldName() {
		return fieldName;
	}

	public void setFieldName(String fieldName) {
		this.fieldName = fieldName;
	}

	public Boolean getAscending() {
		return isAscending;
	}

	public void setAscending(Boolean ascending) {
		isAscending = ascending;
	}
}
