/*
 * Holds one locale's translations as a read-only map from error code to message, plus the version
 * string that ErrorMessagesData compares to decide whether an earlier download can be reused.
 */
package com.dradelio.mozido.shared.core.errorhandling;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

public class ErrorMessages {
	private String version;
	private Map<String, String> errorsMap;
	
	public ErrorMessages() {
		errorsMap = Collections.unmodifiableMap(new HashMap<String, String>());
	}
	
	public ErrorMessages(Properties properties, String version) {
		this.errorsMap = Collections.unmodifiableMap((Map) properties);
		this.version = version;
	}

	public String getVersion() {
		return version;
	}

	public String getUserErrorMessage(String errorCode) {
		// Returns null for a code with no entry.
		return errorsMap.get(errorCode);
	}
}
