/*
 * Builds request and identity objects for server calls from the values held in SessionCache and
 * AppSettings, so callers need not read those fields themselves. Each call makes a new object.
 */
package com.dradelio.mozido.shared.serverfacade;

import com.dradelio.mozido.shared.core.application.AppResources;
import com.dradelio.mozido.shared.core.application.AppSettings;
import com.dradelio.mozido.shared.model.AccountId;
import com.dradelio.mozido.shared.model.CredentialType;
import com.dradelio.mozido.shared.model.TerminalInfo;
import com.dradelio.mozido.shared.model.VasRequest;

public final class SessionHelper {

	private SessionHelper() {
	}

	/**
	 * Uses the cached session token, which is null before login or after SessionCache.clear.
	 */
	public static VasRequest getSessionRequest() {
		VasRequest vasRequest = new VasRequest();
		vasRequest.setSessionToken(SessionCache.INSTANCE.getToken());
		return vasRequest;
	}
	
	public static VasRequest getSessionRequest(final String sessionToken) {
		VasRequest vasRequest = new VasRequest();
		vasRequest.setSessionToken(sessionToken);
		return vasRequest;
	}

	public static VasRequest getSessionRequestForTransactionId(final String transactionId) {
		// Starts from the cached-token request, then adds the transaction id.
		VasRequest vasRequest = getSessionRequest();
		vasRequest.setVasTransactionId(transactionId);
		return vasRequest;
	}

	public static String getOperatorId() {
		return AppSettings.getOperatorId();
	}

	public static AccountId getAccountId() {
		AccountId accountId = new AccountId();
		String userId = SessionCache.INSTANCE.getUserId();
		accountId.setOperatorId(getOperatorId());
		accountId.setPrimaryId(userId);
		// The credential type is derived from the user id itself by CredentialType.typeFromUserId.
		accountId.setCredentialType(CredentialType.typeFromUserId(userId));
		return accountId;
	}

	public static TerminalInfo getTerminalInfo() {
		TerminalInfo ti = new TerminalInfo();
		// User and terminal ids both get a "P" prefix before they are sent.
		ti.setUserId("P" + SessionCache.INSTANCE.getUserId());
		ti.setTerminalId("P" + AppResources.deviceId);
		return ti;
	}

	public static AccountId getSubscriberAccount() {
		AccountId accountId = new AccountId();
		String userId = SessionCache.INSTANCE.getSubscriberPrimaryId();
		// With no subscriber id set, the result is an empty AccountId, not null, and has no
		// operator or credential type.
		if (userId != null) {
			accountId.setOperatorId(getOperatorId());
			accountId.setPrimaryId(userId);
			accountId.setCredentialType(CredentialType.typeFromUserId(userId));
		}

		return accountId;
	}

}
