/*
 * Holds the reply to signing on: XStream maps signOnResponse here and the nested SignOnResultTO
 * element into signOnResult.
 */
package com.dradelio.mozido.shared.model.response;

import com.dradelio.mozido.shared.model.SignOnResult;
import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamInclude;

@XStreamAlias("signOnResponse")
@XStreamInclude({SignOnResult.class})
public class SignOnResponse implements SoapResponse {

	// If this element is absent, getSignOnResult returns null.
	@XStreamAlias("SignOnResultTO")
	private SignOnResult signOnResult;

	public SignOnResult getSignOnResult() {
		return signOnResult;
	}

	public void setSignOnResult(SignOnResult signOnResult) {
		this.signOnResult = signOnResult;
	}

}
