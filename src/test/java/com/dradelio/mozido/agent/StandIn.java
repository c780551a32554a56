package com.dradelio.mozido.agent;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewAnimator;

import com.dradelio.mozido.agent.activities.HistoryActivity;
import com.dradelio.mozido.agent.dialogs.PinDialog;
import com.dradelio.mozido.shared.core.application.AppSettings;
import com.dradelio.mozido.shared.core.errorhandling.ErrorMessagesTask;
import com.dradelio.mozido.shared.serverfacade.SessionCache;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.function.BooleanSupplier;

import standin.StandInServer;

/**
 * Test support: starts the stand-in server on a free port, points the app's settings at it, and
 * drives the main looper while the app's network tasks run.
 */
public final class StandIn {

	public static final String AGENT = "5550100123";
	public static final String PASSWORD = "Secret123";

	private StandIn() {
	}

	/** Starts a fresh server (fresh data) and loads the error catalogue from it. */
	public static StandInServer start() {
		StandInServer server = StandInServer.start(0);
		String base = "http://localhost:" + server.port();
		AppSettings.setServer(base);
		AppSettings.setErrorDescriptorUrl(base + "/errors/");
		AppSettings.setAntiPhishingImagesUrl(base + "/images/");
		SessionCache.INSTANCE.clear();
		// The application's own catalogue task, started on the settings' port, ends first.
		waitFor(() -> AppSettings.getErrorHandler() != null);
		AppSettings.setErrorHandler(null);
		new ErrorMessagesTask().execute();
		waitFor(() -> AppSettings.getErrorHandler() != null);
		return server;
	}

	/** Lets the app's last requests and their answers finish, then stops the server. */
	public static void stop(StandInServer server) {
		long end = System.currentTimeMillis() + 300;
		waitFor(() -> System.currentTimeMillis() > end);
		server.stop();
	}

	/** Idles the main looper until the condition holds; fails after ten seconds. */
	public static void waitFor(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("condition not met in time");
			}
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	/** Waits for the activity to start another one and starts it as Android would. */
	public static <T extends Activity> T next(Activity from, Class<T> type) {
		Intent[] started = new Intent[1];
		waitFor(() -> (started[0] = shadowOf(from).getNextStartedActivity()) != null);
		if (!type.getName().equals(started[0].getComponent().getClassName())) {
			throw new AssertionError("started " + started[0].getComponent().getClassName());
		}
		return Robolectric.buildActivity(type, started[0]).setup().get();
	}

	public static void type(View root, String tag, String text) {
		((TextView) root.findViewWithTag(tag)).setText(text);
	}

	public static String text(View view) {
		return ((TextView) view).getText().toString();
	}

	/** Opens a main-menu item as a user does: the section row, then the item row (once listed), by their titles. */
	public static void openFromMenu(Activity menu, String section, String item) {
		ViewAnimator pages = (ViewAnimator) menu.findViewById(R.id.pageContainer);
		for (String title : new String[] {section, item}) {
			ListView list = (ListView) pages.getCurrentView().findViewById(android.R.id.list);
			int[] row = {-1};
			waitFor(() -> (row[0] = rowOf(list, title)) >= 0);
			list.performItemClick(null, row[0], row[0]);
			waitFor(() -> true);
		}
	}

	/** From the main menu's top page: the amount of Transaction History's newest row. */
	public static String newestInHistory(Activity menu) {
		openFromMenu(menu, "Store Details", "Transaction History");
		ListView list = (ListView) page(next(menu, HistoryActivity.class), 0).findViewById(android.R.id.list);
		waitFor(() -> list.getAdapter().getCount() > 2);
		return text(list.getAdapter().getView(1, null, list).findViewWithTag("txtAmount"));
	}

	private static int rowOf(ListView list, String title) {
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			View row = list.getAdapter().getView(i, null, list);
			if (row != null && title.equals(text(row.findViewWithTag("txtTitle")))) {
				return i;
			}
		}
		return -1;
	}

	/** The page at the index in the activity's page container. */
	public static View page(Activity activity, int index) {
		return ((ViewGroup) activity.findViewById(R.id.pageContainer)).getChildAt(index);
	}

	/** Waits until the activity's page container shows the page at the index; returns that page. */
	public static View waitForPage(Activity activity, int index) {
		ViewAnimator pages = (ViewAnimator) activity.findViewById(R.id.pageContainer);
		waitFor(() -> pages.getDisplayedChild() == index);
		return page(activity, index);
	}

	public static void click(View page, String tag) {
		page.findViewWithTag(tag).performClick();
	}

	/** Clicks the keys tagged "0".."9" of a keypad. */
	public static void keys(View pad, String digits) {
		for (char c : digits.toCharArray()) {
			click(pad, String.valueOf(c));
		}
	}

	public static void enterPin(String pin) {
		waitFor(() -> ShadowDialog.getLatestDialog() instanceof PinDialog);
		keys(ShadowDialog.getLatestDialog().getWindow().getDecorView(), pin);
	}

	/** Waits for an alert other than the progress and PIN dialogs; returns its message. */
	public static String alertMessage() {
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
				&& !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog)
				&& !(ShadowAlertDialog.getLatestAlertDialog() instanceof PinDialog)
				&& shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage() != null);
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
	}

	/** The visible texts under a view, joined by "|"; a list's rows come from its adapter. */
	public static String shown(View v) {
		if (v.getVisibility() != View.VISIBLE) {
			return "";
		}
		String out = v instanceof TextView ? text(v) + "|" : "";
		if (v instanceof AdapterView) {
			AdapterView<?> list = (AdapterView<?>) v;
			for (int i = 0; i < list.getAdapter().getCount(); i++) {
				out += shown(list.getAdapter().getView(i, null, list));
			}
		} else {
			for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
				out += shown(((ViewGroup) v).getChildAt(i));
			}
		}
		return out;
	}

	/** The latest dialog's views. */
	public static View dialogView() {
		return ShadowDialog.getLatestDialog().getWindow().getDecorView();
	}

	/** Taps the list's row showing the text. */
	public static void tapRow(ListView list, String text) {
		int row = 0;
		while (!shown(list.getAdapter().getView(row, null, list)).contains(text)) {
			row++;
		}
		list.performItemClick(null, row, row);
	}

	/** Taps the row showing the text in the latest selector dialog (dialog_simple_selector). */
	public static void pick(String text) {
		tapRow((ListView) dialogView().findViewById(R.id.simpleSelectorListView), text);
	}

	public static void assertShows(View v, String... texts) {
		for (String t : texts) {
			assertTrue(shown(v), shown(v).contains(t));
		}
	}
}
