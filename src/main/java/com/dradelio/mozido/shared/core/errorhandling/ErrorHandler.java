package com.dradelio.mozido.shared.core.errorhandling;

import com.dradelio.mozido.shared.model.Locale;

import java.util.List;

/**
 * The Interface ErrorHandler.
 */
public interface ErrorHandler {

    /**
     * Gets the message by exception.
     * 
     * @param ex
     *            the ex
     * @param locale
     *            the locale
     * 
     * @return the message by exception
     */
    @Deprecated
    public String getMessageByException(String ex, Locale locale);

    /**
     * Gets the message by exception code.
     * 
     * @param exceptionCode
     *            the exception code
     * @param locale
     *            the locale
     * 
     * @return the message by exception code
     */
    public String getMessageByExceptionCode(String exceptionCode, Locale locale);

    /**
     * Reload properties.
     */
    public void reloadProperties();

	/**
	 * Splits ex into one error per ERROR_PATTERN match. ErrorHandlerImpl never returns an empty
	 * list: with no match it returns one error coded "default".
	 */
	public List<PlatformError> getPlatformErrorsByException(String ex, Locale locale);

}
