package com.dradelio.mozido.shared.model.request;

/**
 * All basic SOAP operations should implement this interface
 * 
 */
public interface SoapOperation
{

}
