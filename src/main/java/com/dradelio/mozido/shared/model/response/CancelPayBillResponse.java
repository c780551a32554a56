package com.dradelio.mozido.shared.model.response;

import com.thoughtworks.xstream.annotations.XStreamAlias;

/**
 * Response info returned by the cancelPayBill operation in the SOAP web
 * services
 * 
 */
@XStreamAlias("cancelPayBillResponse")
public final class CancelPayBillResponse implements SoapResponse
{

}
