/*
 * Lists kinds of government ID and converts them to and from two text forms: a wire form that
 * fromString reads and toString writes, and a display form meant for people. The wire form
 * round-trips, so passing toString's output for any constant to fromString yields that same
 * constant. The display form differs for several constants and is not accepted by fromString.
 */
package com.dradelio.mozido.shared.model;

public enum GovIdType {
    /**
     * Returned by fromString for null or unmatched input, and written as an empty string by both
     * converters.
     */
    UNKNOWN,
    ALIEN_REGISTRATION,
    DRIVER_LICENSE,
    MATRICULA_CONSULAR,
    MEXICAN_VOTER_ID,
    OTHER,
    PASSPORT,
    SSN,
    STATE_ID,
    TAX_ID,
    US_MILITARY_ID,
    VISA_NUMBER;


    /**
     * Compares the input case-insensitively with each wire form and returns UNKNOWN for null or
     * anything else. For example, 'passport' gives PASSPORT, while 'Driver's License' gives
     * UNKNOWN because the expected text is 'Drivers License'. Spaces are not trimmed, so ' SSN'
     * also gives UNKNOWN.
     */
    public static GovIdType fromString(String string) {

        GovIdType type = UNKNOWN;

        if (string != null) {

            if (string.equalsIgnoreCase("Alien Registration")) {
                type = ALIEN_REGISTRATION;
            } else if (string.equalsIgnoreCase("Drivers License")) {
                type = DRIVER_LICENSE;
            } else if (string.equalsIgnoreCase("Matricular Consular")) {
                type = MATRICULA_CONSULAR;
            } else if (string.equalsIgnoreCase("Mexican Voter ID")) {
                type = MEXICAN_VOTER_ID;
            } else if (string.equalsIgnoreCase("Other")) {
                type = OTHER;
            } else if (string.equalsIgnoreCase("Passport")) {
                type = PASSPORT;
            } else if (string.equalsIgnoreCase("SSN")) {
                type = SSN;
            } else if (string.equalsIgnoreCase("State ID")) {
                type = STATE_ID;
            } else if (string.equalsIgnoreCase("TaxID")) {
                type = TAX_ID;
            } else if (string.equalsIgnoreCase("USMilitaryID")) {
                type = US_MILITARY_ID;
            } else if (string.equalsIgnoreCase("Visa Number")) {
                type = VISA_NUMBER;
            }
        }

        return type;
    }

    /**
     * Static overload that takes the constant as an argument. It does not replace the instance
     * toString, which still returns the constant name, such as DRIVER_LICENSE. Returns an empty
     * string for null or UNKNOWN.
     */
    public static String toString(GovIdType type) {

        String string = "";

        if (type != null) {

            if (type == ALIEN_REGISTRATION) {
                string = "Alien Registration";
            } else if (type == DRIVER_LICENSE) {
                string = "Drivers License";
            } else if (type == MATRICULA_CONSULAR) {
                string = "Matricular Consular";
            } else if (type == MEXICAN_VOTER_ID) {
                string = "Mexican Voter ID";
            } else if (type == OTHER) {
                string = "Other";
            } else if (type == PASSPORT) {
                string = "Passport";
            } else if (type == SSN) {
                string = "SSN";
            } else if (type == STATE_ID) {
                string = "State ID";
            } else if (type == TAX_ID) {
                string = "TaxID";
            } else if (type == US_MILITARY_ID) {
                string = "USMilitaryID";
            } else if (type == VISA_NUMBER) {
                string = "Visa Number";
            }
        }

        return string;
    }


    /**
     * Text for showing to users. It differs from the wire form for DRIVER_LICENSE,
     * MATRICULA_CONSULAR, SSN, TAX_ID and US_MILITARY_ID, so its output must not be passed to
     * fromString. For SSN it gives 'Social Security Number', which fromString reads as UNKNOWN.
     */
    public static String toDisplayString(GovIdType type) {

        String string = "";

        if (type != null) {

            if (type == ALIEN_REGISTRATION) {
                string = "Alien Registration";
            } else if (type == DRIVER_LICENSE) {
                string = "Driver's License";
            } else if (type == MATRICULA_CONSULAR) {
                string = "Matricula Consular";
            } else if (type == MEXICAN_VOTER_ID) {
                string = "Mexican Voter ID";
            } else if (type == OTHER) {
                string = "Other";
            } else if (type == PASSPORT) {
                string = "Passport";
            } else if (type == SSN) {
                string = "Social Security Number";
            } else if (type == STATE_ID) {
                string = "State ID";
            } else if (type == TAX_ID) {
                string = "Tax ID";
            } else if (type == US_MILITARY_ID) {
                string = "US Military ID";
            } else if (type == VISA_NUMBER) {
                string = "Visa Number";
            }
        }

        return string;
    }

}
