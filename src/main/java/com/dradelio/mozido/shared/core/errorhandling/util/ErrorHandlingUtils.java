/*
 * Static helper that turns a URL string into a Properties table, reading the whole stream in one
 * call.
 */
package com.dradelio.mozido.shared.core.errorhandling.util;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Properties;

public final class ErrorHandlingUtils {

	private ErrorHandlingUtils() {
	}

	/**
	 * Downloads a properties file (plain GET) and loads it. Keys are error codes, values the
	 * messages.
	 * 
	 * @throws IOException
	 *             if the URL is malformed or cannot be read
	 */
	public static Properties loadPropertiesByURL(String url) throws IOException {
		Properties properties = new Properties();
		InputStream is = new URL(url).openStream();
		try {
			// Properties.load with an InputStream reads ISO 8859-1 with escapes.
			properties.load(is);
		} finally {
			// Closes the stream even when load throws, so a bad file leaves no connection open.
			is.close();
		}
		return properties;
	}
}
