/*
 * Static entry points for the authentication web service. Each method packs its inputs into a
 * request operation, mostly as name/value SecurityAttribute pairs, and sends it through
 * RequestFactory. In onCompletion it parses the raw reply with ServerFacade.processResponse and
 * passes the result, which may be null, to the caller's OperationCallback. Only the two credential
 * logins record LOGIN_SUCCESS or LOGIN_ERROR in the SessionCache events. logout also clears the
 * cached session when the token matches.
 */
package com.dradelio.mozido.shared.serverfacade;

import com.dradelio.mozido.shared.core.GlobalEvent;
import com.dradelio.mozido.shared.core.application.AppSettings;
import com.dradelio.mozido.shared.model.SecurityAttribute;
import com.dradelio.mozido.shared.model.request.OperationGetIdentityAttributes;
import com.dradelio.mozido.shared.model.request.OperationSignOff;
import com.dradelio.mozido.shared.model.request.OperationSignOn;
import com.dradelio.mozido.shared.model.request.OperationValidSessionToken;
import com.dradelio.mozido.shared.model.response.GetIdentityAttributesResponse;
import com.dradelio.mozido.shared.model.response.SignOnResponse;
import com.dradelio.mozido.shared.model.response.ValidSessionTokenResponse;
import com.dradelio.mozido.shared.platform.RequestCallback;
import com.dradelio.mozido.shared.platform.RequestFactory;

/**
 * Queries authentication service
 *
 */
public final class AuthFacade {

    /**
     * All eight methods send to this one path, so each request differs only in the operation
     * object passed to execute.
     */
    private static final String SERVICE_URL = "/VasWebTier/MSSAuthenticationWS";

    /**
     * Not instantiable; every member is static.
     */
    private AuthFacade() {
    }

    /**
     * Logs in using a given user credentials
     * @param user - username (can be the email)
     * @param callback - receives the parsed sign-on response
     */
    public static void login(String user, String password, final OperationCallback<SignOnResponse> callback) {
        OperationSignOn op = new OperationSignOn();

        SecurityAttribute userAttribute = new SecurityAttribute();
        SecurityAttribute passAttribute = new SecurityAttribute();
        
        // check if the user is an email address
        String attr = (user.indexOf("@") == -1 ? "MADE.userId" : "MADE.login");

        // The attribute name depends on whether user contains '@': a value with '@' is sent as
        // MADE.login and a plain name such as "ana123" as MADE.userId. user must be non-null
        // because indexOf is called on it.
        userAttribute.setName(attr);
        userAttribute.setValue(user);

        passAttribute.setName("MADE.PASSWORD");
        passAttribute.setValue(password);
        
        op.getSignOnAttributes().add(userAttribute);
        op.getSignOnAttributes().add(passAttribute);

        RequestFactory.createRequest(SERVICE_URL).execute(op, new RequestCallback(callback) {
            @Override
            public void onCompletion(String response) {
            	final SignOnResponse signOnResponse = ServerFacade.processResponse(response, SignOnResponse.class);
        		// A null parse result counts as LOGIN_ERROR, and that null is still passed to
        		// callback.execute, so callers must handle it.
        		if (signOnResponse != null)
        			SessionCache.INSTANCE.getEvents().addEvent(GlobalEvent.LOGIN_SUCCESS);
        		else
        			SessionCache.INSTANCE.getEvents().addEvent(GlobalEvent.LOGIN_ERROR);
            	
            	callback.execute(signOnResponse);
            }
        });
    }

    /**
     * Logs in using a given user credentials
     * @param user - username (can be the email)
     * @param channelId - sent as the front system id
     * @param callback - receives the parsed sign-on response
     */
    public static void login(String user, String password, String channelId, final OperationCallback<SignOnResponse> callback) {
        // Same as the two-argument login plus a third attribute carrying channelId as
        // VAS.frontSystemId; the same '@' rule and login events apply.
        OperationSignOn op = new OperationSignOn();

        SecurityAttribute userAttribute = new SecurityAttribute();
        SecurityAttribute passAttribute = new SecurityAttribute();
        SecurityAttribute channelIdAttribute = new SecurityAttribute();
        
        // check if the user is an email address
        String attr = (user.indexOf("@") == -1 ? "MADE.userId" : "MADE.login");

        userAttribute.setName(attr);
        userAttribute.setValue(user);
        
        passAttribute.setName("MADE.PASSWORD");
        passAttribute.setValue(password);
        
        channelIdAttribute.setName("VAS.frontSystemId");
        channelIdAttribute.setValue(channelId);

        op.getSignOnAttributes().add(userAttribute);
        op.getSignOnAttributes().add(passAttribute);
        op.getSignOnAttributes().add(channelIdAttribute);

        RequestFactory.createRequest(SERVICE_URL).execute(op, new RequestCallback(callback) {
            @Override
            public void onCompletion(String response) {
            	final SignOnResponse signOnResponse = ServerFacade.processResponse(response, SignOnResponse.class);
        		if (signOnResponse != null)
        			SessionCache.INSTANCE.getEvents().addEvent(GlobalEvent.LOGIN_SUCCESS);
        		else
        			SessionCache.INSTANCE.getEvents().addEvent(GlobalEvent.LOGIN_ERROR);
            	
            	callback.execute(signOnResponse);
            }
        });
    }

