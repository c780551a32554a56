/*
 * Mutable error value holding a code and a message, both nullable strings.
 */
package com.dradelio.mozido.shared.core.errorhandling;

/**
 * One error reported by the platform: its code (the Code attribute of the error body, or
 * "default") and the user-facing message for it.
 */
public class PlatformError {

	private String code;

	private String message;

	/**
	 * Leaves code and message null, for filling through the setters.
	 */
	public PlatformError() {
		super();
	}

	public PlatformError(String code, String message) {
		super();
		this.code = code;
		this.message = message;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}
}
