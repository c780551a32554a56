/*
 * Lists verification kinds; the alias cardVerificationTypeEnum names the type, while each value is
 * written by its constant name.
 */
package com.dradelio.mozido.shared.model;

import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias(value = "cardVerificationTypeEnum")
public enum CardVerificationType {
	CVV,
	PIN,
	SIGNATURE;
}
