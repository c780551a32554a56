/*
 * Keeps one ErrorMessages table per locale key and answers code lookups from it. reload builds the
 * new map aside and swaps it in with a single assignment at the end. It reuses tables whose
 * version is unchanged and downloads the rest as properties files.
 */
package com.dradelio.mozido.shared.core.errorhandling;

import android.util.Log;

import com.dradelio.mozido.shared.core.application.AppSettings;
import com.dradelio.mozido.shared.core.errorhandling.descriptor.ErrorMappingResource;
import com.dradelio.mozido.shared.core.errorhandling.util.ErrorHandlingUtils;
import com.dradelio.mozido.shared.model.Locale;

import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

public class ErrorMessagesData {

	private Map<String, ErrorMessages> errorsMap;
	
	public ErrorMessagesData() {
		errorsMap = Collections.unmodifiableMap(new HashMap<String, ErrorMessages>());
	}

	public void reload(String baseUrl, List<ErrorMappingResource> errorMappingResourceList){
		Map<String, ErrorMessages> newErrorsMap = new HashMap<String, ErrorMessages>();
		for(ErrorMappingResource errorMappingResource : errorMappingResourceList){
			String localeString = errorMappingResource.getLocaleString();
			
			// Cached tables are found by the descriptor's locale string; an equal version skips
			// the download.
			ErrorMessages errorMessages = this.errorsMap.get(localeString);
			
			try {
				if(errorMessages != null && errorMappingResource.getVersion().equals(errorMessages.getVersion())){
					newErrorsMap.put(localeString, errorMessages);
				}else{
					ErrorMessages map = downloadErrorMessagesMap(baseUrl, errorMappingResource);
					newErrorsMap.put(localeString, map);				
				}
				
			} catch (IOException e) {
				// A failed download leaves that locale out of the new map, even when an older
				// table existed for it.
				Log.e("ErrorMessagesData", String.format("Error loading from descriptor for localeString %s", localeString), e);
			} 
		}
		
		this.errorsMap = Collections.unmodifiableMap(newErrorsMap);
	}
	
	public String getUserErrorMessage(String errorCode, Locale userLocale) {
		// The key comes from the app's default language and country in AppSettings, upper-cased:
		// "es" and "mx" give "ES_MX", falling back to "ES" when no such table exists.
		String langCode = AppSettings.getDefaultLanguage().toUpperCase();
		String countryCode = AppSettings.getDefaultCountry().toUpperCase();
		ErrorMessages errorMessages = errorsMap.get(langCode + ErrorHandlingConfiguration.ADDRESS_PART_DIVIDER + countryCode);
		
		if(errorMessages == null){
			errorMessages = errorsMap.get(langCode);
		}
		return errorMessages == null? null : errorMessages.getUserErrorMessage(errorCode);
	}

	private ErrorMessages downloadErrorMessagesMap(String baseUrl, ErrorMappingResource errorMappingResource) throws IOException{
		String propertiesURL = errorMappingResource.getReference();
		
		// A reference without an http or https scheme is treated as relative and appended to
		// baseUrl as it stands.
		if(!propertiesURL.contains("http://") && !propertiesURL.contains("https://")){
			propertiesURL = baseUrl + propertiesURL;
		}
        
		if (baseUrl.contains("https")) {
			propertiesURL = propertiesURL.replace("http://", "https://");
		}
        
        Properties properties = ErrorHandlingUtils.loadPropertiesByURL(propertiesURL);
		
		return new ErrorMessages(properties, errorMappingResource.getVersion());
	}

	/**
	 * @return the errorsMap
	 */
	public Map<String, ErrorMessages> getErrorsMap() {
		// Wraps the already unmodifiable map again, so callers cannot change it.
		return Collections.unmodifiableMap(errorsMap);
	}
}
