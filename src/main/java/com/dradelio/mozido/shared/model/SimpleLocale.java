/*
 * Holds a locale as a code string and a country string, which XStream writes as a Locale element
 * with Code and Country children. The fields are protected, so subclasses can read them directly.
 */
package com.dradelio.mozido.shared.model;

import com.dradelio.mozido.shared.xstream.XMLSequence;
import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.io.Serializable;

@XMLSequence({"code", "country"})
@XStreamAlias("Locale")
public class SimpleLocale implements Serializable {

    @XStreamAlias("Code")
    protected String code;

    @XStreamAlias("Country")
    protected String country;


    public SimpleLocale(){

    }

    public String getCode() {
        return code;
    }

    public void setCode(String value) {
        this.code = value;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String value) {
        this.country = value;
    }
}
