package com.dradelio.mozido.shared.model.response;

import com.thoughtworks.xstream.annotations.XStreamAlias;

/**
 * Has no fields, so only the element name maps to this type.
 */
@XStreamAlias("disputeTransactionResponse")
public final class DisputeTransactionResponse implements SoapResponse
{
}
