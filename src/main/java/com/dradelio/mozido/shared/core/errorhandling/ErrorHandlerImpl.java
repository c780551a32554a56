/*
 * Turns server error text into user-facing messages: a regex pulls error attributes out of the
 * text, a slice of the matched errors is chosen, and each code is translated through the
 * per-locale message tables held in ErrorMessagesData. Those tables stay empty until
 * reloadProperties downloads a descriptor named after the program id, parses it with SAX and hands
 * the mappings to ErrorMessagesData.reload. The string path joins messages with "; ".
 * getPlatformErrorsByException instead returns PlatformError objects and special-cases two payment
 * codes. Both paths fall back from the configured level range to the whole list, then to the
 * configured default message.
 */
package com.dradelio.mozido.shared.core.errorhandling;

import android.util.Log;

import com.dradelio.mozido.shared.R;
import com.dradelio.mozido.shared.core.application.AppSettings;
import com.dradelio.mozido.shared.core.errorhandling.descriptor.ErrorMappingHandler;
import com.dradelio.mozido.shared.core.errorhandling.descriptor.ErrorMappingResource;
import com.dradelio.mozido.shared.model.Locale;
import com.dradelio.mozido.shared.util.ContextHandler;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.SAXException;

/**
 * The Class ErrorHandlerImpl.
 */
public class ErrorHandlerImpl implements ErrorHandler {

	/**
	 * Supplies the level range, default message, base URL and ids; it is never reassigned.
	 */
	private final ErrorHandlingConfiguration configuration;
	
	/**
	 * Compiled once from ERROR_PATTERN; groups 1 to 5 capture the Source, Code, ForeignErrorCode,
	 * Severity and Description attribute values.
	 */
	private Pattern codePattern;
	
	/**
	 * Starts empty, so every lookup finds no message until reloadProperties succeeds.
	 */
	private ErrorMessagesData errorMessagesData;
	private static final String DIESTEL_FOREIGN_CODE_8 = "8";
	private static final String DIESTEL_FOREIGN_CODE_71 = "71";
	private static final String DIESTEL_FOREIGN_CODE_72 = "72";
	
	private static final String PAGO_ERROR_CODE_1001 = "PAGO1001";
	private static final String PAGO_ERROR_CODE_1002 = "PAGO1002";
	
	/**
	 * Static, so all instances share it; each constructor call puts the same three foreign-code
	 * entries again. It is read only for PAGO1002 errors.
	 */
	private static final Map<String, String> DIESTEL_ERRORS = new HashMap<String, String>();
	
	/**
	 * Instantiates a new error handler implementation.
	 * 
	 * @param config
	 *            the config
	 */
	public ErrorHandlerImpl(ErrorHandlingConfiguration config) {
		super();
		this.configuration = config;
		this.codePattern = Pattern.compile(ErrorHandlingConfiguration.ERROR_PATTERN);
		this.errorMessagesData = new ErrorMessagesData();
		// Reads Android string resources through ContextHandler.applicationContext, so that
		// context must be set before any handler is built.
		fillDiestelErrorMap();
	}

	@Override
	public String getMessageByException(String ex, Locale locale) {
		
		Matcher codeMather = codePattern.matcher(ex);
		
		List<String> errorCodeList = new ArrayList<String>();
		
		// find walks the non-overlapping matches in order, so a response with three error elements
		// yields three entries in document order.
		while(codeMather.find()) {
			// Group 1 is the Source attribute value; this list is what handleErrorCodes
			// translates.
			errorCodeList.add(codeMather.group(1));
		}
		
		// With no match at all, no lookup happens and the configured default message is returned.
		if(errorCodeList.size() == 0) {
			return getConfiguration().getDefaultErrorMessage();
		}

		return handleErrorCodes(errorCodeList, locale);
	}

	@Override
	public List<PlatformError> getPlatformErrorsByException(String ex,
			Locale locale) {
		
		Matcher codeMather = codePattern.matcher(ex);
					
		List<FullPlatformError> errorList = new ArrayList<FullPlatformError>();
		
		while(codeMather.find()) {
			// Keeps severity and source as well, so the untranslated error can be returned as is
			// later on.
			errorList.add(new FullPlatformError(codeMather.group(2)/*code*/, codeMather.group(5)/*description*/, codeMather.group(4)/*severity*/, codeMather.group(1)/*source*/, codeMather.group(3)/*foreignCode*/));
		}
		
		if(errorList.size() == 0) { // there are no errors in response
			return getDefaultPlatformErrors();
		}
		
		return handleErrorCodesWithPlatformError(errorList, locale);
	}

	private List<PlatformError> getDefaultPlatformErrors() {
		PlatformError defaultPlatformError = new PlatformError();
		defaultPlatformError.setMessage(getConfiguration().getDefaultErrorMessage());
		defaultPlatformError.setCode("default"); //It's source code name
		List<PlatformError> defaultErrors = new ArrayList<PlatformError>();
		defaultErrors.add(defaultPlatformError);
		return defaultErrors;
	}	