    /**
     * Logs in using an agent credentials
     * @param callback - receives the parsed sign-on response
     */
    public static void loginAgent(final OperationCallback<SignOnResponse> callback) {
        OperationSignOn op = new OperationSignOn();

        SecurityAttribute userAttribute = new SecurityAttribute();
        SecurityAttribute passAttribute = new SecurityAttribute();
        
        // The user id is the two stored agent ids joined by a colon; for example "A1" and "B2"
        // give "A1:B2", which is sent as MADE.userId unless either id contains '@'.
        final String user = AppSettings.getAgentPrimaryId() + ":" + AppSettings.getAgentSecondaryId();
        
        // check if the user is an email address
        String attr = (user.indexOf("@") == -1 ? "MADE.userId" : "MADE.login");

        userAttribute.setName(attr);
        userAttribute.setValue(user);

        passAttribute.setName("MADE.PASSWORD");
        // The agent password comes from AppSettings, not from the caller.
        passAttribute.setValue(AppSettings.getAgentPassword());
        
        op.getSignOnAttributes().add(userAttribute);
        op.getSignOnAttributes().add(passAttribute);

        RequestFactory.createRequest(SERVICE_URL).execute(op, new RequestCallback(callback) {
            @Override
            public void onCompletion(String response) {
            	// No login event is recorded here, unlike the credential logins; a null parse
            	// reaches the callback unchanged.
            	final SignOnResponse signOnResponse = ServerFacade.processResponse(response, SignOnResponse.class);
            	callback.execute(signOnResponse);
            }
        });
    }
    
    /**
     * Logs in using the stored GUID credential
     * @param callback - receives the parsed sign-on response
     */
    public static void loginGuid(final OperationCallback<SignOnResponse> callback) {
        OperationSignOn op = new OperationSignOn();

        SecurityAttribute userAttribute = new SecurityAttribute();
        
        // Only the stored GUID is sent, as MADE.userId, with no password attribute.
        userAttribute.setName("MADE.userId");
        userAttribute.setValue(AppSettings.getGuid());
        
        op.getSignOnAttributes().add(userAttribute);

        RequestFactory.createRequest(SERVICE_URL).execute(op, new RequestCallback(callback) {
            @Override
            public void onCompletion(String response) {
            	final SignOnResponse signOnResponse = ServerFacade.processResponse(response, SignOnResponse.class);
            	callback.execute(signOnResponse);
            }
        });
    }

    /**
     * Logs in using a given user and PIN
     * @param user - username (can be the email)
     *
     */
    public static void loginWithPin(final String user, final String pin, final OperationCallback<SignOnResponse> callback) {
        OperationSignOn op = new OperationSignOn();

        SecurityAttribute userAttribute = new SecurityAttribute();
        SecurityAttribute pinAttribute = new SecurityAttribute();
        
        // check if the user is an email address
        String attr = (user.indexOf("@") == -1 ? "MADE.userId" : "MADE.login");

        userAttribute.setName(attr);
        userAttribute.setValue(user);

        // The PIN replaces the password attribute, under MADE.PIN; the user attribute follows the
        // same '@' rule.
        pinAttribute.setName("MADE.PIN");
        pinAttribute.setValue(pin);

        op.getSignOnAttributes().add(userAttribute);
        op.getSignOnAttributes().add(pinAttribute);

        RequestFactory.createRequest(SERVICE_URL).execute(op, new RequestCallback(callback) {
            @Override
            public void onCompletion(String response) {
            	final SignOnResponse signOnResponse = ServerFacade.processResponse(response, SignOnResponse.class);
            	
            	// No login event is recorded for PIN sign-on.
            	callback.execute(signOnResponse);
            }
        });
    }



    /**
     * Logs off the given session
     */
    public static void logout(String token) {
        OperationSignOff op = new OperationSignOff();
        
        op.setSessionToken(token);
        
        // No callback is passed, so nothing here handles the server's reply.
        RequestFactory.createRequest(SERVICE_URL).execute(op, null);
        
        // check for the current one
        if (token.equalsIgnoreCase(SessionCache.INSTANCE.getToken())) {
        	// The cached session is cleared whatever the server answers, but only when token
        	// equals the cached token ignoring case; a null token would throw at the comparison.
        	SessionCache.INSTANCE.clear();
        }
    }
    
    /**
     * Determines if a session is valid (by checking server)
     */
    public static void isValidSessionToken(String sessionToken, final OperationCallback<ValidSessionTokenResponse> callback) {
    	final OperationValidSessionToken op = new OperationValidSessionToken();
        
        op.setSessionToken(sessionToken);
        
        RequestFactory.createRequest(SERVICE_URL).execute(op, new RequestCallback(callback) {
			@Override
			protected void onCompletion(String response) {
				ValidSessionTokenResponse token = ServerFacade.processResponse(response, ValidSessionTokenResponse.class);
				// An empty reply parses to null and is handed on as an error.
				if (token != null)
					callback.execute(token);
				else
					onError(response);
			}
			
			// This override sends the null-parse case above, and any error RequestCallback reports
			// through onError, to callback.onError; the base onError is not called.
			@Override
			protected void onError(String error) {
				callback.onError(error);
			}
		});
    }
    
    public static void getIdentityAttributes(final String login, final OperationCallback<GetIdentityAttributesResponse> callback) {
    	SecurityAttribute credential = new SecurityAttribute();
        // Unlike the logins, login is always sent as MADE.userId, even when it contains '@'.
        credential.setName("MADE.userId");
        credential.setValue(login);
        
        OperationGetIdentityAttributes op = new OperationGetIdentityAttributes();
        op.setCredential(credential);
        
        RequestFactory.createRequest(SERVICE_URL).execute(op, new RequestCallback(callback) {
			@Override
			protected void onCompletion(String response) {
				final GetIdentityAttributesResponse getIdentityAttributesResponse = ServerFacade.processResponse(response, GetIdentityAttributesResponse.class);
            	// A null parse is passed to callback.execute, not to onError.
            	callback.execute(getIdentityAttributesResponse);
			}
		});
    }
}
