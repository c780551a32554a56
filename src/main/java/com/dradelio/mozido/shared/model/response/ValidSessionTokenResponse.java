/*
 * Holds the reply to a token validity check. The wrapper Boolean is null when no flag was set.
 */
package com.dradelio.mozido.shared.model.response;

import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("isValidTokenResponse")
public class ValidSessionTokenResponse implements SoapResponse {

	/**
	 * The child element has the same name as the root element.
	 */
	@XStreamAlias("isValidTokenResponse")
	private Boolean isValid;

	public Boolean getValid() {
		return isValid;
	}

	public void setValid(Boolean valid) {
		isValid = valid;
	}

}
