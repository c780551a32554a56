package com.dradelio.mozido.shared.core.errorhandling;

/**
 * Each instance builds its own ErrorHandlerImpl, whose messages stay empty until reloadProperties
 * is called.
 */
public class ErrorHandlingFacade {

	private ErrorHandler errorHandler;

	/**
	 * Instantiates a new error handling facade.
	 * 
	 */
	public ErrorHandlingFacade(ErrorHandlingConfiguration errorConfiguration)  {
		errorHandler = new ErrorHandlerImpl(errorConfiguration);
	}

	/**
	 * Gets the error handler.
	 * 
	 * @return the error handler
	 */
	public ErrorHandler getErrorHandler() {
		return errorHandler;
	}

}
