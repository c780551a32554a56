/*
 * Holds the reply to signing off: XStream maps signOffResponse here and the nested SignOffResultTO
 * element into signOffResult.
 */
package com.dradelio.mozido.shared.model.response;

import com.dradelio.mozido.shared.model.SignOffResult;
import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamInclude;

@XStreamAlias("signOffResponse")
@XStreamInclude({SignOffResult.class})
public class SignOffResponse implements SoapResponse {

	// If this element is absent, getSignOffResult returns null.
	@XStreamAlias("SignOffResultTO")
	private SignOffResult signOffResult;

	public SignOffResult getSignOffResult() {
		return signOffResult;
	}

	public void setSignOffResult(SignOffResult signOffResult) {
		this.signOffResult = signOffResult;
	}

}
