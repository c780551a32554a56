package com.dradelio.mozido.shared.util;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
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

            // The stream is read fully in chunks, then Base64-encoded once and appended.
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            bytes = new byte[4096];
            int count;
            while ((count = input.read(bytes)) != -1) {
                out.write(bytes, 0, count);
            }
            buffer = Base64.encodeToString(out.toByteArray(), Base64.DEFAULT);
            result.append(buffer);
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
