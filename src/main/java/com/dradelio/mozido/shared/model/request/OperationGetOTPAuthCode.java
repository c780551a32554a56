/*
 * Request body for the getOTPAuthCode operation: a request header, a Money cap, an
 * hours-to-expiration count, a money container ID and a PIN, each mapped to an XML element by
 * XStream.
 */
package com.dradelio.mozido.shared.model.request;

import com.dradelio.mozido.shared.model.Money;
import com.dradelio.mozido.shared.model.VasRequest;
import com.dradelio.mozido.shared.xstream.XMLSequence;
import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamInclude;

/**
 * The sequence annotation lists hoursToExpiration before moneyContainerId, the reverse of their
 * declaration order below.
 */
@XStreamAlias("getOTPAuthCode")
@XStreamInclude({VasRequest.class})
@XMLSequence({"request", "maxAllowedAmount", "hoursToExpiration", 
	"moneyContainerId","pin"})
public final class OperationGetOTPAuthCode
implements SoapOperation{

	@XStreamAlias("request")
	private VasRequest request;
	@XStreamAlias("maxAllowedAmount")
	private Money maxAllowedAmount ;
	@XStreamAlias("moneyContainerId")
	private String moneyContainerId;
	@XStreamAlias("hoursToExpiration")
	private Integer hoursToExpiration;
	// Written as the upper-case PIN element; the value is held as a plain String and serialized as
	// is.
	@XStreamAlias("PIN")
	private String pin;
	
	public VasRequest getRequest() {
		return request;
	}
	public void setRequest(VasRequest request) {
		this.request = request;
	}
	public Money getMaxAllowedAmount() {
		return maxAllowedAmount;
	}
	public void setMaxAllowedAmount(Money maxAllowedAmount) {
		this.maxAllowedAmount = maxAllowedAmount;
	}
	public String getMoneyContainerId() {
		return moneyContainerId;
	}
	public void setMoneyContainerId(String moneyContainerId) {
		this.moneyContainerId = moneyContainerId;
	}
	public Integer getHoursToExpiration() {
		return hoursToExpiration;
	}
	public void setHoursToExpiration(Integer hoursToExpiration) {
		this.hoursToExpiration = hoursToExpiration;
	}
	public String getPin() {
		return pin;
	}
	public void setPin(String pin) {
		this.pin = pin;
	}
}
