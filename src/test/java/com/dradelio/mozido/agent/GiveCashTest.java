/*
 * Covers two flows, each against a fresh StandInServer. The first pays out cash against an
 * authorization code; the second distributes stored value between two stores of the agent's tree.
 * Give cash takes the code typed or scanned and shows the redeem on a review page; after the PIN
 * it hands over to a separate ConfirmationActivity. The private helpers act for a user's gestures:
 * scan answers the scanner Intent, open and tap work the custom spinner's dialog list, and
 * distribute waits until the To spinner can be opened.
 */
package com.dradelio.mozido.agent;

import static com.dradelio.mozido.agent.StandIn.alertMessage;
import static com.dradelio.mozido.agent.StandIn.assertShows;
import static com.dradelio.mozido.agent.StandIn.click;
import static com.dradelio.mozido.agent.StandIn.enterPin;
import static com.dradelio.mozido.agent.StandIn.keys;
import static com.dradelio.mozido.agent.StandIn.page;
import static com.dradelio.mozido.agent.StandIn.shown;
import static com.dradelio.mozido.agent.StandIn.text;
import static com.dradelio.mozido.agent.StandIn.type;
import static com.dradelio.mozido.agent.StandIn.waitFor;
import static com.dradelio.mozido.agent.StandIn.waitForPage;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;

