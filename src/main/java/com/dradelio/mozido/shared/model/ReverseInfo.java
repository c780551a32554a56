/*
 * Describes the reversal of a transaction by pairing a ReverseReason with a date, mapped by
 * XStream to ReverseInfoTO. ReverseReason is listed in XStreamInclude so its annotations are read
 * as well.
 */
package com.dradelio.mozido.shared.model;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamInclude;

import java.io.Serializable;
import java.util.Date;

@XStreamAlias("ReverseInfoTO")
@XStreamInclude(value = {ReverseReason.class})
public class ReverseInfo extends LogObjectMade implements Serializable {

	private static final long serialVersionUID = 2973148481843329389L;
	
	@XStreamAlias("ReverseReasonTO") private ReverseReason reverseReason;
    // The field is named reasonDate, but its XML element is ReverseDate.
    @XStreamAlias("ReverseDate") private Date reasonDate;
	
    public ReverseInfo(){
    	
    }

	public ReverseReason getReverseReason() {
		return reverseReason;
	}

	public void setReverseReason(ReverseReason reverseReason) {
		this.reverseReason = reverseReason;
	}

	public Date getReasonDate() {
		return reasonDate;
	}

	public void setReasonDate(Date reasonDate) {
		this.reasonDate = reasonDate;
	}
}
