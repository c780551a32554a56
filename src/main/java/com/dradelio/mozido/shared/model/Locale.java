/*
 * Models a language and country pair that XStream maps to a Locale element. Both codes are stored
 * upper-cased, and the class converts to and from java.util.Locale for the default locale and for
 * display names. Display methods build a new java.util.Locale on each call, so both codes must be
 * set first.
 */
package com.dradelio.mozido.shared.model;

import com.dradelio.mozido.shared.xstream.XMLSequence;
import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.io.Serializable;

@XMLSequence({
        "languageCode",
        "countryCode"
})
@XStreamAlias("Locale")
public class Locale implements Serializable {

    private static final long serialVersionUID = 710726130103608052L;

    @XStreamAlias("Country")
    private String countryCode;
    @XStreamAlias("Code")
    private String languageCode;

    public Locale() {
    }

    // Takes the language first but sets the country first. Both setters throw NullPointerException
    // from toUpperCase when given null.
    public Locale(String languageCode, String countryCode) {
        setCountryCode(countryCode);
        setLanguageCode(languageCode);
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        // Upper-cases the code so that 'us' and 'US' are stored alike.
        this.countryCode = countryCode.toUpperCase();
    }

    public String getDisplayCountry() {
        return toStandardLocale(this).getDisplayCountry();
    }

    public String getDisplayCountry(Locale inLocale) {
        java.util.Locale inStandardLocale = toStandardLocale(inLocale);
        return toStandardLocale(this).getDisplayCountry(inStandardLocale);
    }

    public String getLanguageCode() {
        return languageCode;
    }

    public void setLanguageCode(String languageCode) {
        // The language is stored upper-case too, so 'en' becomes 'EN'; java.util.Locale
        // lower-cases it again when toStandardLocale builds one.
        this.languageCode = languageCode.toUpperCase();
    }

    public String getDisplayLanguage() {
        return toStandardLocale(this).getDisplayLanguage();
    }

    public String getDisplayLanguage(Locale inLocale) {
        java.util.Locale inStandardLocale = toStandardLocale(inLocale);
        return toStandardLocale(this).getDisplayLanguage(inStandardLocale);
    }

    public static Locale getDefault() {
        java.util.Locale standardLocale = java.util.Locale.getDefault();
        return fromStandardLocale(standardLocale);
    }

    // An instance made by the no-argument constructor has null codes, and java.util.Locale rejects
    // null arguments with NullPointerException.
    public static java.util.Locale toStandardLocale(Locale locale) {
        return new java.util.Locale(locale.getLanguageCode(), locale.getCountryCode());
    }

    // The country comes from getCountry, so it is the two-letter code; for example, US stays US.
    public static Locale fromStandardLocale(java.util.Locale locale) {
        return new Locale(locale.getLanguage(), locale.getCountry());
    }

}
