/*
 * Runs the agent sign-in flow on three pages hosted by the navigation activity: phone entry,
 * verification (security image and phrase), and temporary-password change. requestVerificationData
 * normalises the phone number and fetches identity attributes, then either opens the activation
 * wizard or moves on to verification. login signs on and accepts the result only with a non-empty
 * token and a matching program operator id. It then fills the shared SessionCache, stores
 * catalogue versions in preferences, and either enters the app or moves to the temporary-password
 * page. login reads the phone number that requestVerificationData stored, so that call has to come
 * first.
 */
package com.dradelio.mozido.agent.activities;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.dradelio.mozido.agent.R;
import com.dradelio.mozido.agent.enter.EnterPoint;
import com.dradelio.mozido.agent.presenters.login.ChangeTemporaryPasswordPresenter;
import com.dradelio.mozido.agent.presenters.login.LoginMainPresenter;
import com.dradelio.mozido.agent.presenters.login.LoginVerificationPresenter;
import com.dradelio.mozido.shared.core.activity.NavigationActivity;
import com.dradelio.mozido.shared.core.application.AppResources;
import com.dradelio.mozido.shared.core.application.AppSettings;
import com.dradelio.mozido.shared.model.SecurityAttribute;
import com.dradelio.mozido.shared.model.SignOnResponseParam;
import com.dradelio.mozido.shared.model.SignOnResult;
import com.dradelio.mozido.shared.model.response.GetIdentityAttributesResponse;
import com.dradelio.mozido.shared.model.response.SignOnResponse;
import com.dradelio.mozido.shared.serverfacade.AuthFacade;
import com.dradelio.mozido.shared.serverfacade.OperationCallback;
import com.dradelio.mozido.shared.serverfacade.SessionCache;
import com.dradelio.mozido.shared.util.DataUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class LoginActivity extends NavigationActivity implements
		LoginMainPresenter.Delegate,
		LoginVerificationPresenter.Delegate,
		ChangeTemporaryPasswordPresenter.Delegate
{
    public static final String TAG = "LoginActivity";
    /**
     * Preference keys paired one-to-one with the three sign-on trait names below;
     * storeDatabaseVersions copies each present trait value to its key.
     */
    private static final String PLATFORM_BILLERS_VERSION_KEY = "platformBillersVersion";
    private static final String PLATFORM_SELLERS_VERSION_KEY = "platformSellersVersion";
    private static final String PLATFORM_PRODUCTS_VERSION_KEY = "platformProductsVersion";
    private static final String BILLERS_VERSION_TRAIT_NAME = "pagoExpressBillersVersion";
    private static final String SELLERS_VERSION_TRAIT_NAME = "airtimeSellersVersion";
    private static final String PRODUCTS_VERSION_TRAIT_NAME = "airtimeProductsVersion";
    private static final String SHARED_PREFERENCE_NAME = "MozidoGlobalPreferencesAgent";
	/**
	 * Pattern for the last-sign-on trait; the trailing Z expects a numeric zone offset such as
	 * -0500.
	 */
	private static final String DATE_TIME_FORMAT = "yyyy-MM-dd'T'HH:mm:ss.SSSZ";
	/**
	 * Identity attribute names matched in requestVerificationData against each returned
	 * SecurityAttribute.
	 */
	private static final String IMAGE_ID_KEY = "MADE.imageId";
	private static final String KEYWORD_KEY = "MADE.imagePhrase";
	private static final String CREDENTIAL_IS_ACTIVE = "CREDENTIAL_IS_ACTIVE";
	
	private LoginVerificationPresenter verificationPresenter;
	private ChangeTemporaryPasswordPresenter temporaryPasswordPresenter;
	/**
	 * Full phone number set by requestVerificationData and read by login and actionActivate; it is
	 * null until that call has run.
	 */
	private String login;
	private String image;
	private String keyword;
	/**
	 * Assigned only when the active-credential attribute has a non-empty value, so otherwise it
	 * keeps its previous value.
	 */
	private boolean activated;
	private boolean isTemporary;

	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);

        // The locale is forced to the app's default language and country before setContentView, so
        // the inflated layout uses those resources.
        String lCode = AppSettings.getDefaultLanguage();
        Locale localization = new Locale( lCode, AppSettings.getDefaultCountry() );
        Locale.setDefault( localization );
        Configuration config = new Configuration();
        config.locale = localization;
        getBaseContext().getResources().updateConfiguration( config, getBaseContext().getResources().getDisplayMetrics() );

		setContentView(R.layout.activity_login);

		verificationPresenter = new LoginVerificationPresenter(this, this);
		temporaryPasswordPresenter = new ChangeTemporaryPasswordPresenter(this, this);

		// The order of adding sets the page indexes: 0 login, 1 verification, 2 temporary
		// password; showPage(0) opens the login page.
		addPage(new LoginMainPresenter(this, this));
		addPage(verificationPresenter);
		addPage(temporaryPasswordPresenter);

		showPage(0);
		// Show the alert message passed in the intent extras, if any
		String showMess = null;
		 if((getIntent().getExtras()!=null)) {
			 showMess = getIntent().getExtras().getString("alertMessage");
		 }
	
		 // The dialog cannot be cancelled, and its OK button only closes it.
		 if (showMess!=null) {
			 AlertDialog.Builder builder = new AlertDialog.Builder(this);
			 builder.setCancelable(false);
			 builder.setMessage(showMess);
			 builder.setNeutralButton(AppResources.dlgAlertBtnOK, new DialogInterface.OnClickListener(){
					public void onClick(DialogInterface dialog, int id){ }
				});
			 builder.show();
		 }
	}

	@Override
	public void actionActivate() {
		// Passes the stored full phone number to the activation wizard under the "phoneNum" extra.
		Bundle b = new Bundle();
		b.putString("phoneNum", login);
		Intent intent = new Intent(this, ActivateWizardActivity.class);
		intent.putExtras(b);
		startActivity(intent);
	}

	@Override
	public void requestVerificationData(final String login) {
		this.login = login;
		// Normalising here means the attribute lookup, the sign-on and the session user id all use
		// the same full number.
		this.login = DataUtils.getFullPhoneNumber(this.login);
		AuthFacade.getIdentityAttributes(this.login, new OperationCallback<GetIdentityAttributesResponse>(this) {

			@Override
			protected void onResponse(GetIdentityAttributesResponse response)
			{
				if(response!=null){
					List<SecurityAttribute> attrs = response.getSecurityAttributes();
					// A null response or an empty attribute list changes nothing, and the user
					// stays on the current page.
					if (attrs != null && attrs.size() > 0)
					{
						for(SecurityAttribute attr : attrs){
							if(IMAGE_ID_KEY.equals(attr.getName())) {
								image = attr.getValue();
							}
							if(KEYWORD_KEY.equals(attr.getName())) {
								keyword = attr.getValue();
							}
							if(CREDENTIAL_IS_ACTIVE.equals(attr.getName())) {
								String value = attr.getValue();
								if(value !=null && value.length() != 0){
									// Boolean.valueOf yields true only for "true" in any letter
									// case; any other non-empty text counts as inactive.
									activated = Boolean.valueOf(attr.getValue());
								}
							}
						}
						// For example, "false" or no active flag opens the activation wizard,
						// while "true" hands the image and phrase to the verification page and
						// advances to it.
						if(!activated) {
							actionActivate();
						}else{
							verificationPresenter.setImageId(image);
							verificationPresenter.setKeyword(keyword);
							showNextPage();

						}
					}
				}
			}
		});
	}

	@Override
	public void loginWithNewPassword(String newPassword) {
		login(newPassword);
	}

	@Override
	public void chooseBuildProfile() {
		startActivity(new Intent(this, ChangeBuildProfileActivity.class));
	}

	@Override
	public void login(String password) {
		final String login = this.login;
		// Stored as the old password so that the change page has it if the sign-on reports a
		// temporary password.
		temporaryPasswordPresenter.setOldPassword(password);
		AuthFacade.login(login, password, AppSettings.getChannelId(), new OperationCallback<SignOnResponse>(this) {

			@Override
			public void onResponse(SignOnResponse response) {
				if (response != null) {
					// A second, asynchronous sign-on fetches a GUID token, which is stored
					// whenever it arrives, independent of the checks below.
					AuthFacade.loginGuid(new OperationCallback<SignOnResponse>(LoginActivity.this){

						@Override
						protected void onResponse(SignOnResponse response) {
							if (response != null) {
								SessionCache.INSTANCE.setGuidToken(response.getSignOnResult().getSessionToken());
							}
						}
					});

					String token = null;
					SignOnResult result = null;
					if (response != null) {
						result = response.getSignOnResult();
						token = result.getSessionToken();
					}

					// The sign-on is accepted only with a non-empty token and a program operator
					// trait equal to this app's configured operator id; otherwise the verification
					// page shows an error.
					if (token != null && token.length() > 0
							&& result != null
							&& result.getTraitValue(SignOnResponseParam.PROGRAM_OPERATOR_ID.getName()) != null
							&& result.getTraitValue(SignOnResponseParam.PROGRAM_OPERATOR_ID.getName()).equals(AppSettings.getOperatorId())) {
						// The session cache is emptied of any earlier login, then filled before
						// navigating, so the next screens find the token, user, activity time and
						// language.
						SessionCache.INSTANCE.clear();
						SessionCache.INSTANCE.setToken(token);
						SessionCache.INSTANCE.setUserId(LoginActivity.this.login);
						SessionCache.INSTANCE.setLastActivityTime(new Date().getTime());
						SessionCache.INSTANCE.setLanguageCode(LoginActivity.this,
								AppSettings.getDefaultLanguage());

						// The full phone number becomes the agent's primary id in the app
						// settings.
						AppSettings.setAgentPrimaryId(LoginActivity.this.login);
						
						// Fill last login data
						Date lastLoginDate = new Date();
						// If the trait is missing or fails to parse, lastLoginDate stays at the
						// current time.
						if(result != null && result.getTraitValue(SignOnResponseParam.LAST_SIGN_ON_TIME.getName()) != null) {
							SimpleDateFormat dateFormat = new SimpleDateFormat(DATE_TIME_FORMAT);
							try {
								lastLoginDate = dateFormat.parse(result.getTraitValue(SignOnResponseParam.LAST_SIGN_ON_TIME.getName()));
							} catch (ParseException e) {
								Log.e("LoginActivity.login", "Parse date exception", e);
							}
						}
                        storeDatabaseVersions(result);

						SessionCache.INSTANCE.setLastLoginDate(lastLoginDate);
						// A missing trait makes parseBoolean return false, so the normal path is
						// taken.
						isTemporary = Boolean.parseBoolean(result
								.getTraitValue(SignOnResponseParam.IS_TEMPORARY
										.getName()));
						// A temporary password advances to the change-password page instead of
						// entering the app.
						if(!isTemporary){
							checkForSimultaneousAccess(result, login);
						}else{
							showNextPage();
						}
					} else {
						verificationPresenter.showError(R.string.activityLogin_alertError);
					}
				}
			}
		});
	}

	/**
	 * Reads the invalid-token count trait; a missing trait counts as zero. A count above zero
	 * shows a non-cancellable notice, formatted with the login, and enters only after OK. Zero
	 * enters at once, and a null result does nothing.
	 */
	private void checkForSimultaneousAccess(SignOnResult result, final String login) {
		if(result != null) {
			String invalidTokens = result.getTraitValue(SignOnResponseParam.NUMBER_OF_INVALID_TOKENS.getName());
			int numOfInvalidTokens = invalidTokens != null ? Integer.parseInt(invalidTokens) : 0;
			if(numOfInvalidTokens > 0){
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setCancelable(false);
				builder.setMessage(String.format(getString(R.string.login_activity_previous_session_closed), login));
				builder.setNeutralButton(AppResources.dlgAlertBtnOK, new DialogInterface.OnClickListener(){
					public void onClick(DialogInterface dialog, int id){
						enter();
					}
				});
				builder.show();
			} else{
				enter();
			}
		}
	}

	/**
	 * Leaves the sign-in flow through EnterPoint, passing this activity.
	 */
	public void enter() {
		EnterPoint.enter(this);
	}

	@Override
	public void onBackPressed() {
		// When back() reports it did not step to an earlier page, the activity finishes.
		if (!back())
			finish();
	}

	/**
	 * Takes a View so it can serve as a layout click handler; it behaves like the system back key.
	 */
	public void onBack(View view) {
		onBackPressed();
	}

	/**
	 * Only traits that are present are written, so absent ones keep their previously stored
	 * values; commit writes synchronously.
	 */
	private void storeDatabaseVersions(SignOnResult result) {
		 SharedPreferences preferences = getSharedPreferences(SHARED_PREFERENCE_NAME, MODE_PRIVATE);
	        SharedPreferences.Editor editor = preferences.edit();
		 String billersVersion = result.getTraitValue(BILLERS_VERSION_TRAIT_NAME);
	        String sellersVersion = result.getTraitValue(SELLERS_VERSION_TRAIT_NAME);
	        String productVersion = result.getTraitValue(PRODUCTS_VERSION_TRAIT_NAME);

	        if(billersVersion != null)
	        	editor.putString(PLATFORM_BILLERS_VERSION_KEY, billersVersion);
	        if(sellersVersion != null)
	        	editor.putString(PLATFORM_SELLERS_VERSION_KEY, sellersVersion);
	        if(productVersion != null)
	        	editor.putString(PLATFORM_PRODUCTS_VERSION_KEY, productVersion);
	        editor.commit();
	}
}
