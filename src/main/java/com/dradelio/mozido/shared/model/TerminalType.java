/*
 * ROAM_PAY is the only constant. fromValue accepts exactly that name and throws
 * IllegalArgumentException for any other non-null string.
 */
package com.dradelio.mozido.shared.model;

import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("terminalType")
public enum TerminalType {
    ROAM_PAY;

    public String value() {
        return name();
    }

    public static TerminalType fromValue(String v) {
        return valueOf(v);
    }
}
