/*
 * Lists card networks plus an UNKNOWN constant, with no XStream alias and no parsing method of its
 * own.
 */
package com.dradelio.mozido.shared.model;

public enum CardType {
	VISA,
	MASTER_CARD,
	AMERICAN_EXPRESS,
	DINERS_CLUB,
	DISCOVER,
	JCB,
	UNKNOWN
}
