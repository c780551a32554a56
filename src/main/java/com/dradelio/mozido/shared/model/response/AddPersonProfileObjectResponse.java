package com.dradelio.mozido.shared.model.response;

import com.thoughtworks.xstream.annotations.XStreamAlias;

/**
 * No fields; the class only binds this response element to a type. A non-null instance means the
 * object was added.
 */
@XStreamAlias("addPersonProfileObjectResponse")
public final class AddPersonProfileObjectResponse implements SoapResponse {
}
