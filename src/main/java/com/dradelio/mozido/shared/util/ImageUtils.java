package com.dradelio.mozido.shared.util;

import android.util.Base64;

import java.io.InputStream;

/**
 * Utility class for operations at images.
 */
public final class ImageUtils {

    private ImageUtils() {

        // Empty constructor to prevent instances.
    }

    /**
     * Convert file content into string representation.
     * 
     * @param input
     */
    public static String getFileData(final InputStream input) {

        StringBuffer result = new StringBuffer();
        String buffer;
        byte[] bytes;

        try {

            // The buffer is sized by available(). Each read is Base64-encoded on its own and
            // appended in order.
            bytes = new byte[input.available()];
            while (input.read(bytes) != -1) {
                buffer = Base64.encodeToString(bytes, Base64.DEFAULT);
                result.append(buffer);
            }
        } catch (Exception ex) {
            result.append("");
        }

        return result.toString();
    }

    /**
     * Convert file content into string representation.
     * 
     * @param bytes
     */
    public static String getFileData(final byte[] bytes) {

        StringBuffer result = new StringBuffer();
        String buffer;

        try {
            // Encodes the whole array at once, and DEFAULT inserts line breaks. Any exception
            // yields an empty string.
            buffer = Base64.encodeToString(bytes, Base64.DEFAULT);
            result.append(buffer);
        } catch (Exception ex) {
            result.append("");
        }

        return result.toString();

    }

}
