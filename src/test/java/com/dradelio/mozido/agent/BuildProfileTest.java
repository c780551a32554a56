/*
 * Drives the build-profile picker from the login screen's profile button. It checks that choosing
 * the second profile switches the picker to that profile's details page. It then checks that
 * applying the profile returns to login, finishes the picker and rewrites what AppSettings
 * reports. AppSettings is read statically after the click, so every value asserted is one the
 * apply step wrote.
 */
package com.dradelio.mozido.agent;

import static com.dradelio.mozido.agent.StandIn.page;
import static com.dradelio.mozido.agent.StandIn.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ListView;
import android.widget.ViewAnimator;

import com.dradelio.mozido.agent.activities.ChangeBuildProfileActivity;
import com.dradelio.mozido.agent.activities.LoginActivity;
import com.dradelio.mozido.shared.core.application.AppSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** No stand-in here: the profiles name this machine's port 8080, and nothing is sent. */
@RunWith(RobolectricTestRunner.class)
public class BuildProfileTest {

	@Test
	public void chosenProfileIsAppliedAndTheAppGoesOn() {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		page(login, 0).findViewWithTag("btnProfile").performClick();
		ChangeBuildProfileActivity picker = StandIn.next(login, ChangeBuildProfileActivity.class);

		ListView profiles = (ListView) page(picker, 0).findViewById(android.R.id.list);
		// Two profiles are listed, so position 1 is the last one. Clicking it with a null view
		// still reaches the list's item click handling, which is what moves the page container to
		// child 1.
		assertEquals(2, profiles.getCount());
		profiles.performItemClick(null, 1, profiles.getItemIdAtPosition(1));
		assertEquals(1, ((ViewAnimator) picker.findViewById(R.id.pageContainer)).getDisplayedChild());
		View details = page(picker, 1);
		assertEquals("mtedev_mexico_va", text(details.findViewById(R.id.listHeader)));
		details.findViewWithTag("btnApply").performClick();

		// Apply both starts LoginActivity and finishes the picker. The asserts after it check that
		// the session timeout, server, image URL and channel id came from the chosen profile.
		assertEquals(LoginActivity.class.getName(),
				shadowOf(picker).getNextStartedActivity().getComponent().getClassName());
		assertTrue(picker.isFinishing());
		assertEquals("mtedev_mexico_va", AppSettings.getCurrentProfile());
		assertEquals(30, AppSettings.getSessionTimeout());
		assertEquals("http://localhost:8080", AppSettings.getServer());
		assertEquals("http://localhost:8080/images/", AppSettings.getAntiPhishingImagesUrl());
		assertEquals("AGENT_APP", AppSettings.getChannelId());
	}
}
