/*
 * Holds the reply to account registration: XStream maps the registerAccountResponse element here
 * and the nested result element into the result field, read through getResult.
 */
package com.dradelio.mozido.shared.model.response;

import com.dradelio.mozido.shared.model.RegisterAccountResult;
import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamInclude;

@XStreamAlias("registerAccountResponse")
@XStreamInclude({RegisterAccountResult.class})
public final class RegisterResponse implements SoapResponse {

	// The child element name. If the reply lacks this element, result stays null.
	@XStreamAlias("RegisterAccountResultTO")
	private RegisterAccountResult result;

	public RegisterAccountResult getResult() {
		return result;
	}

	public void setResult(RegisterAccountResult result) {
		this.result = result;
	}

}
