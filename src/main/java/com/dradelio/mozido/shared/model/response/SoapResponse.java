/*
 * Marker with no methods that the response classes implement so they share one type.
 */
package com.dradelio.mozido.shared.model.response;

public interface SoapResponse {

}
