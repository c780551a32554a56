/*
 * Sends a SOAP operation and reports its result to a callback.
 */
package com.dradelio.mozido.shared.platform;

import com.dradelio.mozido.shared.model.request.SoapOperation;

public interface Request {
  void execute(SoapOperation operation, RequestCallback callback);
}
