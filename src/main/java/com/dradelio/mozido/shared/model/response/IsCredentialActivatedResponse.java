package com.dradelio.mozido.shared.model.response;

import com.thoughtworks.xstream.annotations.XStreamAlias;

/**
 * No fields; the class only binds this response element to a type.
 */
@XStreamAlias("isCredentialActivatedResponse")
public final class IsCredentialActivatedResponse implements SoapResponse {
}
