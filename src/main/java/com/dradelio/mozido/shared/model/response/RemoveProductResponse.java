/*
 * XStream maps the empty removeProductResponse reply here; it carries no fields.
 */
package com.dradelio.mozido.shared.model.response;

import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("removeProductResponse")
public final class RemoveProductResponse implements SoapResponse {
}
