/*
 * Takes the Rewardz activity through lookup, enrollment and a sale. Its pages sit in a
 * ViewAnimator: number entry (0), registration (1), enrollment review (2), the customer page (3)
 * and the sale amount (4). shownPage reads which page is displayed, and notFoundAsked detects a
 * showing yes/no dialog. The lookup's answer varies, so the test retries until it gets "not found"
 * and then follows that branch.
 */
package com.dradelio.mozido.agent;

import static com.dradelio.mozido.agent.StandIn.assertShows;
import static com.dradelio.mozido.agent.StandIn.click;
import static com.dradelio.mozido.agent.StandIn.dialogView;
import static com.dradelio.mozido.agent.StandIn.enterPin;
import static com.dradelio.mozido.agent.StandIn.keys;
import static com.dradelio.mozido.agent.StandIn.page;
import static com.dradelio.mozido.agent.StandIn.text;
import static com.dradelio.mozido.agent.StandIn.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Dialog;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewAnimator;

import com.dradelio.mozido.agent.activities.MainMenuActivity;
import com.dradelio.mozido.agent.activities.RewardzActivity;
import com.dradelio.mozido.shared.widgets.ConfirmationDialog;
import com.dradelio.mozido.shared.widgets.YesNoDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class RewardzTest {

	private StandInServer server;

	@Before
	public void startServer() {
		server = StandIn.start();
	}

	@After
	public void stopServer() {
		StandIn.stop(server);
	}

	private static int shownPage(RewardzActivity rewardz) {
		return ((ViewAnimator) rewardz.findViewById(R.id.pageContainer)).getDisplayedChild();
	}

	/**
	 * Only a showing YesNoDialog counts. A dismissed dialog can still be the latest one, but it is
	 * no longer showing.
	 */
	private static boolean notFoundAsked() {
		Dialog d = ShadowDialog.getLatestDialog();
		return d instanceof YesNoDialog && d.isShowing();
	}

	@Test
	public void rewardzLooksUpEnrollsAndAddsASale() {
		MainMenuActivity menu = LoginTest.logIn();
		StandIn.openFromMenu(menu, "Customer Service", "Rewardz");
		RewardzActivity rewardz = StandIn.next(menu, RewardzActivity.class);
		View number = page(rewardz, 0);
		((TextView) number.findViewById(R.id.activityRewardz_number)).setText("555012345");
		// Nine digits keep Lookup disabled; the ten set next enable it.
		assertFalse(number.findViewWithTag("btnLookup").isEnabled());
		((TextView) number.findViewById(R.id.activityRewardz_number)).setText("5550123456");

		// The lookup answers at random: a found customer's page (Back leads to the number again) or "not found".
		click(number, "btnLookup");
		// Each found answer shows page 3, and Back must return to page 0 before the retry. The
		// loop ends only once the not-found dialog shows.
		while (!notFoundAsked()) {
			assertEquals(3, shownPage(rewardz));
			rewardz.onBackPressed();
			assertEquals(0, shownPage(rewardz));
			click(number, "btnLookup");
		}
		assertShows(dialogView(), "Customer not found");
		// Confirming goes to registration page 1, with the looked-up number already filled in.
		click(dialogView(), "confirm");

		View register = page(rewardz, 1);
		assertEquals(1, shownPage(rewardz));
		assertEquals("5550123456", text(register.findViewById(R.id.activityRewardz_register_phone)));
		((TextView) register.findViewById(R.id.activityRewardz_register_name)).setText("Sofia Ramos");
		assertFalse(register.findViewWithTag("btnContinue").isEnabled()); // no carrier
		register.findViewById(R.id.carrier_spinner).performClick();
		((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.custom_spinner_list)).performItemClick(null, 1, 1);
		register.findViewById(R.id.type_postpaid).performClick();
		click(register, "btnContinue");

		View confirm = page(rewardz, 2);
		// The review shows the phone with a 52 prefix.
		assertShows(confirm, "Sofia Ramos", "525550123456", "Movistar", "Postpaid");
		// Enroll is bound through android:onClick, so press finds it by its text.
		press(confirm, "Enroll");
		waitFor(() -> ShadowDialog.getLatestDialog() instanceof ConfirmationDialog);
		assertShows(dialogView(), "The customer is enrolled in Rewardz.");
		click(dialogView(), "confirm");
		// Dismissing the success dialog shows customer page 3.
		waitFor(() -> shownPage(rewardz) == 3);

		press(page(rewardz, 3), "Add sale");
		View amount = page(rewardz, 4);
		assertShows(amount, "Enter the amount sold");
		keys(amount, "2500");
		click(amount, "btnContinue");
		enterPin("1234");
		// After the PIN, the activity returns to the customer page.
		assertEquals(3, shownPage(rewardz));
		// The container holds four pages again, so the amount page at index 4 does not stay behind
		// after the sale.
		assertEquals(4, ((ViewAnimator) rewardz.findViewById(R.id.pageContainer)).getChildCount());
	}

	/** Clicks the button with the label (buttons the layout wires to the activity by android:onClick). */
	private static void press(View page, String label) {
		ArrayList<View> found = new ArrayList<>();
		// FIND_VIEWS_WITH_TEXT matches text that contains the label, ignoring case. The first
		// match is clicked, and no match throws IndexOutOfBoundsException.
		page.findViewsWithText(found, label, View.FIND_VIEWS_WITH_TEXT);
		found.get(0).performClick();
	}
}
