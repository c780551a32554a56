/*
 * Turns the outcome of a server request into either a success hand-off or a user-facing error,
 * working from the OperationCallback passed to the constructor. Subclasses implement onCompletion,
 * which execute forwards each response to, and they can override the onError, onTimeoutError and
 * onInternetConnectionLost hooks, which by default delegate to the public handlers. In error, the
 * error string is resolved into PlatformError objects for the session's locale. A single
 * invalid-session or simultaneous-access error sends the user back to the login screen; anything
 * else is shown in an alert dialog built on the stored Context.
 */
package com.dradelio.mozido.shared.platform;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.dradelio.mozido.shared.R;
import com.dradelio.mozido.shared.core.application.AppResources;
import com.dradelio.mozido.shared.core.application.AppSettings;
import com.dradelio.mozido.shared.core.errorhandling.FullPlatformError;
import com.dradelio.mozido.shared.core.errorhandling.PlatformError;
import com.dradelio.mozido.shared.model.Account;
import com.dradelio.mozido.shared.model.Locale;
import com.dradelio.mozido.shared.serverfacade.OperationCallback;
import com.dradelio.mozido.shared.serverfacade.SessionCache;
import com.dradelio.mozido.shared.util.EmailUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Base RequestCallback class that provides the basic functionality.
 * 
 */
public abstract class RequestCallback {
	/**
	 * Taken from the OperationCallback in the constructor, and null when no callback is given;
	 * every dialog and the login redirect need it.
	 */
	private Context context;

	/**
	 * Kept so that error can dismiss the caller's progress indicator before a dialog or redirect
	 * appears.
	 */
	private OperationCallback callback;

	protected abstract void onCompletion(
			String responseString);

	protected void onError(String errorString) {
		error(errorString);
	}

	protected void onTimeoutError() {
		timeoutError();
	}

	protected void onInternetConnectionLost() {
		internetConnectionLost();
	}

	/**
	 * Final, so every response reaches the subclass only through onCompletion.
	 */
	public final void execute(String response) {
		onCompletion(response);
	}

	/**
	 * Does nothing unless there is both a Context and a configured error handler. The locale comes
	 * from the cached account and falls back to Locale.getDefault() when there is no account or it
	 * has no locale.
	 */
	public void error(String errorString) {
		Context context = getContext();
		
		if (context != null && AppSettings.getErrorHandler() != null) {
			Account account = SessionCache.INSTANCE.getAccount();
			Locale locale = account != null ? account.getLocale() : null;
			
			if (locale == null) {
				locale = Locale.getDefault();
			}
			
			// The progress indicator is dismissed first so it does not stay over the dialog or
			// linger after the login redirect.
			if (callback != null) {
				callback.dismissProgress();
			}
			
			handleErrors(errorString, locale);
		}
	}

	public void timeoutError() {
	}

	/**
	 * Shows an Internet connection error message.
	 * 
	 */
	public void internetConnectionLost() {
		// Reads the field directly; with no Context the loss goes unreported.
		if (context != null) {
			buildErrorDialog(context
					.getString(R.string.internetConnectionLost));
		}
	}

	public RequestCallback(OperationCallback callback) {
		super();

		this.callback = callback;
		// The Context is captured once here, so later dialogs always use the callback's Context as
		// it was at construction.
		this.context = callback != null ? callback.getContext() : null;
	}
	
	
	private void handleErrors(String errorString, Locale locale) {

		List<PlatformError> errors = AppSettings.getErrorHandler().getPlatformErrorsByException(
				errorString, locale);
		
		// The session checks only match when the list holds exactly one error, so a session code
		// mixed with other errors falls through to the dialog.
		if (this.isInvalidSessionError(errors)) {
			this.redirectToLogin(context
					.getString(AppResources.textSessionExpired));
		}
		else if (this.isSimultaneousAccessError(errors)) {
			// The disconnected message is a format string filled with the current user id.
			this.redirectToLogin(String.format(context
					.getString(R.string.login_activity_session_disconnected),
					getUserId()));
		}
		else {
			showErrorDialog(errors);
		}

	}

	/**
	 * Gives null only when SessionCache.INSTANCE is null; otherwise it is the cached id, or empty
	 * text when no id is cached.
	 */
	private String getUserId() {
		String userId = null;

		if (SessionCache.INSTANCE != null) {
			userId = "";

			if (SessionCache.INSTANCE.getUserId() != null) {
				userId += SessionCache.INSTANCE.getUserId();
			}
		}

		return userId;
	}

	private void showErrorDialog(List<PlatformError> errors) {

		List<FullPlatformError> startedFullPlatformErrors = new ArrayList<FullPlatformError>();

		boolean hasNonTranslatedErrors = false;

		// If any error is a FullPlatformError, the extended dialog is used and it lists only those
		// errors, dropping the plain ones.
		for (PlatformError error : errors) {
			if (error instanceof FullPlatformError) {
				hasNonTranslatedErrors = true;
				startedFullPlatformErrors.add((FullPlatformError) error);
			}
		}

		if (hasNonTranslatedErrors) {
			showExtendedErrorDialog(startedFullPlatformErrors);
		} else {
			buildErrorDialog(getErrorMessage(errors));
		}
	}

