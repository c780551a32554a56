/*
 * Lists four category constants, aliased for XStream as category and written by constant name.
 */
package com.dradelio.mozido.shared.model;

import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias(value = "category")
public enum Category {
	OPERATOR_CONFIG, TRIGGERS, TIMERS, LOGGING
}
