package com.dradelio.mozido.agent;

import static com.dradelio.mozido.agent.StandIn.assertShows;
import static com.dradelio.mozido.agent.StandIn.click;
import static com.dradelio.mozido.agent.StandIn.page;
import static com.dradelio.mozido.agent.StandIn.shown;
import static com.dradelio.mozido.agent.StandIn.text;
import static com.dradelio.mozido.agent.StandIn.waitFor;
import static com.dradelio.mozido.agent.StandIn.waitForPage;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.TextView;

import com.dradelio.mozido.agent.activities.CompaniesActivity;
import com.dradelio.mozido.agent.activities.HistoryActivity;
import com.dradelio.mozido.agent.activities.MainMenuActivity;
import com.dradelio.mozido.agent.activities.MiniStatementsActivity;
import com.dradelio.mozido.agent.activities.ReportsActivity;
import com.dradelio.mozido.shared.widgets.DateInputDialog;
import com.dradelio.mozido.shared.widgets.spinner.CustomSpinnerDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowInstrumentation;

import java.text.SimpleDateFormat;
import java.util.Date;

import standin.StandInServer;

/** Store details: balance, transaction history, mini statements and reports against the stand-in's seeded ledger. */
@RunWith(RobolectricTestRunner.class)
public class StoreTest {

	private StandInServer server;

	@Before
	public void startServer() {
		server = StandIn.start();
	}

	@After
	public void stopServer() {
		StandIn.stop(server);
	}

	private static <T extends android.app.Activity> T open(String item, Class<T> type) {
		MainMenuActivity menu = LoginTest.logIn();
		StandIn.openFromMenu(menu, "Store Details", item);
		return StandIn.next(menu, type);
	}

