package com.dradelio.mozido.shared.core.errorhandling;

import com.dradelio.mozido.shared.core.application.AppSettings;

/**
 * A factory for creating ErrorConfiguration objects.
 */
public final class ErrorConfigurationFactory {

	private static final String DEFAULT_ERROR_MESSAGE = "A system error has occurred (default)";

	/**
	 * Instantiates a new error configuration factory.
	 */
	private ErrorConfigurationFactory() {
	}
	
	/**
	 * Gets the configuration on properties.
	 * 
	 * @return the configuration on properties
	 */
	public static ErrorHandlingConfiguration getConfigurationOnProperties() {
        
		// start index
		Integer startLevel = null;
		// end index
		Integer endLevel = null;
		// default error message
		String defaultErrorMessage = null;
		
		// Both levels are fixed at 0, so handlers first try only the first matched error. An empty
		// result there makes them retry over the whole list.
		try {
			startLevel = 0;
			endLevel = 0;
		} catch (NumberFormatException nfe) {
			startLevel = null;
		}

		defaultErrorMessage = DEFAULT_ERROR_MESSAGE;
				
		// openDescription builds the descriptor URL from baseUrl and mnoId. An empty channelId
		// skips its first logged attempt.
		String baseUrl = AppSettings.getErrorDescriptorUrl();
		String mnoId = AppSettings.getErrorProgramId();
		String channelId = AppSettings.getErrorChannelId();
		
		return new ErrorHandlingConfiguration(startLevel, endLevel, defaultErrorMessage, baseUrl, mnoId, channelId);
	}

}
