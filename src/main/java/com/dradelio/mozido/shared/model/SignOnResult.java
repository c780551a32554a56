/*
 * Holds the session token and the key and value traits returned by sign-on. XStream writes each
 * trait as a repeated traits element.
 */
package com.dradelio.mozido.shared.model;

import com.dradelio.mozido.shared.xstream.XMLSequence;
import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.io.Serializable;
import java.util.List;

@XMLSequence({"sessionToken", "traits"})
@XStreamAlias("SignOnResultTO")
public class SignOnResult extends LogObjectMade implements Serializable  {

	private static final long serialVersionUID = 2906391894359517011L;

	@XStreamAlias("SessionToken") private String sessionToken;
	@XStreamImplicit(itemFieldName="traits") private List<SignOnTrait> traits;
	
	public SignOnResult(){
		
	}

	public String getSessionToken() {
		return sessionToken;
	}

	public void setSessionToken(String sessionToken) {
		this.sessionToken = sessionToken;
	}

	public List<SignOnTrait> getTraits() {
		return traits;
	}
	
	// Returns the value of the first trait whose key matches while ignoring case, so ISTEMPORARY
	// matches isTemporary, or null if none matches. A null traits list, or a null key while traits
	// is non-empty, throws NullPointerException.
	public String getTraitValue(String key) {
		for( SignOnTrait t : traits ) {
			if (key.equalsIgnoreCase(t.getKey())) {
				return t.getValue();
			}
		}
		
		return null;
	}

	public void setTraits(List<SignOnTrait> traits) {
		this.traits = traits;
	}
}
