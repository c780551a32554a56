package com.dradelio.mozido.shared.core.errorhandling;

/**
 * Holds the settings ErrorHandlerImpl reads; no method here changes them after construction.
 * ERROR_PATTERN needs a leading space and the five attributes in this exact order. Their values
 * are double-quoted and contain no quote.
 */
public class ErrorHandlingConfiguration {

	/**
	 * The Constant ERROR_MESSAGE_DIVIDER.
	 */
	public static final String ERROR_MESSAGE_DIVIDER = "; ";
	
	/**
	 * The Constant ERROR_PATTERN.
	 */
	public static final String ERROR_PATTERN = " Source=\"([^\"]*)\" Code=\"([^\"]*)\" ForeignErrorCode=\"([^\"]*)\" Severity=\"([^\"]*)\" Description=\"([^\"]*)\"";
		
	/** The Constant SESSION_KEY_FOR_LOCALE. */
	public static final String SESSION_KEY_FOR_LOCALE = "accountLocale";

	/** The Constant ADDRESS_PART_DIVIDER. */
	public static final String ADDRESS_PART_DIVIDER = "_";

	/** The Constant DESC_EXTENSION. */
	public static final String DESC_EXTENSION = ".desc";

	/**
	 * Inclusive start index into the matched errors. Values outside the list make handlers fall
	 * back to all errors.
	 */
	private Integer startLevel;

	/**
	 * Inclusive end index; 0 together with startLevel 0 selects just the first error.
	 */
	private Integer endLevel;

	private String defaultErrorMessage;

	private String baseUrl;

	private String mnoId;

	/**
	 * An empty channelId makes openDescription try the descriptor URL only once.
	 */
	private String channelId;

	
	/**
	 * Instantiates a new error configuration.
	 * 
	 * @param startLevel
	 *            the start level
	 * @param endLevel
	 *            the end level
	 * @param defaultErrorMessage
	 *            the default error message
	 * 
	 * @param baseUrl
	 *            the base url
	 * @param mnoId
	 *            the mno id
	 * @param channelId
	 *            the channel id
	 */
	public ErrorHandlingConfiguration(Integer startLevel, Integer endLevel, String defaultErrorMessage, String baseUrl, String mnoId, String channelId) {
		super();
		this.startLevel = startLevel;
		this.endLevel = endLevel;
		this.defaultErrorMessage = defaultErrorMessage;
		this.baseUrl = baseUrl;
		this.mnoId = mnoId;
		this.channelId = channelId;
		
		validate();
	}

	/**
	 * Gets the start level.
	 * 
	 * @return the start level
	 */
	public Integer getStartLevel() {
		return startLevel;
	}

	/**
	 * Gets the end level.
	 * 
	 * @return the end level
	 */
	public Integer getEndLevel() {
		return endLevel;
	}

	/**
	 * Gets the default error message.
	 * 
	 * @return the default error message
	 */
	public String getDefaultErrorMessage() {
		return defaultErrorMessage;
	}

	public String getBaseUrl() {
		return baseUrl;
	}

	public String getMnoId() {
		return mnoId;
	}

	public String getChannelId() {
		return channelId;
	}

	/**
	 * Validate (performs no checks).
	 */
	private void validate() {
	}

}
