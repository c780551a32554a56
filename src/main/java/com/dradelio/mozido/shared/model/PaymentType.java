/*
 * Enum of three constants; name() and valueOf use this exact mixed case.
 */
package com.dradelio.mozido.shared.model;

public enum PaymentType {
	Cash, 
	Debit, 
	Check;
}
