/*
 * Holds the reply to a locale change: XStream maps setLocaleResponse here and the nested result
 * element into setLocaleResult.
 */
package com.dradelio.mozido.shared.model.response;

import com.dradelio.mozido.shared.model.SetLocaleResult;
import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamInclude;

/**
 * XStreamInclude makes XStream also process the annotations of SetLocaleResult when it reads this
 * class.
 */
@XStreamAlias("setLocaleResponse")
@XStreamInclude({SetLocaleResult.class})
public final class SetLocaleResponse implements SoapResponse {

	@XStreamAlias("SetLocaleResultTO")
	private SetLocaleResult setLocaleResult;

	public SetLocaleResult getSetLocaleResult() {
		return setLocaleResult;
	}

	public void setSetLocaleResult(SetLocaleResult setLocaleResult) {
		this.setLocaleResult = setLocaleResult;
	}

}
