/*
 * Pairs a country code with an integer offset, which XStream writes as TimeOffsetTO with Country
 * and Offset children. It can be built empty and filled by setters, or built whole by the
 * two-argument constructor.
 */
package com.dradelio.mozido.shared.model;

import com.dradelio.mozido.shared.xstream.XMLSequence;
import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.io.Serializable;

@XMLSequence({"countryCode", "offset"})
@XStreamAlias("TimeOffsetTO")
public class TimeOffset implements Serializable {
	
	private static final long serialVersionUID = 3358713546524613882L;
	
	@XStreamAlias("Country") private String countryCode;
    // This is a primitive int, so an object built without a value reads as 0, not null.
    @XStreamAlias("Offset") private int offset;
    
    public TimeOffset(){
    	
    }
    
    public TimeOffset(String countryCode, int offset){
    	this.countryCode = countryCode;
    	this.offset = offset;
    }
    
	public String getCountryCode() {
		return countryCode;
	}
	
	public void setCountryCode(String countryCode) {
		this.countryCode = countryCode;
	}
	
	public int getOffset() {
		return offset;
	}
	
	public void setOffset(int offset) {
		this.offset = offset;
	}	
}
