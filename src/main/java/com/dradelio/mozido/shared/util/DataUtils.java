package com.dradelio.mozido.shared.util;

import com.dradelio.mozido.shared.core.application.AppSettings;
import com.dradelio.mozido.shared.model.CredentialType;

/**
 * Utility class.
 */
public final class DataUtils {

    private DataUtils() {

        // Empty constructor to prevent instances.
    }

    /**
     * Return full mobile phone number with the configured prefix.
     * 
     * @param rawValue
     *            String phone number
     * @return String full phone number
     */
    public static String getFullPhoneNumber(final String rawValue) {

        if ((rawValue != null)
                && (CredentialType.typeFromUserId(rawValue) == CredentialType.MobilePhone)) {
            final String phonePrefix = AppSettings.getPhoneNumberPrefix();

            if (phonePrefix != null && !"".equals(phonePrefix)) {
                // Takes just enough leading prefix characters to reach prefix length plus
                // configured length. With prefix "+1" and length 10, a 10-character number gets
                // "+1" and an 11-character one gets only "+".
                final int endIndex = AppSettings.getPhoneNumberLength() + phonePrefix.length()
                        - rawValue.length();
                final String prefix = phonePrefix.substring(0, endIndex);
                return prefix + rawValue;
            }
        }
        return rawValue;
    }

    /**
     * Return short mobile phone number without the configured prefix.
     * 
     * @param rawValue
     *            String full phone number
     * @return String short phone number
     */
    public static String getShortPhoneNumber(final String rawValue) {

        String phone = rawValue;
        if (CredentialType.typeFromUserId(phone) == CredentialType.MobilePhone) {

            // Keeps the last configured-length characters, so with length 10 a 12-character number
            // keeps its last 10. Shorter numbers pass through unchanged.
            final int phoneLength = AppSettings.getPhoneNumberLength();

            if (phone.length() > phoneLength) {
                phone = phone.substring(phone.length() - phoneLength);
            }
        }

        return phone;
    }
}
