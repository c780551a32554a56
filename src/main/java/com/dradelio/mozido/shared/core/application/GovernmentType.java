/*
 * Maps the display labels of government ID types to constants and back.
 */
package com.dradelio.mozido.shared.core.application;

/**
 * Government ID types; unmatched values map to UNKNOWN, which keeps the raw value.
 */
public enum GovernmentType {
	DRIVERS_LICENSE("Drivers License"), 
	PASSPORT("Passport"), 
	NATIONAL_ID("National ID"),
	UNKNOWN("Unknown");

	GovernmentType(String type) {
		this.type = type;
	}

	public static GovernmentType toType(String name) {
		GovernmentType types = null;
		for (GovernmentType type : values()) {
			// A null name matches nothing and yields UNKNOWN; the label "Unknown" matches UNKNOWN
			// here and leaves unknownValue unchanged.
			if (type.type.equals(name)) {
				types = type;
				break;
			}
		}
		if (types == null) {
			types = UNKNOWN;
			// UNKNOWN is one shared constant, so each unmatched call overwrites what getType
			// returns for every holder.
			types.unknownValue = name;
		}
		return types;
	}
	
	public static GovernmentType getTypeByName(String name) {
		for (GovernmentType type : values()) {
			// Matches constant names such as PASSPORT, not labels; returns null when none matches.
			if (type.name().equals(name)) {
				return type;
			}
		}
		return null;
	}

	public String getType() {
		return this.equals(UNKNOWN) ? unknownValue : type;
	}

	String unknownValue;
	String type;
	
}
