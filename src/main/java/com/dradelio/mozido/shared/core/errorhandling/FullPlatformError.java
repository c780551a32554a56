/*
 * Subclass of PlatformError that adds four immutable string attributes set once in its
 * constructor, beside the inherited code.
 */
package com.dradelio.mozido.shared.core.errorhandling;

/**
 * An error with every attribute of the error body, returned when no message exists for its code.
 * The message is left unset: readers use the description, severity and source instead.
 */
public class FullPlatformError extends PlatformError {

	private final String description;

	private final String severity;

	private final String source;

	private final String foreignCode;

	public FullPlatformError(String code, String description, String severity, String source,
			String foreignCode) {
		// getMessage returns null for this error until setMessage is called on it.
		super(code, null);
		this.description = description;
		this.severity = severity;
		this.source = source;
		this.foreignCode = foreignCode;
	}

	public String getDescription() {
		return description;
	}

	public String getSeverity() {
		return severity;
	}

	public String getSource() {
		return source;
	}

	public String getForeignCode() {
		return foreignCode;
	}
}
