/*
 * Holds one error-mapping entry: a reference, a locale string and a version. All three are set
 * only by the constructor and read through getters.
 */
package com.dradelio.mozido.shared.core.errorhandling.descriptor;

public class ErrorMappingResource {
	
	private String reference;
	private String locale;
	private String version;
	
	/**
	 * When built by ErrorMappingHandler, the locale arrives already upper-cased.
	 */
	public ErrorMappingResource(String reference, String locale, String version)
	{
		this.reference = reference;
		this.locale = locale;
		this.version = version;
		
	}
	

	public String getReference()
	{
		return reference;
	}
	
	public String getLocaleString()
	{
		return locale;
	}
	
	public String getVersion()
	{
		return version;
	}
}
