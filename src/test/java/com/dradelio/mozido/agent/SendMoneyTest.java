/*
 * Tests sending money through SendMoneyActivity's pages: recipient (0), amount (1) and review (2).
 * A separate SendMoneyAddressActivity opens when the recipient needs an address. recipient fills
 * the recipient dialog from page 0, amount keys the sum and waits for the review to ask for a
 * transfer method, and row taps a list row by its label. Each transfer method adds rows of its
 * own, and Execute stays disabled until every one is filled.
 */
package com.dradelio.mozido.agent;

import static com.dradelio.mozido.agent.StandIn.alertMessage;
import static com.dradelio.mozido.agent.StandIn.assertShows;
import static com.dradelio.mozido.agent.StandIn.click;
import static com.dradelio.mozido.agent.StandIn.dialogView;
import static com.dradelio.mozido.agent.StandIn.enterPin;
import static com.dradelio.mozido.agent.StandIn.keys;
import static com.dradelio.mozido.agent.StandIn.page;
import static com.dradelio.mozido.agent.StandIn.pick;
import static com.dradelio.mozido.agent.StandIn.shown;
import static com.dradelio.mozido.agent.StandIn.text;
import static com.dradelio.mozido.agent.StandIn.type;
import static com.dradelio.mozido.agent.StandIn.waitFor;
import static com.dradelio.mozido.agent.StandIn.waitForPage;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dradelio.mozido.agent.activities.ConfirmationActivity;
import com.dradelio.mozido.agent.activities.MainMenuActivity;
import com.dradelio.mozido.agent.activities.SendMoneyActivity;
import com.dradelio.mozido.agent.activities.SendMoneyAddressActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class SendMoneyTest {

	/**
	 * Set before and cleared after every test, so each case starts from a server of its own.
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

	/** Enters the recipient in the recipient page's dialog; returns that page. */
	private static View recipient(SendMoneyActivity send, String first, String last, String phone) {
		View page = page(send, 0);
		// Continue is disabled until a recipient is set.
		assertFalse(page.findViewWithTag("btnContinue").isEnabled());
		row(page, "Send to");
		View dialog = dialogView();
		((TextView) dialog.findViewById(R.id.recipient_txtFirstName)).setText(first);
		((TextView) dialog.findViewById(R.id.recipient_txtLastName)).setText(last);
		// Names alone leave OK disabled; the mobile number is needed too.
		assertFalse(dialog.findViewById(R.id.recipient_btnOk).isEnabled());
		((TextView) dialog.findViewById(R.id.recipient_txtMobilePhoneNumber)).setText(phone);
		dialog.findViewById(R.id.recipient_btnOk).performClick();
		return page;
	}

	private static SendMoneyActivity open(MainMenuActivity menu) {
		return Robolectric.buildActivity(SendMoneyActivity.class, new Intent(menu, SendMoneyActivity.class)).setup().get();
	}

	private static void row(View review, String label) {
		// Rows are found by their current label, which changes as values are chosen; the method
		// row later reads Bank deposit.
		StandIn.tapRow((ListView) review.findViewById(android.R.id.list), label);
	}

	private static View amount(SendMoneyActivity send, String digits) {
		View amount = waitForPage(send, 1);
		keys(amount, digits);
		click(amount, "btnContinue");
		View review = waitForPage(send, 2);
		// The review loads after the amount. Waiting for the method prompt makes sure its list is
		// ready before any row is tapped.
		waitFor(() -> shown(review).contains("Choose a transfer method"));
		return review;
	}

	@Test
	public void sendMoneyToSomeoneWithoutAnAccountAsksTheAddressAndTakesAmountAndFee() {
		MainMenuActivity menu = LoginTest.logIn();
		SendMoneyActivity send = open(menu);
		click(recipient(send, "Maria", "Perez", "5550999888"), "btnContinue");

		// The one-element array lets the polling lambda keep the started intent, because a lambda
		// may capture only effectively final locals.
		Intent[] asked = {null};
		waitFor(() -> (asked[0] = shadowOf(send).getNextStartedActivity()) != null);
		Intent sent = asked[0];
		// The address activity is built from that very intent, so its result can be delivered back
		// as the answer to it.
		SendMoneyAddressActivity address = Robolectric.buildActivity(SendMoneyAddressActivity.class, sent).setup().get();
		View addressPage = page(address, 0);
		type(addressPage, "city", "Oaxaca");
		assertFalse(addressPage.findViewWithTag("btnContinue").isEnabled()); // no country yet
		addressPage.findViewById(R.id.countrySelector).performClick();
		pick("Mexico");
		click(addressPage, "btnContinue");
		assertEquals(Activity.RESULT_OK, shadowOf(address).getResultCode());
		// receiveResult hands the address back to SendMoneyActivity as the result of the intent it
		// started.
		shadowOf(send).receiveResult(sent, Activity.RESULT_OK, shadowOf(address).getResultIntent());

		View review = amount(send, "100000");
		// 100000 keyed is $1,000.00, and the recipient line shows the phone with a 52 prefix.
		assertShows(review, "Maria Perez (525550999888)");
		row(review, "Choose a transfer method");
		pick("Cash pickup");
		waitFor(() -> shown(review).contains("Purpose of the transfer"));
		// Choosing Cash pickup adds the purpose row, and Execute stays disabled until it is set.
		assertFalse(review.findViewWithTag("btnExecute").isEnabled());
		row(review, "Purpose of the transfer");
		pick("Family support");
		row(review, "Sender Occupation");
		type(dialogView(), "txtValue", "Teacher");
		click(dialogView(), "btnOK");
		// A $25.00 fee on $1,000.00 gives the $1,025.00 total.
		assertShows(review, "FAMILY", "Teacher", "$1,000.00", "$25.00", "$1,025.00");
		click(review, "btnExecute");
		enterPin("1234");

		ConfirmationActivity done = StandIn.next(send, ConfirmationActivity.class);
		assertShows(page(done, 0), "Send money", "CNF", "$1,000.00", "$25.00", "$1,025.00");
		((ListView) menu.findViewById(android.R.id.list)).performItemClick(null, 0, 0); // a section, then back to
		menu.onBackPressed(); // the overview, which reads the balance again
		// 8,975.00 is a round 10,000.00 less the $1,025.00 total, fee included.
		waitFor(() -> text(menu.findViewById(R.id.txtBalance)).contains("8,975.00"));
	}

	@Test
	public void aRecipientInTheSendersCountrySkipsTheAddressAndTheMethodNeedsEveryDetail() {
		SendMoneyActivity send = open(LoginTest.logIn());
		// RegisterTest calls 5550100321 the shopkeeper's own phone. Here the flow goes straight on
		// to the amount without asking for an address.
		click(recipient(send, "Pedro", "Sanchez", "5550100321"), "btnContinue");
		View review = amount(send, "50000");
		// No activity was started, so the address step was skipped.
		assertNull(shadowOf(send).getNextStartedActivity());

		row(review, "Choose a transfer method");
		pick("Bank deposit");
		waitFor(() -> shown(review).contains("Bank account number"));
		// Bank deposit charges $15.00 on $500.00, for a total of $515.00.
		assertShows(review, "$500.00", "$15.00", "$515.00");
		row(review, "Bank account number");
		type(dialogView(), "txtValue", "012180001111");
		click(dialogView(), "btnOK");
		// The account number alone still leaves Execute disabled; the date of birth is needed too.
		assertFalse(review.findViewWithTag("btnExecute").isEnabled());
		row(review, "Recipient's date of birth");
		// OK accepts the date the dialog already holds, which is enough to enable Execute.
		click(dialogView(), "btnOK");
		assertTrue(review.findViewWithTag("btnExecute").isEnabled());
		click(review, "btnExecute");
		enterPin("9999");
		assertEquals("The PIN is not correct.", alertMessage());

		// The method row now reads Bank deposit. Switching to Cash pickup brings back requirements
		// not yet met, so Execute is disabled again.
		row(review, "Bank deposit");
		pick("Cash pickup");
		assertFalse(review.findViewWithTag("btnExecute").isEnabled());
	}
}