	@Override
	public String getMessageByExceptionCode(String exceptionCode, Locale locale) {
		
		List<String> errorCodeList = new ArrayList<String>();
		
		// With one element, any configured range other than 0..0 throws IndexOutOfBoundsException,
		// which handleErrorCodes catches before retrying over the whole list.
		errorCodeList.add(exceptionCode);
		
		return handleErrorCodes(errorCodeList, locale);
		
	}

	/**
	 * Handle error codes.
	 * 
	 * @param errorCodeList
	 *            the error code list
	 * @param locale
	 *            the locale
	 * 
	 * @return the string
	 */
	private String handleErrorCodes(List<String> errorCodeList, Locale locale) {

		String errorMessages = "";

		try {
			// The factory sets both levels to 0, so with codes [A, B, C] this pass translates only
			// A; if A has no message the result is "" and the next pass covers indices 0..2.
			errorMessages = getErrorMessagesBetweenLevels(errorCodeList, getConfiguration().getStartLevel(), getConfiguration().getEndLevel(), locale);
		} catch (IndexOutOfBoundsException exception) {
			// A range past the list end, e.g. 0..4 for two codes, lands here and leaves the result
			// empty, so the full-list pass runs.
			Log.w("ErrorHandlerImpl.handleErrorCodes", String.format("Cannot get codes from %d to %d. Try to load whole list", getConfiguration().getStartLevel(), getConfiguration().getEndLevel()));
		}

		if ("".equals(errorMessages)) {
			// Both callers pass a non-empty list, so this range is at least 0..0.
			errorMessages = getErrorMessagesBetweenLevels(errorCodeList, 0, errorCodeList.size() - 1, locale);
		}

		if ("".equals(errorMessages)) {
			errorMessages = getConfiguration().getDefaultErrorMessage();
		}

		return errorMessages;
	}
	
	private List<PlatformError> handleErrorCodesWithPlatformError(List<FullPlatformError> errorList, Locale locale) {

		List<PlatformError> errors = null;

		try {
			// Every error in range yields an entry (translated, raw or default), so the whole-list
			// pass runs only when the range throws or selects nothing.
			errors = getPlatformErrorsBetweenLevels(errorList, getConfiguration().getStartLevel(), getConfiguration().getEndLevel(), locale);
		} catch (IndexOutOfBoundsException exception) {
			Log.w("ErrorHandlerImpl.handleErrorCodes", String.format("Cannot get codes from %d to %d. Try to load whole list", getConfiguration().getStartLevel(), getConfiguration().getEndLevel()));
		}

		if (errors == null || errors.size() == 0) {
			errors = getPlatformErrorsBetweenLevels(errorList, 0, errorList.size() - 1, locale);
		}

		if (errors == null || errors.size() == 0) {
			errors = getDefaultPlatformErrors();
		}

		return errors;
	}
	
	@Override
	public void reloadProperties() {
		InputStream descriptorStream = null;
		try {
			descriptorStream = openDescription();

			List<ErrorMappingResource> mappings = parseDescriptorFile(descriptorStream);

			// Reached only when opening and parsing both succeed; on any failure the previously
			// loaded tables stay in place.
			getErrorMessagesData().reload(getConfiguration().getBaseUrl(), mappings);
		} catch (IOException e) {
			Log.e("ErrorHandlerImpl.reloadProperties", "IO exception while loading properties", e);
		} catch (ParserConfigurationException e) {
			Log.e("ErrorHandlerImpl.reloadProperties", "Error parsing descriptor", e);
		} catch (SAXException e) {
			Log.e("ErrorHandlerImpl.reloadProperties", "Error parsing descriptor", e);
		} catch (Exception e) {
			Log.e("ErrorHandlerImpl.reloadProperties", "Error while loading properties", e);
		} finally {
			if (descriptorStream != null) {
				try {
					descriptorStream.close();
				} catch (IOException e) {
					Log.e("ErrorHandlerImpl.reloadProperties", "error closing descriptorStream");
				}
			}
		}
	}

	private List<ErrorMappingResource> parseDescriptorFile(InputStream descriptorStream) throws ParserConfigurationException, SAXException, IOException{
		try {
			SAXParserFactory factory = SAXParserFactory.newInstance();
			SAXParser saxParser = factory.newSAXParser();
			
			ErrorMappingHandler descFileHandler = new ErrorMappingHandler();
			
			// ErrorMappingHandler gathers the mappings during parsing; they are read only after
			// parse returns.
			saxParser.parse(descriptorStream, descFileHandler);
			
			return descFileHandler.getMappings();
			
		} finally {
			descriptorStream.close();
		}
	}
	
	private InputStream openDescription() throws IOException {
		
		InputStream inputStream = null;
		String url = null;
		
		// An empty channel id skips this first attempt; any other value, including null, tries it.
		if (!"".equals(getConfiguration().getChannelId())) {
			try {
				// The URL is safeBaseURL + mnoId + ".desc"; base "a/b" with id "m" gives
				// "a/b/m.desc".
				url = safeBaseURL() + getConfiguration().getMnoId()
						+ ErrorHandlingConfiguration.DESC_EXTENSION;

				URL descriptionURL = new URL(url);
				inputStream = descriptionURL.openStream();
				return inputStream;
			} catch (IOException e) {
				// A failed first attempt is only logged; the attempt below builds its URL the same
				// way and lets its IOException reach reloadProperties.
				Log.w("ErrorHandlerImpl.openDescription", String.format("Can't load descriptor for channel from url: %s", url));
			}
		}
		
		url = safeBaseURL() + getConfiguration().getMnoId()
				+ ErrorHandlingConfiguration.DESC_EXTENSION;

		URL descriptionURL = new URL(url);
		inputStream = descriptionURL.openStream();
		
		return inputStream;
	}
	
