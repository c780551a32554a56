/*
 * Three redeem sources, with the enum's XML element named redeemSourceTO.
 */
package com.dradelio.mozido.shared.model;

import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("redeemSourceTO")
public enum RedeemSource {
	CVV, PIN, SIGNATURE;
}