	private void showAccountBlockedDialog() {
		AlertDialog.Builder alertDlgBuilder = new AlertDialog.Builder(context);
		alertDlgBuilder.setCancelable(false);
		alertDlgBuilder.setMessage("Account blocked.");
		alertDlgBuilder.setNeutralButton("Unlock Your Account",
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
					}
				});
		alertDlgBuilder.show();
	}

	private boolean isInvalidSessionError(List<PlatformError> errors) {
		// Matches only a single non-null error whose code equals the configured invalid-session
		// code.
		return errors != null && errors.size() == 1
				&& errors.get(0) != null
				&& errors.get(0).getCode()
						.equals(AppSettings.getInvalidSessionError());
	}

	private boolean isSimultaneousAccessError(List<PlatformError> errors) {
		return errors != null
				&& errors.size() == 1
				&& errors.get(0) != null
				&& errors.get(0).getCode()
						.equals(AppSettings.getSimultaneousAccessError());
	}

	private boolean isAccountBlocked(List<PlatformError> errors) {
		return errors != null
				&& errors.size() == 1
				&& errors.get(0) != null
				&& errors.get(0).getCode()
						.equals(AppSettings.getAccountBlockedError());
	}

	private void redirectToLogin(String alertMessage) {
		// FLAG_ACTIVITY_CLEAR_TOP means an existing login activity in the task is brought forward
		// and the activities above it are closed. The message travels in the "alertMessage" extra.
		Intent i = new Intent(context, AppResources.loginActivity);
		i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

		i.putExtra("alertMessage", alertMessage);
		context.startActivity(i);

		// Stamps the last activity time so the session clock starts again from the redirect.
		SessionCache.INSTANCE.setLastActivityTime(new Date().getTime());
	}

	/**
	 * Joins non-blank messages with "; ". The flag stops a separator after a blank entry. For
	 * messages "A", "" and "B": "A", then "A; ", the blank is skipped and clears the flag, then
	 * "B" is appended with no new separator, giving "A; B".
	 */
	private String getErrorMessage(List<PlatformError> errors) {
		StringBuilder message = new StringBuilder();
		boolean previousMessageIsNotEmpty = true;
		
		for (PlatformError platformError : errors) {
			if (message.length() > 0 && previousMessageIsNotEmpty) {
				message.append("; ");
			}
			String errorMessage = platformError.getMessage();
			
			previousMessageIsNotEmpty = errorMessage != null && errorMessage.trim().length() > 0;
			
			if (previousMessageIsNotEmpty) {
				message.append(errorMessage);
			}

		}
		return message.toString();
	}

	public Context getContext() {
		return context;
	}

	/**
	 * After a leading translated prompt, each error becomes one line: "CODE:" in upper case,
	 * followed by source, severity and description. A space is added before each of those only
	 * when it is non-empty.
	 */
	private void showExtendedErrorDialog(final List<FullPlatformError> errors) {

		final AlertDialog.Builder builder = new AlertDialog.Builder(context);
		final StringBuilder messageStringBuilder = new StringBuilder();
		messageStringBuilder.append(context
				.getString(AppResources.translateErrorDialogMessage));

		String DELIMITER = ":";
		String SPACE_DELIMITER = " ";

		for (FullPlatformError error : errors) {
			messageStringBuilder
					.append(error.getCode().toUpperCase())
					.append(DELIMITER)
					.append(
							error.getSource() != null
									&& error.getSource().length() > 0 ? SPACE_DELIMITER
									: "")
					.append(error.getSource())
					.append(
							error.getSeverity() != null
									&& error.getSeverity().length() > 0 ? SPACE_DELIMITER
									: "")
					.append(error.getSeverity())
					.append(
							error.getDescription() != null
									&& error.getDescription().length() > 0 ? SPACE_DELIMITER
									: "").append(error.getDescription())
					.append("\n");

		}

		builder.setMessage(messageStringBuilder);
		builder.setCancelable(true);
		builder.setNegativeButton(getContext().getString(
				R.string.custom_spinner_cancel),
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						dialog.cancel();
					}
				});
		// The neutral button emails the full error objects, which is why the list is final.
		builder.setNeutralButton(getContext().getString(
				R.string.sendRequestForTranslateButton),
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						EmailUtils.sendMailToLocalizationErrors(context, errors);
					}
				});
		builder.show();

	}

	/**
	 * Not cancelable, so the user has to dismiss it with the OK button.
	 */
	private void buildErrorDialog(String msg) {
		AlertDialog.Builder alertDlgBuilder = new AlertDialog.Builder(context);
		alertDlgBuilder.setCancelable(false);
		alertDlgBuilder.setMessage(msg);
		alertDlgBuilder.setNeutralButton(AppResources.dlgAlertBtnOK, null);
		alertDlgBuilder.show();
	}

}
