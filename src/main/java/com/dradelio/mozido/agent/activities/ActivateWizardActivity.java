/*
 * Runs agent account activation as a three-page wizard: the identify page gathers PIN, password,
 * three security questions with answers, mobile number and activation code; the visual-id page
 * gathers a secret word and image id; the confirmation page shows them and calls doConfirm. Values
 * live in this activity's fields between pages, so identifyComplete must run before completeVisual
 * and both before doConfirm, which dereferences the three questions. doConfirm activates the
 * account through AccountFacade, then signs in with the same login and password; a valid session
 * fills SessionCache and enters the app, otherwise an error alert is shown.
 */
package com.dradelio.mozido.agent.activities;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.dradelio.mozido.agent.R;
import com.dradelio.mozido.agent.enter.EnterPoint;
import com.dradelio.mozido.agent.presenters.activate.ConfirmationPagePresenter;
import com.dradelio.mozido.agent.presenters.activate.IdentifyPagePresenter;
import com.dradelio.mozido.agent.presenters.activate.VisualIdPresenter;
import com.dradelio.mozido.shared.core.activity.WizardActivity;
import com.dradelio.mozido.shared.core.application.AppSettings;
import com.dradelio.mozido.shared.model.Question;
import com.dradelio.mozido.shared.model.SignOnResponseParam;
import com.dradelio.mozido.shared.model.SignOnResult;
import com.dradelio.mozido.shared.model.response.ActivateResponse;
import com.dradelio.mozido.shared.model.response.SignOnResponse;
import com.dradelio.mozido.shared.serverfacade.AccountFacade;
import com.dradelio.mozido.shared.serverfacade.AuthFacade;
import com.dradelio.mozido.shared.serverfacade.OperationCallback;
import com.dradelio.mozido.shared.serverfacade.SessionCache;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class ActivateWizardActivity extends WizardActivity implements IdentifyPagePresenter.Delegate, VisualIdPresenter.Delegate, ConfirmationPagePresenter.Delegate {
	
	// Fields for Confirmation Page
	private String login, pin, password, activationCode, answer1, answer2, answer3, secretWord, imageId;
	private Question question1, question2, question3;
	
	// Page presenters
	IdentifyPagePresenter identifyPagePresenter;
	private ConfirmationPagePresenter confirmationPagePresenter;
	
	/**
	 * SimpleDateFormat pattern for the last-sign-on trait: date, 'T', time with milliseconds, then
	 * a numeric zone offset such as -0500 matched by Z.
	 */
	private static final String DATE_TIME_FORMAT = "yyyy-MM-dd'T'HH:mm:ss.SSSZ";
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_activate_wizard);
		
		Bundle bundle = getIntent().getExtras();
		// The launching Intent must carry extras with "phoneNum"; this first login value is later
		// replaced by the number entered on the identify page.
		login = bundle.getString("phoneNum");
		
		identifyPagePresenter = new IdentifyPagePresenter(this, this);
		// Pre-fills the identify page with the phone number passed in by the caller.
		identifyPagePresenter.setLoginPhone(login);
		addPage(identifyPagePresenter);
		addPage(new VisualIdPresenter(this, this));
		// Kept as a field because completeVisual pushes every gathered value into this page before
		// it is shown.
		confirmationPagePresenter = addPage(new ConfirmationPagePresenter(this, this));
		
	}

	@Override
	public void completeVisual(final String secretWord, final String imageId) {
		this.secretWord = secretWord;
		this.imageId = imageId;
		showNextPage();
		// The confirmation page receives question texts for display, while doConfirm sends the
		// question keys to the server.
		confirmationPagePresenter.updateFields(pin, password, question1.getQuestionText(), question2.getQuestionText(), question3.getQuestionText(), answer1, answer2, answer3, secretWord, imageId);
	}

	@Override
	public void identifyComplete(String PIN, String password, Question question1, Question question2, Question question3, String answer1, String answer2, String answer3, String mobileNumber, String activationCode) {
		this.pin = PIN;
		this.password = password;
		this.question1 = question1;
		this.question2 = question2;
		this.question3 = question3;
		this.answer1 = answer1;
		this.answer2 = answer2;
		this.answer3 = answer3;
		this.activationCode = activationCode;
		// From here on activation and sign-on use the number entered on the identify page, not the
		// one from the Intent extras.
		this.login = mobileNumber;
		showNextPage();
	}

	@Override
	public void doConfirm() {
		AccountFacade.activateAgentAccount(login, activationCode, 
				password, pin, question1.getQuestionKey(), question2.getQuestionKey(), question3.getQuestionKey(), 
				answer1, answer2, answer3, imageId, secretWord, 
				new OperationCallback<ActivateResponse>(this) {

					@Override
					protected void onResponse(ActivateResponse result) {
						// A null activation result ends the flow here with no sign-on attempt and
						// no message from this code.
						if(result!=null){
							// Signs in immediately with the credentials just activated so the user
							// does not return to the login screen.
							AuthFacade.login(login, password,
							new OperationCallback<SignOnResponse>(ActivateWizardActivity.this) {
						
						@Override
						public void onResponse(SignOnResponse result) {
							String sessionToken = null;
							SignOnResult signOnResult = null;
							if (result != null) {
								sessionToken = result
										.getSignOnResult()
										.getSessionToken();
								signOnResult = result.getSignOnResult();
							}

							// Entry requires a non-empty token and a PROGRAM_OPERATOR_ID trait
							// equal to the configured operator id; the null check comes first so
							// equals is never called on a missing trait.
							if (sessionToken != null
									&& sessionToken.length() > 0
									&& signOnResult.getTraitValue(SignOnResponseParam.PROGRAM_OPERATOR_ID.getName()) != null
									&& signOnResult
											.getTraitValue(SignOnResponseParam.PROGRAM_OPERATOR_ID
													.getName())
											.equals(AppSettings
													.getOperatorId())) {
								
								// Session state is stored before enter() so the next screens find
								// a token, user id, activity time and language already set.
								SessionCache.INSTANCE.setToken(sessionToken);
								SessionCache.INSTANCE.setUserId(login);
								SessionCache.INSTANCE.setLastActivityTime(new Date().getTime());
								SessionCache.INSTANCE.setLanguageCode(
										ActivateWizardActivity.this,
										AppSettings.getDefaultLanguage());
								// Defaults to the current time; it is kept when the last-sign-on
								// trait is absent or fails to parse.
								Date lastLogin = new Date();
								if (signOnResult
										.getTraitValue(SignOnResponseParam.LAST_SIGN_ON_TIME
												.getName()) != null) {
									SimpleDateFormat format = new SimpleDateFormat(
											DATE_TIME_FORMAT);
									try {
										lastLogin = format
												.parse(signOnResult
														.getTraitValue(SignOnResponseParam.LAST_SIGN_ON_TIME
																.getName()));
									} catch (ParseException e) {
										// A parse failure is only logged, and lastLogin keeps the
										// current time set above.
										Log.e("LoginActivity.login",
												"Parse date exception", e);
									}
								}
								SessionCache.INSTANCE.setLastLoginDate(lastLogin);
								enter();
							} else {
								// Rejected sign-ons show a non-cancelable alert whose OK button
								// only dismisses it, leaving the user in the wizard.
								AlertDialog.Builder dlg = new AlertDialog.Builder(
										ActivateWizardActivity.this);
								dlg.setCancelable(false);
								dlg.setMessage(R.string.activityLogin_alertError);
								dlg.setNeutralButton(R.string.dlgAlert_btnOk,
										null);
								dlg.show();
							}

							
						}
					});
				}
			}
		});

	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// After the base class handles back, LoginActivity is always started as well.
		Intent intent = new Intent(this, LoginActivity.class);
		startActivity(intent);
	}
	
	private void enter() {
		EnterPoint.enter(this);
	}
	
}
