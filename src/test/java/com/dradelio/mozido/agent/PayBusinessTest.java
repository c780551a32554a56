/*
 * Drives the Pay Business screen end to end under Robolectric, paging through a ViewAnimator whose
 * children are the recipient list (0), amount (1), review (2), confirmation (3) and the
 * add-recipient keypad (4). payBusiness opens the screen and waits for the list to load.
 * addRecipient then goes from page 0 to page 4 and submits a phone, so the tests call these two
 * helpers in that order before touching later pages. The tests cover a full payment checked from
 * both sides' balances, the refusals for an unsuitable or duplicate recipient, and removing a
 * saved recipient from its long-press popup.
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
import static com.dradelio.mozido.agent.StandIn.waitFor;
import static com.dradelio.mozido.agent.StandIn.waitForPage;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ViewAnimator;

import com.dradelio.mozido.agent.activities.LoginActivity;
import com.dradelio.mozido.agent.activities.MainMenuActivity;
import com.dradelio.mozido.agent.activities.PayBusinessActivity;
import com.dradelio.mozido.shared.serverfacade.SessionCache;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class PayBusinessTest {

	/**
	 * Set before and cleared after every test, so no test runs against a server left over from
	 * another.
	 */
	private StandInServer server;

	@Before
	public void startServer() {
		server = StandIn.start();
	}

	@After
	public void stopServer() {
		StandIn.stop(server);
	}

	/** Opens Pay Business from the menu; waits for the saved recipient of the data file. */
	private static PayBusinessActivity payBusiness(MainMenuActivity menu) {
		StandIn.openFromMenu(menu, "Manage Store", "Pay Business");
		PayBusinessActivity pay = StandIn.next(menu, PayBusinessActivity.class);
		// The list fills asynchronously, so waiting for the saved recipient's row keeps later
		// steps from acting on an empty list.
		waitFor(() -> shown(page(pay, 0)).contains("Raul Ortiz"));
		return pay;
	}

	/** Add recipient, the phone typed on the keypad, Continue. */
	private static void addRecipient(PayBusinessActivity pay, String phone) {
		click(page(pay, 0), "btnContinue");
		View add = waitForPage(pay, 4);
		// The number goes in as nine digits and then the rest. The check between them proves
		// Continue stays disabled until the tenth digit, so phone needs at least ten characters or
		// substring throws.
		keys(add, phone.substring(0, 9));
		assertFalse(add.findViewWithTag("btnContinue").isEnabled());
		keys(add, phone.substring(9));
		click(add, "btnContinue");
	}

	@Test
	public void addedBusinessIsPaidAndBothBalancesShowIt() {
		MainMenuActivity menu = LoginTest.logIn();
		PayBusinessActivity pay = payBusiness(menu);
		addRecipient(pay, "5550300111");

		// Adding succeeds by moving on to the amount page. By then the list on page 0 holds two
		// rows: the saved recipient and the new one.
		View amount = waitForPage(pay, 1);
		assertEquals(2, ((ListView) page(pay, 0).findViewById(android.R.id.list)).getAdapter().getCount());
		// Keypad digits are cents: 25000 shows as $250.00 on the review and on the confirmation.
		keys(amount, "25000");
		click(amount, "btnContinue");

		View review = waitForPage(pay, 2);
		// The review shows the recipient's phone with a 52 prefix in front of the ten digits
		// typed.
		assertShows(review, "525550300111", "Refrescos del Valle #C200", "$250.00", "$0.0|");
		click(review, "btnExecute");
		enterPin("1234");

		View confirmation = waitForPage(pay, 3);
		assertShows(confirmation, "Business payment", "CNF", "$250.00", "Carla Mendez");
		// Closing the confirmation finishes the activity rather than returning to the recipient
		// list.
		click(confirmation, "btnExecute");
		assertTrue(pay.isFinishing());

		menu.onBackPressed();
		// The balance is polled until it reflects the payment; 9,750.00 is a round 10,000.00 less
		// the $250.00 paid.
		waitFor(() -> text(menu.findViewById(R.id.txtBalance)).contains("9,750.00"));

		SessionCache.INSTANCE.clear(); // the business's admin logs in on a freshly started app
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		LoginTest.enterPhoneAndPassword(login, "5550300111", "Cpg12345");
		MainMenuActivity business = StandIn.next(login, MainMenuActivity.class);
		// A freshly built LoginActivity signs in as the recipient business. Its balance must reach
		// 50,250.00, a round 50,000.00 plus the same $250.00.
		waitFor(() -> text(business.findViewById(R.id.txtBalance)).contains("50,250.00"));
	}

	@Test
	public void aPhoneThatIsNotANewAllowedBusinessIsRefused() {
		PayBusinessActivity pay = payBusiness(LoginTest.logIn());
		addRecipient(pay, "5550100321");
		assertEquals("This account is not a business that can receive payments.", alertMessage());
		// The alert is dismissed through its positive button so that the Back that follows reaches
		// the activity rather than the dialog.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();

		// Back leaves the add page, so addRecipient can start again from the list's Continue.
		pay.onBackPressed();
		// 5550300222 is already a saved recipient, so this is refused as a duplicate rather than
		// as an unsuitable account.
		addRecipient(pay, "5550300222");
		assertEquals("This business is already in your recipients.", alertMessage());
		// After either refusal the add page (child 4) stays displayed, so the number can be
		// corrected.
		assertEquals(4, ((ViewAnimator) pay.findViewById(R.id.pageContainer)).getDisplayedChild());
	}

	@Test
	public void theQuickActionRemovesASavedRecipient() {
		PayBusinessActivity pay = payBusiness(LoginTest.logIn());
		ListView list = (ListView) page(pay, 0).findViewById(android.R.id.list);
		// getChildAt(0) is null until the single saved row is laid out as a child view, hence the
		// wait.
		waitFor(() -> list.getChildCount() == 1);
		// Calls the list's long-click listener directly for row 0, position and id both 0, which
		// opens the quick-action popup read next.
		list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(0), 0, 0);

		// Robolectric's application shadow keeps the PopupWindow shown most recently.
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		// viewTrack holds the actions; its second child is the Remove action clicked below.
		View track = popup.getContentView().findViewWithTag("viewTrack");
		assertShows(track, "Remove");
		((ViewGroup) track).getChildAt(1).performClick();
		// The click closes the popup, and the row leaves the adapter once the removal completes.
		assertFalse(popup.isShowing());
		waitFor(() -> list.getAdapter().getCount() == 0);
	}
}
