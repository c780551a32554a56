package com.dradelio.mozido.shared.core.activity;

import android.app.Activity;

import com.dradelio.mozido.shared.serverfacade.SessionCache;

public abstract class AbstractBaseActivity extends Activity {

    /**
     * Subclasses override this to return false, which skips the session check on user interaction.
     */
    protected boolean isSecureZone() {
		return true;
	}

    /**
     * This method implemented to track session activity. It's called by system if any user interaction
     * occurred, like pressing button, scroll, click on link etc.
     */
    @Override
    public void onUserInteraction() {
        super.onUserInteraction();
        // While this returns true, every interaction runs the session check.
        if (isSecureZone()) {
            SessionCache.INSTANCE.sessionIsValid(this);
        }
    }
}
