/*
 * Tests selling a top-up. openSale enters a customer number on page 0 and reaches amount page 1.
 * pickProvider chooses a provider and waits for its price buttons. review picks the second price
 * and reaches review page 2, so these helpers are called in that order. Prices are read back from
 * whichever keypad buttons tagged 1 to 9 are visible. Beyond a full sale with its commission and
 * balance effects, the tests check that each provider shows its own products, that products come
 * from the local database until the stored version changes, and that a wrong PIN keeps the review.
 */
package com.dradelio.mozido.agent;

import static com.dradelio.mozido.agent.StandIn.alertMessage;
import static com.dradelio.mozido.agent.StandIn.assertShows;
import static com.dradelio.mozido.agent.StandIn.click;
import static com.dradelio.mozido.agent.StandIn.page;
import static com.dradelio.mozido.agent.StandIn.type;
import static com.dradelio.mozido.agent.StandIn.waitFor;
import static com.dradelio.mozido.agent.StandIn.waitForPage;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.view.View;
import android.widget.ListView;

import com.dradelio.mozido.agent.activities.MainMenuActivity;
import com.dradelio.mozido.agent.activities.SellAirtimeActivity;
import com.dradelio.mozido.agent.database.SellAirtimeDbHelper;
import com.dradelio.mozido.shared.model.AirtimeProduct;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.math.BigDecimal;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class SellAirtimeTest {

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

	/** Opens Sell Top-up from the main menu and gives the customer's number twice; returns the amount page. */
	private static SellAirtimeActivity openSale(MainMenuActivity menu) {
		StandIn.openFromMenu(menu, "Customer Service", "Sell Top-up");
		SellAirtimeActivity sale = StandIn.next(menu, SellAirtimeActivity.class);
		type(page(sale, 0), "edtNumber", "5550100999");
		type(page(sale, 0), "edtNumberConfirm", "5550100999");
		click(page(sale, 0), "btnContinue");
		// Page 1 later shows the number entered here, as the first test asserts.
		waitForPage(sale, 1);
		return sale;
	}

	/** Picks the provider at the row in the provider popup; waits for the prices shown, as "$20 $50 ...". */
	private static void pickProvider(SellAirtimeActivity sale, int row, String prices) {
		page(sale, 1).findViewById(R.id.provider_spinner).performClick();
		((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.custom_spinner_list)).performItemClick(null, row, row);
		// Products load asynchronously, so the wait compares the visible prices as one string,
		// such as "$20 $50 $100" for row 0.
		waitFor(() -> prices(page(sale, 1)).equals(prices));
	}

	private static String prices(View amountPage) {
		String out = "";
		for (int i = 1; i <= 9; i++) {
			View button = amountPage.findViewWithTag(String.valueOf(i));
			// Hidden buttons add nothing. With three products, buttons 1 to 3 give " $20 $50
			// $100", which trim then cleans.
			out += button.getVisibility() == View.VISIBLE ? " " + StandIn.text(button) : "";
		}
		return out.trim();
	}

	/** Sells Telcel's $50 product up to the review page; returns the review page. */
	private static View review(SellAirtimeActivity sale) {
		pickProvider(sale, 0, "$20 $50 $100");
		// The button tagged 2 is the second price, $50.
		click(page(sale, 1), "2");
		click(page(sale, 1), "btnContinue");
		return waitForPage(sale, 2);
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void saleChargesTheAgentTheAmountLessTheCommission() {
		MainMenuActivity menu = LoginTest.logIn();
		SellAirtimeActivity sale = openSale(menu);
		View number = page(sale, 0).findViewWithTag("edtNumber");
		Rect inside = new Rect();
		// getPadding returns true only when the drawable has padding, and that padding's left
		// inset must equal the field's left padding.
		assertTrue(number.getBackground().getPadding(inside)); // the field's art keeps the text off its border
		assertEquals(inside.left, number.getPaddingLeft());
		assertShows(page(sale, 1), "5550100999");
		View review = review(sale);
		// The $2.50 commission is 5% of $50.00, leaving $47.50 charged to the agent.
		assertShows(review, "$50.00", "$2.50", "$47.50");
		click(review, "btnExecute");
		StandIn.enterPin("1234");

		View confirmation = waitForPage(sale, 3);
		assertShows(confirmation, "TOP-UP SOLD", "5550100999", "CNF", "REF", "$47.50");
		click(confirmation, "btnExecute");
		assertTrue(sale.isFinishing());

		menu.onBackPressed();
		// 9,952.50 is a round 10,000.00 less the $47.50 charged, and the newest history entry is
		// that charge.
		waitFor(() -> StandIn.text(menu.findViewById(R.id.txtBalance)).contains("9,952.50"));
		assertEquals("-$47.50", StandIn.newestInHistory(menu));
	}

	@Test
	public void aSecondSellerShowsItsOwnProducts() {
		SellAirtimeActivity sale = openSale(LoginTest.logIn());
		pickProvider(sale, 0, "$20 $50 $100");
		// Switching to the second provider and back shows the first list again, so one provider's
		// products do not linger on another's buttons.
		pickProvider(sale, 1, "$30 $60");
		pickProvider(sale, 0, "$20 $50 $100");
	}

	@Test
	public void productsAreFetchedAgainOnlyWhenTheSignOnVersionChanges() {
		MainMenuActivity menu = LoginTest.logIn();
		pickProvider(openSale(menu), 0, "$20 $50 $100");
		menu.onBackPressed();
		AirtimeProduct cachedOnly = new AirtimeProduct();
		cachedOnly.setProductId("TELCEL_5_Rtr");
		cachedOnly.setMinAmount(new BigDecimal(500));
		cachedOnly.setMaxAmount(new BigDecimal(500));
		// This product exists only in the local database; its minimum and maximum of 500 show as a
		// $5 button. Seeing it proves the next open reads the cache rather than fetching.
		new SellAirtimeDbHelper(menu).insertProduct("TELCEL", cachedOnly);
		pickProvider(openSale(menu), 0, "$5 $20 $50 $100");
		menu.onBackPressed();

		SharedPreferences prefs = menu.getSharedPreferences("MozidoGlobalPreferencesAgent", Context.MODE_PRIVATE);
		// Raising platformProductsVersion to "2" makes the next open fetch again. The cache-only
		// $5 disappears, and productsVersion is set to match.
		prefs.edit().putString("platformProductsVersion", "2").commit();
		pickProvider(openSale(menu), 0, "$20 $50 $100");
		assertEquals("2", prefs.getString("productsVersion", ""));
	}

	@Test
	public void aWrongPinShowsTheErrorAndStaysOnTheReview() {
		SellAirtimeActivity sale = openSale(LoginTest.logIn());
		click(review(sale), "btnExecute");
		// PIN 9999 is refused; the error alert shows and review page 2 is still the page waited
		// for.
		StandIn.enterPin("9999");
		assertEquals("The PIN is not correct.", alertMessage());
		waitForPage(sale, 2);
	}
}