	private String safeBaseURL(){
		String baseUrl = getConfiguration().getBaseUrl();
		// "x" becomes "x/" and "x/" is kept, so the mnoId always starts a new path segment.
		if(!baseUrl.endsWith("/")){
			baseUrl += "/";
		}
		
		return baseUrl;
	}
	
	private String getErrorMessage(String errorCode, Locale locale) {
		if(errorCode != null){
			String errorMessage = getErrorMessagesData().getUserErrorMessage(errorCode, locale);
			if(errorMessage != null){
				return errorMessage;
			} 
		}
		
		// Returns "" rather than null for a null code or a missing translation, so callers need
		// only the emptiness check.
		return "";
	}
	
	private String getErrorMessagesBetweenLevels(List<String> errorCodeList, Integer startIndex, Integer endIndex, Locale locale) {		
		StringBuilder stringBuilder = new StringBuilder();
		boolean showErrorMessage = true;
		// The end index is inclusive, so levels 0..0 select one element; indices past the list
		// throw IndexOutOfBoundsException for the caller to catch.
		for (String key : errorCodeList.subList(startIndex, endIndex + 1))
		{
			// Trace: messages "A", "", "C" give "A; C". The divider goes in before the second
			// entry, the empty message then turns showErrorMessage off, and so no second divider
			// comes before "C".
			if (stringBuilder.length() > 0 && showErrorMessage)
			{
				stringBuilder.append(ErrorHandlingConfiguration.ERROR_MESSAGE_DIVIDER);
			}

			String errorMessage = getErrorMessage(key, locale);
			if (errorMessage == null || errorMessage.trim().length() <= 0) {
				showErrorMessage = false;
			} 
			else {
				showErrorMessage = true;
			}

			if (showErrorMessage)
			{
				stringBuilder.append(errorMessage);
			}
		}
		return stringBuilder.toString();
	}
	
	private List<PlatformError> getPlatformErrorsBetweenLevels(List<FullPlatformError> errorList, Integer startIndex, Integer endIndex, Locale locale) {
		List<PlatformError> errors = new ArrayList<PlatformError>();
		for (FullPlatformError error : errorList.subList(startIndex, endIndex + 1)) {
			String errorCode = error.getCode();
			// PAGO1001 shows the server's own description, prefixed by the localized "code" label
			// and the foreign code, e.g. label + " 8: " + description.
			if (PAGO_ERROR_CODE_1001.equals(errorCode) ) {
				PlatformError platformError = new PlatformError(errorCode, ContextHandler.applicationContext.getString(R.string.code)+" "+error.getForeignCode()+": "+error.getDescription());
				errors.add(platformError);
			} 
			else if (PAGO_ERROR_CODE_1002.equals(errorCode) ) {
				// PAGO1002 replaces the description with a local string keyed by foreign code;
				// only codes 8, 71 and 72 have entries in the map.
				PlatformError platformError = new PlatformError(errorCode, ContextHandler.applicationContext.getString(R.string.code)+" "+error.getForeignCode()+": "+DIESTEL_ERRORS.get(error.getForeignCode()));
				errors.add(platformError);				
			} 
			else {
				String errorMessage = getErrorMessage(errorCode, locale);
				if (errorMessage == null || errorMessage.trim().length() <= 0) {
					// When mail-for-translate is on, the untranslated FullPlatformError is
					// returned unchanged, keeping its source, severity and server description.
					if(AppSettings.isEnableSendingMailForTranslate()){
						errors.add(error);
					}else{
						//Using program default message
						errors.add(new PlatformError(errorCode, getConfiguration().getDefaultErrorMessage()));
					}	
				}else{					
					errors.add(new PlatformError(errorCode, errorMessage));
				}
			}
		}

		return errors;
	}
	

	/**
	 * Gets the configuration.
	 * 
	 * @return the configuration
	 */
	protected ErrorHandlingConfiguration getConfiguration() {
		return configuration;
	}

	public ErrorMessagesData getErrorMessagesData() {
		return errorMessagesData;
	}
	
	private void fillDiestelErrorMap(){
		DIESTEL_ERRORS.put(DIESTEL_FOREIGN_CODE_8, ContextHandler.applicationContext.getString(R.string.diestel_error_pago1002_code_8));
		DIESTEL_ERRORS.put(DIESTEL_FOREIGN_CODE_71, ContextHandler.applicationContext.getString(R.string.diestel_error_pago1002_code_71));
		DIESTEL_ERRORS.put(DIESTEL_FOREIGN_CODE_72, ContextHandler.applicationContext.getString(R.string.diestel_error_pago1002_code_72));				
	}
}
