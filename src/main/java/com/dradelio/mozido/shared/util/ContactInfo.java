/*
 * Mutable holder for a recipient's first name, last name and mobile phone, with isValid as the
 * single check that all three carry text.
 */
package com.dradelio.mozido.shared.util;

/**
 * Name and phone of a recipient, picked from the contacts (ContactInfoTask) or typed in.
 */
public class ContactInfo {

    private String firstName;

    private String lastName;

    private String mobilePhone;

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getMobilePhone() {
        return mobilePhone;
    }

    public void setMobilePhone(String mobilePhone) {
        this.mobilePhone = mobilePhone;
    }

    /**
     * True when first name, last name and mobile phone are all set and not blank. A contact
     * without a name or a phone row is not valid.
     */
    public boolean isValid() {
        // Short-circuits at the first unset value; for example, a null last name returns false
        // without looking at the phone.
        return isSet(firstName) && isSet(lastName) && isSet(mobilePhone);
    }

    private static boolean isSet(String value) {
        // Blank counts as unset: "   " trims to length 0, so it gives false, just like null.
        return value != null && value.trim().length() > 0;
    }
}
