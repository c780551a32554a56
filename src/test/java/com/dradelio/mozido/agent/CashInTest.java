/*
 * Robolectric tests drive the agent app's money-moving wizards (cash in, withdraw and cash out)
 * against a StandInServer, from login to the last page. Each test logs in with LoginTest.logIn and
 * opens a flow from the main menu. It then steps through the pages of the activity's page
 * container by typing keys, tapping tagged buttons and entering a PIN, and it waits for each page
 * before reading it. Every test starts its own server before it runs and stops it afterwards.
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

import android.view.View;
import android.widget.TextView;
import android.widget.ViewAnimator;

import com.dradelio.mozido.agent.activities.CashOutActivity;
import com.dradelio.mozido.agent.activities.DepositActivity;
import com.dradelio.mozido.agent.activities.MainMenuActivity;
import com.dradelio.mozido.agent.activities.WithdrawActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class CashInTest {

	/**
	 * The server for the current test, set in startServer and handed back to StandIn.stop in
	 * stopServer.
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

	/**
	 * Opens Cash In from the Customer Service menu and fills the recipient number on page 0
	 * without pressing Continue, so each caller decides whether and when to submit.
	 */
	private static DepositActivity cashInTo(MainMenuActivity menu, String phone) {
		StandIn.openFromMenu(menu, "Customer Service", "Cash In");
		DepositActivity deposit = StandIn.next(menu, DepositActivity.class);
		((TextView) page(deposit, 0).findViewById(R.id.cashInRecipientNumber)).setText(phone);
		return deposit;
	}

	@Test
	public void cashInMovesTheMoneyAndTheBalanceShowsIt() {
		MainMenuActivity menu = LoginTest.logIn();
		DepositActivity deposit = cashInTo(menu, "5550100321");
		click(page(deposit, 0), "btnContinue");

		View amount = waitForPage(deposit, 1);
		// The balance is polled rather than asserted at once, and Continue must still be disabled
		// before any amount is typed.
		waitFor(() -> text(amount.findViewWithTag("currentBalance")).contains("10,000.00"));
		assertFalse(amount.findViewWithTag("btnContinue").isEnabled());
		keys(amount, "10000");
		click(amount, "btnContinue");

		View review = waitForPage(deposit, 2);
		// The review page must show a $6.00 fee and a $106.00 total for the keyed amount.
		waitFor(() -> shown(review).contains("$6.00"));
		assertShows(review, "$106.00");
		click(review, "btnExecute");
		// 1234 is the PIN the server accepts here; the withdraw test below shows 9999 being
		// refused.
		enterPin("1234");

		View confirmation = waitForPage(deposit, 3);
		assertShows(confirmation, "CNF", "Pedro Sanchez", "$106.00");
		click(confirmation, "btnExecute");
		// Executing on the confirmation page finishes the activity, so going back lands on the
		// main menu.
		assertTrue(deposit.isFinishing());

		menu.onBackPressed();
		// The menu balance is polled after returning: 10,000.00 less the 106.00 total gives
		// 9,894.00.
		waitFor(() -> text(menu.findViewById(R.id.txtBalance)).contains("9,894.00"));
	}

	/** The review page sends a recipient with no fee back to page 0 by showPageAnimated. */
	@Test
	public void cashInSentBackFromTheReviewShowsTheRecipientStepOnTheWizardBar() {
		DepositActivity deposit = cashInTo(LoginTest.logIn(), "5550100321");
		click(page(deposit, 0), "btnContinue");
		View amount = waitForPage(deposit, 1);
		keys(amount, "10000");
		click(amount, "btnContinue");
		View review = waitForPage(deposit, 2);
		waitFor(() -> shown(review).contains("$6.00"));
		assertEquals("REVIEW", text(deposit.findViewById(R.id.txtWizardHeader)));

		// Called directly rather than through a button, to check that the wizard header follows
		// the page index and not only forward navigation.
		deposit.showPageAnimated(0);
		assertEquals("RECIPIENT", text(deposit.findViewById(R.id.txtWizardHeader)));
	}

	@Test
	public void cashInChecksThePhoneAndRefusesARecipientWhoseNodeMayNotReceive() {
		// A nine-digit number keeps Continue disabled. The ten-digit number set next gets past
		// that check, is refused with an alert, and leaves the wizard on page 0.
		DepositActivity deposit = cashInTo(LoginTest.logIn(), "555010045");
		assertFalse(page(deposit, 0).findViewWithTag("btnContinue").isEnabled());

		((TextView) page(deposit, 0).findViewById(R.id.cashInRecipientNumber)).setText("5550100456");
		click(page(deposit, 0), "btnContinue");
		assertEquals("This account can not receive a cash in.", alertMessage());
		assertEquals(0, ((ViewAnimator) deposit.findViewById(R.id.pageContainer)).getDisplayedChild());
	}

	/**
	 * Opens Withdraw from Manage Store, keys the amount on page 0, checks that Continue is laid
	 * out at full height, and returns only once review page 1 is shown.
	 */
	private static WithdrawActivity withdrawReview(MainMenuActivity menu, String digits) {
		StandIn.openFromMenu(menu, "Manage Store", "Withdraw");
		WithdrawActivity withdraw = StandIn.next(menu, WithdrawActivity.class);
		keys(page(withdraw, 0), digits);
		View go = page(withdraw, 0).findViewWithTag("btnContinue");
		assertTrue(go.getHeight() >= go.getMinimumHeight()); // whole below the two-line title
		click(page(withdraw, 0), "btnContinue");
		waitForPage(withdraw, 1);
		return withdraw;
	}

	@Test
	public void withdrawToBankShowsTheFeeAndThankYouPageThenTheAmountInHistory() {
		MainMenuActivity menu = LoginTest.logIn();
		WithdrawActivity withdraw = withdrawReview(menu, "20000");
		// The history later shows -$200.00, so the $185.00 shown here is 200.00 less the 15.00
		// fee.
		assertShows(page(withdraw, 1), "$15.00", "$185.00");
		click(page(withdraw, 1), "btnExecute");
		enterPin("1234");

		View thanks = waitForPage(withdraw, 2);
		assertShows(thanks, "Your withdrawal request was received.", "CNF", "$185.00");
		click(thanks, "btnExecute");
		assertTrue(withdraw.isFinishing());
		menu.onBackPressed();
		assertEquals("-$200.00", StandIn.newestInHistory(menu));
	}

	@Test
	public void withdrawReviewShowsAWrongPinErrorAndBackLeavesItWithoutACallback() {
		WithdrawActivity withdraw = withdrawReview(LoginTest.logIn(), "20000");
		click(page(withdraw, 1), "btnExecute");
		enterPin("9999");
		assertEquals("The PIN is not correct.", alertMessage());
		// A wrong PIN keeps review page 1 displayed, and Back afterwards returns the same activity
		// to page 0.
		assertEquals(1, ((ViewAnimator) withdraw.findViewById(R.id.pageContainer)).getDisplayedChild());

		withdraw.onBackPressed();
		waitForPage(withdraw, 0);
	}

	@Test
	public void cashOutGoesFromAmountAndPinToItsDetailsPage() {
		MainMenuActivity menu = LoginTest.logIn();
		StandIn.openFromMenu(menu, "Customer Service", "Cash Out");
		CashOutActivity cashOut = StandIn.next(menu, CashOutActivity.class);
		// Cash Out asks for the PIN straight after the amount page; page 1 comes only after the
		// PIN.
		keys(page(cashOut, 0), "500");
		click(page(cashOut, 0), "btnContinue");
		enterPin("1234");

		View confirm = waitForPage(cashOut, 1);
		assertEquals("Confirm the details", text(cashOut.findViewById(R.id.headerTxt)));
		click(confirm, "btnExecute");
		View details = waitForPage(cashOut, 2);
		assertEquals("1340982", text(details.findViewWithTag("referenceNumber")));
		// Tapping sendReceipt on the details page ends the flow by finishing the activity.
		click(details, "sendReceipt");
		assertTrue(cashOut.isFinishing());
	}
}
