/*
 * Holds the reply to a password change: XStream maps setPasswordResponse here and the nested
 * result element into setPasswordResult.
 */
package com.dradelio.mozido.shared.model.response;

import com.dradelio.mozido.shared.model.SetPasswordResult;
import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamInclude;

@XStreamAlias("setPasswordResponse")
@XStreamInclude({SetPasswordResult.class})
public final class SetPasswordResponse implements SoapResponse {

	// The child element name. If the reply lacks this element, the field stays null and the getter
	// returns null.
	@XStreamAlias("SetPasswordResultTO")
	private SetPasswordResult setPasswordResult;

	public SetPasswordResult getSetPasswordResult() {
		return setPasswordResult;
	}

	public void setSetPasswordResult(SetPasswordResult setPasswordResult) {
		this.setPasswordResult = setPasswordResult;
	}

}