	/** Clicks the list row (item rows only) that shows the text. */
	private static void clickRow(ListView list, String text) {
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			if (list.getAdapter().getItem(i) != null && shown(list.getAdapter().getView(i, null, list)).contains(text)) {
				list.performItemClick(null, i, i);
				return;
			}
		}
		throw new AssertionError(text + " not in " + shown(list));
	}

	/** Picks a row of the spinner's popup by its text. */
	private static void pick(View spinner, String text) {
		spinner.performClick();
		Dialog popup = ShadowDialog.getLatestDialog();
		assertTrue(popup instanceof CustomSpinnerDialog);
		ListView rows = (ListView) popup.findViewById(R.id.custom_spinner_list);
		for (int i = 0; i < rows.getAdapter().getCount(); i++) {
			if (text.equals(text(rows.getAdapter().getView(i, null, rows)))) {
				rows.performItemClick(null, i, i);
				return;
			}
		}
		throw new AssertionError(text);
	}

	@Test
	public void balanceListsTheAgentsStoresAndAStoresDetails() {
		CompaniesActivity companies = open("Balance", CompaniesActivity.class);
		ListView list = (ListView) page(companies, 0).findViewById(android.R.id.list);
		waitFor(() -> list.getAdapter().getCount() == 3);
		assertShows(list, "Super Agente Centro", "Agente Norte", "Abarrotes Sur");
		// Back from another screen the list is built again, once.
		ShadowInstrumentation.getInstrumentation().callActivityOnRestart(companies);
		long settled = System.currentTimeMillis() + 500;
		waitFor(() -> System.currentTimeMillis() > settled);
		assertEquals(3, list.getAdapter().getCount());

		clickRow(list, "Agente Norte");
		View details = waitForPage(companies, 1);
		assertShows(details, "STORE", "Agente Norte", "$2,500.00");
		click(details, "btnContinue");
		assertTrue(companies.isFinishing());
	}

	@Test
	public void historyPagesNewestFirstAndShowsABillPaysDetails() {
		HistoryActivity history = open("Transaction History", HistoryActivity.class);
		View page = page(history, 0);
		ListView list = (ListView) page.findViewById(android.R.id.list);
		// Header, the first 10 of the head office's 12 transactions, footer.
		waitFor(() -> list.getAdapter().getCount() == 12);
		assertEquals("Super Agente Centro", text(page.findViewById(R.id.carrier_spinner)));
		TextView newest = (TextView) list.getAdapter().getView(1, null, list).findViewWithTag("txtAmount");
		assertEquals("-$207.00", text(newest)); // 28 Apr cash in: 200.00 + 7.00 paid by the store
		assertFalse(shown(list).contains("-$510.00"));
		assertShows(list, "-$2,000.00"); // 7 Apr withdrawal: 2,000.00 left the store, as in the mini statement

		list.getAdapter().getView(11, null, list).performClick(); // "Show more": the 2 oldest
		waitFor(() -> list.getAdapter().getCount() == 14);
		assertTrue(shown(list.getAdapter().getView(12, null, list)).contains("-$510.00"));

		clickRow(list, "Pago de servicios");
		View details = waitForPage(history, 1);
		waitFor(() -> shown(details).contains("CFE Electricity"));
		assertShows(details, "AUT900001", "123456789012", "Q900001", "Super Agente Centro", "Successful", "-$330.00");
	}

	@Test
	public void historyOfAnotherStoreShowsWhatItReceivedInGreen() {
		HistoryActivity history = open("Transaction History", HistoryActivity.class);
		View page = page(history, 0);
		ListView list = (ListView) page.findViewById(android.R.id.list);
		waitFor(() -> list.getAdapter().getCount() == 12);
		pick(page.findViewById(R.id.carrier_spinner), "Agente Norte");
		waitFor(() -> list.getAdapter().getCount() == 4);
		TextView received = (TextView) list.getAdapter().getView(2, null, list).findViewWithTag("txtAmount");
		assertEquals("$1,000.00", text(received)); // the head office's distribution to it
		assertEquals(history.getResources().getColor(R.color.money_green), received.getCurrentTextColor());
		assertShows(list, "-$156.50");
	}

	/** Sets a date field through its date dialog. */
	private static void date(View page, int field, int year, int month, int day) {
		page.findViewById(field).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog instanceof DateInputDialog);
		View content = dialog.getWindow().getDecorView();
		((DatePicker) content.findViewWithTag("datePicker")).updateDate(year, month, day);
		content.findViewWithTag("btnOK").performClick();
		waitFor(() -> !dialog.isShowing());
	}

	@Test
	public void miniStatementListsTheStoresTransactionsBetweenTheDatesChosen() {
		LoginTest.logIn();
		MiniStatementsActivity statements = Robolectric.buildActivity(MiniStatementsActivity.class).setup().get();
		View interval = page(statements, 0);
		View view = interval.findViewWithTag("pageMiniStatement_viewButton");
		date(interval, R.id.pageMiniStatement_startingDate, 2014, 3, 1);
		date(interval, R.id.pageMiniStatement_endingDate, 2014, 3, 10);
		assertEquals("10/04/2014", text(interval.findViewById(R.id.pageMiniStatement_endingDate)));
		assertFalse(view.isEnabled());
		waitFor(() -> interval.findViewById(R.id.view_spinner).hasOnClickListeners());
		pick(interval.findViewById(R.id.view_spinner), "Super Agente Centro");
		assertTrue(view.isEnabled());
		view.performClick();

		View result = waitForPage(statements, 1);
		View in = result.findViewById(R.id.ministatementsPositiveView);
		View out = result.findViewById(R.id.ministatementsNegativeView);
		waitFor(() -> shown(out).contains("Cash In"));
		assertShows(result, "01/04/2014 to 10/04/2014, Super Agente Centro");
		// 1-10 April only: the payouts of 12 and 21 April and the later cash-ins are left out.
		assertEquals("Give Cash|1|$250.00|", shown(in));
		// What each moved, as history shows it: amount + fee paid.
		assertShows(out, "Cash In|2|-$616.00|", "Pay Bill PagoExpress|1|-$330.00|",
				"Distribute Stored Value|1|-$1,002.00|", "Company Withdraw To Bank|1|-$2,000.00|");
		assertEquals("$250.00", text(result.findViewWithTag("totalAmountPositive")));
		assertEquals("-$3,948.00", text(result.findViewWithTag("totalAmountNegative")));
		assertEquals("-$3,698.00", text(result.findViewWithTag("totalResult")));

		// Another store's statement shows its records only.
		pick(result.findViewById(R.id.view_spinner), "Agente Norte");
		waitFor(() -> !shown(out).contains("Withdraw"));
		assertEquals("Distribute Stored Value|1|$1,000.00|", shown(in));
		assertEquals("$1,000.00", text(result.findViewWithTag("totalAmountPositive")));
	}

	@Test
	public void reportsShowTodaysSampleReportsOrTheEmptyLabel() {
		ReportsActivity reports = open("Reports", ReportsActivity.class);
		ListView list = (ListView) reports.findViewById(R.id.reportsListView);
		View empty = reports.findViewById(R.id.emptyLabel);
		assertNotEquals(list.getVisibility() == View.VISIBLE, empty.getVisibility() == View.VISIBLE);
		if (list.getAdapter().getCount() > 0) {
			assertShows(list, new SimpleDateFormat("dd/MM/yyyy").format(new Date()), "$510.00");
		}
		assertEquals("Reports", text(reports.findViewById(R.id.txtMenuBarContext)));
	}
}
