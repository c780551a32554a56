/*
 * Builds VasRequest headers from a supplied user token and AccountId values from a supplied user
 * id, with the operator id still taken from SessionHelper.
 */
package com.dradelio.mozido.shared.serverfacade;

import com.dradelio.mozido.shared.core.application.AppSettings;
import com.dradelio.mozido.shared.model.AccountId;
import com.dradelio.mozido.shared.model.CredentialType;
import com.dradelio.mozido.shared.model.VasRequest;

public final class ImpersonateSessionHelper {

	private ImpersonateSessionHelper() {
	}

	public static VasRequest getSessionRequest(String userToken) {

		VasRequest r = new VasRequest();
		r.setSessionToken(userToken);

		return r;
	}

	public static VasRequest getSessionRequestForTransactionId(
			String userToken, String transactionId) {
		VasRequest r = getSessionRequest(userToken);
		r.setVasTransactionId(transactionId);
		return r;
	}

	public static AccountId getAccountId(String userId) {
		AccountId account = new AccountId();
		account.setOperatorId(SessionHelper.getOperatorId());
		account.setPrimaryId(userId);
		// The credential type is derived from the user id itself by CredentialType.typeFromUserId.
		account.setCredentialType(CredentialType.typeFromUserId(userId));
		return account;
	}

	public static AccountId getAgentAccountId() {
		AccountId account = getAccountId(AppSettings.getAgentPrimaryId());
		// The agent id reuses getAccountId for the primary id and then adds the secondary id from
		// AppSettings.
		account.setSecondaryId(AppSettings.getAgentSecondaryId());
		return account;
	}
}
