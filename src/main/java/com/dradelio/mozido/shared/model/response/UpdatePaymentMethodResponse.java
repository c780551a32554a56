/*
 * XStream maps the empty updatePaymentMethodResponse reply here; it carries no fields.
 */
package com.dradelio.mozido.shared.model.response;

import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("updatePaymentMethodResponse")
public class UpdatePaymentMethodResponse implements SoapResponse {

}
