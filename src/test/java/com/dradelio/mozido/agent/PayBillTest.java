/*
 * Covers bill payment and adding a bill recipient against a fresh StandInServer per test. Pay Bill
 * goes from payee to amount to a review with PIN, then to confirmation, where the receipt is sent
 * by phone or e-mail. Billers are kept in PayBillDbHelper and fetched again when the
 * platformBillersVersion preference is changed. AddBillRecipientActivity finds a biller by search,
 * collects its data prompts through dialogs and returns them in its result Intent.
 */
package com.dradelio.mozido.agent;

import static com.dradelio.mozido.agent.StandIn.alertMessage;
import static com.dradelio.mozido.agent.StandIn.assertShows;
import static com.dradelio.mozido.agent.StandIn.click;
import static com.dradelio.mozido.agent.StandIn.waitForPage;
import static com.dradelio.mozido.agent.StandIn.page;
import static com.dradelio.mozido.agent.StandIn.type;
import static com.dradelio.mozido.agent.StandIn.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.ListView;

import com.dradelio.mozido.agent.activities.AddBillRecipientActivity;
import com.dradelio.mozido.agent.activities.BillPayTransactionDetailsActivity;
import com.dradelio.mozido.agent.activities.MainMenuActivity;
import com.dradelio.mozido.agent.activities.PayBillActivity;
import com.dradelio.mozido.agent.database.PayBillDbHelper;
import com.dradelio.mozido.shared.model.BillerInfo;
import com.dradelio.mozido.shared.model.DataPromptChoice;
import com.dradelio.mozido.shared.model.DataPromptInput;
import com.dradelio.mozido.shared.model.ValidateBillPaymentResult;
import com.dradelio.mozido.shared.widgets.ConfirmationDialog;
import com.dradelio.mozido.shared.widgets.spinner.CustomSpinner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class PayBillTest {

	private StandInServer server;

	@Before
	public void startServer() {
		server = StandIn.start();
	}

	@After
	public void stopServer() {
		StandIn.stop(server);
	}

	/** Opens Pay Bill from the main menu's first page. */
	private static PayBillActivity openPayBill(MainMenuActivity menu) {
		StandIn.openFromMenu(menu, "Customer Service", "Pay Bill");
		return StandIn.next(menu, PayBillActivity.class);
	}

	/** The billers the payee spinner offers, once it has them. */
	@SuppressWarnings("unchecked")
	private static List<DataPromptChoice> billers(PayBillActivity payBill) {
		// Waits for the adapter to be set before reading its data, since the spinner has none
		// until the billers are loaded.
		CustomSpinner<DataPromptChoice> spinner = (CustomSpinner<DataPromptChoice>) page(payBill, 0).findViewWithTag("payeeSpinner");
		waitFor(() -> spinner.getAdapter() != null);
		return spinner.getAdapter().getData();
	}

	private static View dialogView() {
		// The latest dialog's decor view, so tags inside a dialog can be reached by the shared
		// type, click and assertShows helpers.
		return ShadowDialog.getLatestDialog().getWindow().getDecorView();
	}

	/** Picks the biller at the index, types the account and goes on to the amount page. */
	private static View amountPageFor(PayBillActivity payBill, int biller, String account) {
		View payee = page(payBill, 0);
		payee.findViewWithTag("payeeSpinner").performClick();
		((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.custom_spinner_list)).performItemClick(null, biller, biller);
		type(payee, "txtValue", account);
		click(payee, "btnContinue");
		return waitForPage(payBill, 1);
	}

	/** Waits for the receipt's confirmation dialog, checks its message and closes it. */
	private static void assertReceiptSent() {
		// The dialog must be a showing ConfirmationDialog, because the one dismissed after the
		// first receipt stays the latest dialog until the next one appears.
		waitFor(() -> ShadowDialog.getLatestDialog() instanceof ConfirmationDialog && ShadowDialog.getLatestDialog().isShowing());
		assertShows(dialogView(), "The receipt was sent.");
		ShadowDialog.getLatestDialog().dismiss();
	}

	@Test
	public void payBillPaysTheBillerAndSendsTheReceiptBySmsAndEmail() {
		MainMenuActivity menu = LoginTest.logIn();
		PayBillActivity payBill = openPayBill(menu);
		assertEquals("Agua de Puebla", billers(payBill).get(0).getDisplayText());
		View amount = amountPageFor(payBill, 1, "123456789012");
		// Biller 1's amount page shows its name, the account and a $10.00 fee before any amount is
		// typed.
		assertShows(amount, "CFE Electricity", "123456789012", "$10.00");
		type(amount, "amount", "250");
		click(amount, "btnContinue");

		View review = waitForPage(payBill, 2);
		// 250 typed into the amount field is $250.00. The $10.00 fee makes $260.00, and the
		// balance falls from 10,000.00 to 9,740.00.
		assertShows(review, "$250.00", "$10.00", "$260.00");
		click(review, "btnExecute");
		StandIn.enterPin("1234");

		View confirmation = waitForPage(payBill, 3);
		assertShows(confirmation, "CNF", "AUT100001", "Q100001", "CFE Electricity");
		// btnExecute is disabled until a receipt is sent; a phone number and an e-mail address are
		// both accepted as the recipient.
		assertFalse(confirmation.findViewWithTag("btnExecute").isEnabled());
		type(confirmation, "recipient", "5550100999");
		click(confirmation, "sendRecieptBtn");
		assertReceiptSent();
		type(confirmation, "recipient", "customer@example.com");
		click(confirmation, "sendRecieptBtn");
		assertReceiptSent();
		click(confirmation, "btnExecute");
		assertTrue(payBill.isFinishing());

		menu.onBackPressed();
		waitFor(() -> StandIn.text(menu.findViewById(R.id.txtBalance)).contains("9,740.00"));
	}

	@Test
	public void aNewPayeeDoesNotKeepTheCheckDigitTypedForTheLastOne() {
		PayBillActivity payBill = openPayBill(LoginTest.logIn());
		billers(payBill);
		View amount = amountPageFor(payBill, 2, "5551234567");
		// Biller 2 asks for a check digit on its amount page.
		assertShows(amount, "Telmex Phone", "Check digit (DV)");
		type(amount, "amount", "100");
		type(amount, "dv", "3");
		click(amount, "btnContinue");
		waitForPage(payBill, 2);
		// Two backs go from the review to the amount page and then to the payee page.
		payBill.onBackPressed();
		payBill.onBackPressed();

		waitForPage(payBill, 0);
		// Same biller, new account: the dv field must come back empty, not holding the 3 typed
		// before.
		assertEquals("", StandIn.text(amountPageFor(payBill, 2, "5559876543").findViewWithTag("dv")));
	}

	@Test
	public void billersAreFetchedAgainOnlyWhenTheSignOnVersionChanges() {
		MainMenuActivity menu = LoginTest.logIn();
		assertEquals(3, billers(openPayBill(menu)).size());
		menu.onBackPressed();
		DataPromptChoice cachedOnly = new DataPromptChoice();
		cachedOnly.setDisplayText("Cached Biller");
		cachedOnly.setValue("CACHED");
		new PayBillDbHelper(menu).insertBiller(cachedOnly);
		// The first open shows 3 billers. A biller written only to the local database then shows
		// as a fourth, so the second open read the database rather than fetching.
		assertEquals(4, billers(openPayBill(menu)).size());
		menu.onBackPressed();

		SharedPreferences prefs = menu.getSharedPreferences("MozidoGlobalPreferencesAgent", Context.MODE_PRIVATE);
		// Changing platformBillersVersion to 2 makes the next open fetch again, which drops the
		// database-only biller and stores 2 as billersVersion.
		prefs.edit().putString("platformBillersVersion", "2").commit();
		assertEquals(3, billers(openPayBill(menu)).size());
		assertEquals("2", prefs.getString("billersVersion", ""));
	}

	/** Logs in, starts Add bill recipient by its Intent, finds the water biller and gives the customer's phone. */
	private static AddBillRecipientActivity waterBillerPrompts() {
		LoginTest.logIn();
		// Started directly after logIn, with no Intent extras.
		AddBillRecipientActivity add = Robolectric.buildActivity(AddBillRecipientActivity.class).setup().get();
		type(page(add, 0), "txtSearch", "agua");
		click(page(add, 0), "btnSearch");
		ListView found = (ListView) page(add, 0).findViewById(android.R.id.list);
		// The search must find exactly one biller; clicking it opens the dialog that asks for the
		// customer's phone.
		waitFor(() -> found.getCount() == 1);
		found.performItemClick(null, 0, 0);
		type(dialogView(), "txtValue", "5550100321");
		click(dialogView(), "btnOK");
		ListView prompts = (ListView) page(add, 1).findViewById(android.R.id.list);
		waitFor(() -> prompts.getCount() == 3); // header, contract number, postal code
		return add;
	}

	/** Taps the prompt row and enters the value in its dialog. */
	private static void fill(AddBillRecipientActivity add, int row, String value) {
		((ListView) page(add, 1).findViewById(android.R.id.list)).performItemClick(null, row, row);
		// Row 0 of the prompt list is its header, so prompt rows start at 1.
		type(dialogView(), "txtValue", value);
		click(dialogView(), "btnOK");
	}

	@Test
	@SuppressWarnings("unchecked")
	public void addBillRecipientReturnsTheBillerTheInputsAndTheBillChoice() {
		AddBillRecipientActivity add = waterBillerPrompts();
		fill(add, 1, "87654321");
		// Continue stays disabled while one of the two prompts is empty.
		assertFalse(page(add, 1).findViewWithTag("btnContinue").isEnabled());
		fill(add, 2, "72000");
		click(page(add, 1), "btnContinue");

		waitFor(add::isFinishing);
		assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());
		Intent result = shadowOf(add).getResultIntent();
		assertEquals("Agua de Puebla", ((BillerInfo) result.getSerializableExtra("BillerInfo")).getName());
		List<DataPromptInput> inputs = (List<DataPromptInput>) result.getSerializableExtra("DataPromptInputs");
		// The inputs come back postal code first, the reverse of the order filled, and the bill
		// choice's id contains the contract number and postal code.
		assertEquals("ZIP=72000 ACCOUNT_NUMBER=87654321",
				inputs.get(0).getKey() + "=" + inputs.get(0).getValue() + " " + inputs.get(1).getKey() + "=" + inputs.get(1).getValue());
		ValidateBillPaymentResult choice = (ValidateBillPaymentResult) result.getSerializableExtra("ValidateResult");
		assertEquals("AGUA-87654321-72000", choice.getBillChoices().get(0).getChoiceId());
	}

	@Test
	public void aValueTheBillerRejectsShowsItsErrorAndStaysOnThePrompts() {
		AddBillRecipientActivity add = waterBillerPrompts();
		// A four-digit contract number is refused: the code and message show in an alert, and the
		// activity does not finish.
		fill(add, 1, "8765");
		fill(add, 2, "72000");
		click(page(add, 1), "btnContinue");
		assertEquals("Code 40: The biller does not accept this contract number.", alertMessage());
		assertFalse(add.isFinishing());
	}

	@Test
	public void billPayTransactionDetailsShowsItsPage() {
		LoginTest.logIn();
		// Also started directly after logIn with no extras; only the page's title and transaction
		// type are checked.
		BillPayTransactionDetailsActivity details = Robolectric.buildActivity(BillPayTransactionDetailsActivity.class).setup().get();
		assertShows(page(details, 0), "Transaction details", "Bill payment");
	}
}
