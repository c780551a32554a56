/*
 * Holds the reply to validating a bill payment: XStream maps validateBillPaymentResponse here and
 * the nested result element into result.
 */
package com.dradelio.mozido.shared.model.response;

import com.dradelio.mozido.shared.model.ValidateBillPaymentResult;
import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("validateBillPaymentResponse")
public final class ValidateBillPaymentResponse implements SoapResponse {

	/**
	 * The child element name. If the reply omits this element, getResult returns null.
	 */
	@XStreamAlias("ValidateBillPaymentResultTO")
	private ValidateBillPaymentResult result;

	public ValidateBillPaymentResult getResult() {
		return result;
	}

	public void setResult(ValidateBillPaymentResult result) {
		this.result = result;
	}

}
