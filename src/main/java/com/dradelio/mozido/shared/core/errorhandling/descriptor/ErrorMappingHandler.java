/*
 * Collects error-mapping entries from an XML document during a SAX parse. startDocument starts a
 * fresh list. After that, each "resource" element whose type attribute is "ErrorMapping" becomes
 * an ErrorMappingResource, and getMappings returns the list once parsing ends.
 */
package com.dradelio.mozido.shared.core.errorhandling.descriptor;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

public class ErrorMappingHandler extends DefaultHandler {
	
	 private static final String RESOURCE_ELEMENT_NAME = "resource";
	    
	    private static final String ATTRIBUTE_TYPE = "type";
	    private static final String ATTRIBUTE_REF = "ref";
	    private static final String ATTRIBUTE_LOCALE = "locale";
	    private static final String ATTRIBUTE_VERSION = "version";
	    
	    private static final String TYPE_ERROR_MAPPING = "ErrorMapping";
	    
	    /**
	     * Stays null until startDocument runs, so getMappings returns null if it is called before
	     * a parse starts.
	     */
	    private List<ErrorMappingResource> mappings;
	    
	    public List<ErrorMappingResource> getMappings() {
	        return mappings;
	    }
	    
	    @Override
	    public void startDocument() {
	        mappings = new ArrayList<ErrorMappingResource>();
	    }
	    
	    @Override
	    public void startElement(String uri, String localName, String qName, Attributes attrs) {
	        
	        // Matches on the qualified name only; uri and localName are ignored.
	        if (qName.equals(RESOURCE_ELEMENT_NAME)) {
	        	
	            if (TYPE_ERROR_MAPPING.equals(attrs.getValue(ATTRIBUTE_TYPE))) {
	                // The locale is upper-cased, so "en_us" is stored as "EN_US". The ref and
	                // version values are passed through unchanged.
	                mappings.add(
	                        new ErrorMappingResource(
	                                attrs.getValue(ATTRIBUTE_REF),
	                                attrs.getValue(ATTRIBUTE_LOCALE).toUpperCase(),
	                                attrs.getValue(ATTRIBUTE_VERSION)));
	            }
	        }
	    }
	}
