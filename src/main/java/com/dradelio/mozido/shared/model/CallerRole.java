/*
 * Enumerates caller roles, each carrying a lowercase text form that fromString matches against.
 */
package com.dradelio.mozido.shared.model;

public enum CallerRole {
	RECIPIENT("recipient"),
	SENDER("sender"),
	INTERMEDIATE("intermediate"),
	EXTERNAL("external"),
	UNKNOWN("unknown");

	private final String	text;

	private CallerRole(String text) {
		this.text = text;
	}

	public String getText() {
		return text;
	}

	/**
	 * Compares the text with each role's text ignoring case, so "Sender" gives SENDER; null or
	 * unmatched text gives UNKNOWN, never null.
	 */
	public static CallerRole fromString(String text) {
		if (text != null) {
			for (CallerRole callerRole : CallerRole.values()) {
				if (text.equalsIgnoreCase(callerRole.text)) {
					return callerRole;
				}
			}
		}
		return UNKNOWN;
	}
}
