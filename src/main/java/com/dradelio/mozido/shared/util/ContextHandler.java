/*
 * Holds one process-wide Context in a public static field; instances cannot be created.
 */
package com.dradelio.mozido.shared.util;

import android.content.Context;

public final class ContextHandler {

	public static Context applicationContext;

	private ContextHandler() {
	}

}
