/*
 * Holds the reply to a PIN change: XStream maps setPINResponse here and the nested result element
 * into setPinResult.
 */
package com.dradelio.mozido.shared.model.response;

import com.dradelio.mozido.shared.model.SetPinResult;
import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamInclude;

/**
 * The XML names spell PIN in capitals, while the Java names use Pin.
 */
@XStreamAlias("setPINResponse")
@XStreamInclude({SetPinResult.class})
public final class SetPinResponse implements SoapResponse {

	@XStreamAlias("SetPINResultTO")
	private SetPinResult setPinResult;

	public SetPinResult getSetPinResult() {
		return setPinResult;
	}

	public void setSetPinResult(SetPinResult setPinResult) {
		this.setPinResult = setPinResult;
	}

}
