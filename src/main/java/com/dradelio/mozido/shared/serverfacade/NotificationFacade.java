/*
 * Sends an email or SMS through the notification service and passes the parsed reply to the
 * caller's OperationCallback. Each message is stamped with the operator id and a session request
 * built from the token held in SessionCache.
 */
package com.dradelio.mozido.shared.serverfacade;

import com.dradelio.mozido.shared.model.request.OperationSendEmail;
import com.dradelio.mozido.shared.model.request.OperationSendSMS;
import com.dradelio.mozido.shared.model.response.SendEmailResponse;
import com.dradelio.mozido.shared.model.response.SendSMSResponse;
import com.dradelio.mozido.shared.platform.RequestCallback;
import com.dradelio.mozido.shared.platform.RequestFactory;

public final class NotificationFacade {

	private static final String TAG = "NotificationFacade";
	private static final String SERVICE_URL = "/VasWebTier/NotificationWS";

	private NotificationFacade() {
	}

	public static void sendEmail(String email, String subject, String message,
			OperationCallback<SendEmailResponse> callback) {

		OperationSendEmail op = new OperationSendEmail();
		// Email carries the operator id as a tenant id, while sendSms sets it as an operator id.
		op.setTenantId(SessionHelper.getOperatorId());
		op.setRequest(SessionHelper.getSessionRequest(SessionCache.INSTANCE
				.getToken()));
		op.setEmail(email);
		op.setSubject(subject);
		op.setMessage(message);

		// The email path overrides only onCompletion, so other outcomes are left to
		// RequestCallback.
		RequestFactory.createRequest(SERVICE_URL).execute(op,
				new RequestCallback(callback) {
					@Override
					protected void onCompletion(String response) {
						callback.execute(ServerFacade.processResponse(response,
								SendEmailResponse.class));
					}
				});
	}

	public static void sendSms(final String mobileNumber, String message,
			final OperationCallback<SendSMSResponse> operationCallback) {

		OperationSendSMS op = new OperationSendSMS();
		op.setOperatorId(SessionHelper.getOperatorId());
		op.setRequest(SessionHelper.getSessionRequest(SessionCache.INSTANCE
				.getToken()));
		op.setMobilePhone(mobileNumber);
		op.setMessage(message);

		RequestFactory.createRequest(SERVICE_URL).execute(op,
				new RequestCallback(operationCallback) {
					@Override
					protected void onCompletion(String response) {
						operationCallback
								.execute(ServerFacade.processResponse(response,
										SendSMSResponse.class));
					}

					// Errors are forwarded to the callback's onError, whose default dismisses the
					// shared progress dialog only when the operation count is already zero.
					@Override
					protected void onError(String error) {
						operationCallback.onError(error);
					}
				});
	}
}
