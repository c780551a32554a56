package com.dradelio.mozido.agent.util.paybill.message;

/**
 * Constants collection of CDATA element.
 */
public final class CDATAConstants {

    /**
     * Starts CDATA element.
     */
    public static final String CDATA_START = "<![CDATA[";

    /**
     * NewLine sign inside CDATA element.
     */
    public static final String NEW_LINE = "<br>";

    /**
     * Escaped form of the NewLine sign.
     */
    public static final String ESCAPED_NEW_LINE = "&lt;br&gt;";

    /**
     * Finishes CDATA element.
     */

    public static final String CDATA_FINISH = "]]>";

    /**
     * Horizontal rule markup; the receipt email appends it after a line break to separate blocks
     * of fields.
     */
    public static final String WIDE_LINE = "<hr>";

    private CDATAConstants() { }
}
