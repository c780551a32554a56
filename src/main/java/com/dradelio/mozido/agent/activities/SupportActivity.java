/*
 * Shows the support page, titled with the activitySupport string, as the only page of a navigation
 * activity.
 */
package com.dradelio.mozido.agent.activities;

import android.os.Bundle;

import com.dradelio.mozido.agent.R;
import com.dradelio.mozido.agent.presenters.support.SupportPagePresenter;
import com.dradelio.mozido.shared.core.activity.NavigationActivity;

public class SupportActivity extends NavigationActivity {
    @Override
    public void onCreate(final Bundle icicle) {
        super.onCreate(icicle);
        
        setContentView(R.layout.page_container);
        // The string resource sets the page title.
        final SupportPagePresenter supportPresenter = new SupportPagePresenter(this, R.string.activitySupport);
        addPage(supportPresenter);
    }
}
