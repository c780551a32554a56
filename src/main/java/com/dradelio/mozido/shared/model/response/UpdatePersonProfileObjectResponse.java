/*
 * XStream maps the empty updatePersonProfileObjectResponse reply here; it carries no fields.
 */
package com.dradelio.mozido.shared.model.response;

import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("updatePersonProfileObjectResponse")
public final class UpdatePersonProfileObjectResponse implements SoapResponse {

}