import com.dradelio.mozido.agent.activities.ConfirmationActivity;
import com.dradelio.mozido.agent.activities.DistributeStoredValueActivity;
import com.dradelio.mozido.agent.activities.GiveMoneyActivity;
import com.dradelio.mozido.agent.activities.MainMenuActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class GiveCashTest {

	private StandInServer server;

	@Before
	public void startServer() {
		server = StandIn.start();
	}

	@After
	public void stopServer() {
		StandIn.stop(server);
	}

	private static GiveMoneyActivity giveCash(MainMenuActivity menu) {
		StandIn.openFromMenu(menu, "Customer Service", "Give Cash");
		return StandIn.next(menu, GiveMoneyActivity.class);
	}

	@Test
	public void giveCashPaysOutATypedCodeAndConfirms() {
		MainMenuActivity menu = LoginTest.logIn();
		GiveMoneyActivity give = giveCash(menu);
		// Continue stays disabled while the code field is empty.
		assertFalse(page(give, 0).findViewWithTag("btnContinue").isEnabled());
		type(page(give, 0), "authCode", "73100042");
		click(page(give, 0), "btnContinue");

		View review = waitForPage(give, 1);
		waitFor(() -> shown(review).contains("Rosa Diaz"));
		// The review adds the $10.00 fee to the $500.00 paid out, giving $510.00. The agent's
		// balance then rises by $500.00, from 10,000.00 to 10,500.00.
		assertShows(review, "525550200111", "$500.00", "+$10.00", "$510.00");
		click(review, "btnExecute");
		enterPin("1234");

		// After the PIN the flow leaves GiveMoneyActivity entirely: it finishes, and a
		// ConfirmationActivity is started.
		ConfirmationActivity confirmation = StandIn.next(give, ConfirmationActivity.class);
		assertTrue(give.isFinishing());
		assertShows(page(confirmation, 0), "TRANSACTION", "Give cash", "CNF", "$500.00", "$10.00", "$510.00", "Thank you!");
		click(page(confirmation, 0), "btnContinue");
		assertTrue(confirmation.isFinishing());

		menu.onBackPressed();
		waitFor(() -> text(menu.findViewById(R.id.txtBalance)).contains("10,500.00"));
	}

	/** Chooses Scan in the options menu and answers the Intent as the Barcode Scanner app does. */
	private static void scan(GiveMoneyActivity give, String contents) {
		// Builds the options menu into a RoboMenu through onPrepareOptionsMenu and clicks every
		// item titled Scan. If none is found, nothing is started for a result and the next lines
		// fail on the null result.
		RoboMenu options = new RoboMenu(give);
		give.onPrepareOptionsMenu(options);
		for (int i = 0; i < options.size(); i++) {
			MenuItem item = options.getItem(i);
			if ("Scan".equals(String.valueOf(item.getTitle()))) {
				((RoboMenuItem) item).click();
			}
		}
		// The scan must have been started for a result with the SCAN action. The reply carries the
		// scanned text in SCAN_RESULT with RESULT_OK.
		IntentForResult sent = shadowOf(give).getNextStartedActivityForResult();
		assertEquals("com.google.zxing.client.android.SCAN", sent.intent.getAction());
		shadowOf(give).receiveResult(sent.intent, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", contents));
	}

	@Test
	public void giveCashTakesTheScannedDigitsAndLeavingTheReviewCancelsTheRedeem() {
		GiveMoneyActivity give = giveCash(LoginTest.logIn());
		// Registers a scanner activity and a SCAN filter with the DEFAULT category in the package
		// manager, so an implicit SCAN intent can resolve. Implicit intents only match filters
		// that include CATEGORY_DEFAULT.
		ComponentName scanner = new ComponentName("com.google.zxing.client.android", "com.google.zxing.client.android.CaptureActivity");
		ShadowPackageManager packages = shadowOf(give.getPackageManager());
		packages.addActivityIfNotPresent(scanner);
		IntentFilter filter = new IntentFilter("com.google.zxing.client.android.SCAN");
		filter.addCategory(Intent.CATEGORY_DEFAULT);
		packages.addIntentFilterForActivity(scanner, filter);

		View auth = page(give, 0);
		scan(give, "NO-DIGITS");
		// A scan with no digits leaves the code empty, and 7310-0042 becomes 73100042, so
		// non-digits are dropped from the scanned text.
		assertEquals("", text(auth.findViewWithTag("authCode")));
		assertFalse(auth.findViewWithTag("btnContinue").isEnabled());
		scan(give, "7310-0042");
		assertEquals("73100042", text(auth.findViewWithTag("authCode")));
		click(auth, "btnContinue");

		View review = waitForPage(give, 1);
		waitFor(() -> shown(review).contains("Rosa Diaz"));
		// Leaving the review disables its Execute button, so the redeem cannot be run from that
		// page again.
		give.onBackPressed();
		waitForPage(give, 0);
		assertFalse(review.findViewWithTag("btnExecute").isEnabled());
	}

	@Test
	public void giveCashRefusesAnUnknownAndAUsedCode() {
		GiveMoneyActivity give = giveCash(LoginTest.logIn());
		type(page(give, 0), "authCode", "11112222");
		click(page(give, 0), "btnContinue");
		// An unknown code fails on Continue with an alert, and Execute on page 1 stays disabled.
		// The test then waits for the separate message given to a code already paid out.
		assertEquals("The authorization code is not valid.", alertMessage());
		assertFalse(page(give, 1).findViewWithTag("btnExecute").isEnabled());

		give.onBackPressed();
		type(page(give, 0), "authCode", "55500017");
		click(page(give, 0), "btnContinue");
		waitFor(() -> alertMessage().equals("The cash for this authorization code was given already."));
	}

	/** Opens a spinner's pick-a-row dialog; returns its list. */
	private static ListView open(View spinner) {
		// The spinner opens a dialog; the latest dialog is taken to be that one, and its list is
		// looked up by id.
		spinner.performClick();
		return (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.custom_spinner_list);
	}

	/** Taps a row as a finger does: a blocked row takes the tap itself. */
	private static void tap(ListView list, int row) {
		// Builds the row view anew from the adapter rather than finding the one on screen. When
		// the row has no click listener of its own, the row index is passed to performItemClick as
		// both position and id.
		View view = list.getAdapter().getView(row, null, list);
		if (view.hasOnClickListeners()) {
			view.performClick();
		} else {
			list.performItemClick(view, row, row);
		}
	}

	private static DistributeStoredValueActivity distribute(MainMenuActivity menu) {
		StandIn.openFromMenu(menu, "Manage Store", "Distribute");
		DistributeStoredValueActivity dsv = StandIn.next(menu, DistributeStoredValueActivity.class);
		// Waits until the To spinner has a click listener before the page is handed back for
		// picking stores.
		waitFor(() -> page(dsv, 0).findViewById(R.id.to_spinner).hasOnClickListeners());
		return dsv;
	}

	@Test
	public void distributeMovesValueBetweenTwoStoresOfTheTreeButNotToItself() {
		MainMenuActivity menu = LoginTest.logIn();
		DistributeStoredValueActivity dsv = distribute(menu);
		View locations = page(dsv, 0);
		tap(open(locations.findViewById(R.id.from_spinner)), 0);
		ListView to = open(locations.findViewById(R.id.to_spinner));
		tap(to, 0); // the store picked as From
		// Tapping the row already chosen as From leaves the dialog open and Continue disabled. A
		// different row, 2, closes the dialog and lets Continue go on.
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		assertFalse(locations.findViewWithTag("continue").isEnabled());
		tap(to, 2);
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		click(locations, "continue");

		View amount = waitForPage(dsv, 1);
		keys(amount, "10000");
		click(amount, "btnContinue");
		View review = waitForPage(dsv, 2);
		// Keyed 10000 is $100.00; the $2.00 fee is taken from it, so the receiving store gets
		// $98.00.
		assertShows(review, "Super Agente Centro", "Abarrotes Sur", "$100.00", "$2.00", "$98.00");
		click(review, "btnExecute");
		enterPin("1234");

		View done = waitForPage(dsv, 3);
		assertShows(done, "Abarrotes Sur", "$98.00", "Thank you!");
		click(done, "btnExecute");
		assertTrue(dsv.isFinishing());

		menu.onBackPressed();
		View again = page(distribute(menu), 0);
		// Reopened, the From list shows the new balances. The sender has 10,000.00 less 100.00,
		// which is 9,900.00. The receiver had 750.50, as the shopkeeper's login shows, and 750.50
		// plus 98.00 is 848.50.
		assertShows(open(again.findViewById(R.id.from_spinner)), "Super Agente Centro -- $9,900.00", "Abarrotes Sur -- $848.50");
	}
}
