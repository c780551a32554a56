/*
 * Builds the configuration and handler and downloads the descriptor and message tables in
 * doInBackground, off the main thread; onPostExecute then runs on the main thread with that
 * handler.
 */
package com.dradelio.mozido.shared.core.errorhandling;

import android.os.AsyncTask;

import com.dradelio.mozido.shared.core.application.AppSettings;

public class ErrorMessagesTask extends AsyncTask<String, Void, ErrorHandler>{

	
	@Override
	protected ErrorHandler doInBackground(String... strings) {
		ErrorHandlingConfiguration configuration = ErrorConfigurationFactory.getConfigurationOnProperties();
		ErrorHandlingFacade facade = new ErrorHandlingFacade(configuration);
		ErrorHandler handler = facade.getErrorHandler();
		// Load failures are logged inside, so the handler is still installed even if its tables
		// are empty.
		handler.reloadProperties();
		return handler;
	}

	// The loaded handler becomes the app's error handler.
	@Override
	protected void onPostExecute(ErrorHandler handler) {
		AppSettings.setErrorHandler(handler);
	}

}
