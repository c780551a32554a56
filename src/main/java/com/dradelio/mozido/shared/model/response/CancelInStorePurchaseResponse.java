package com.dradelio.mozido.shared.model.response;

import com.thoughtworks.xstream.annotations.XStreamAlias;

/**
 * Response info returned by the cancelInStorePurchase operation in the SOAP web
 * services
 * 
 */
@XStreamAlias("cancelInStorePurchaseResponse")
public final class CancelInStorePurchaseResponse implements SoapResponse
{
}
