/*
 * Exercises login against a fresh StandInServer per test. It covers the phone, image-phrase check
 * and password, then the main menu, a forced password change, a wrong password, and two ways back
 * to login: logging out and session expiry. The other test classes use logIn to reach a
 * MainMenuActivity as the agent. After a return to login, the shopkeeper logs in with the Intent
 * the app sent. The 750.50 balance then shows that the new session is the shopkeeper's and not the
 * agent's.
 */
package com.dradelio.mozido.agent;

import static com.dradelio.mozido.agent.StandIn.page;
import static com.dradelio.mozido.agent.StandIn.text;
import static com.dradelio.mozido.agent.StandIn.type;
import static com.dradelio.mozido.agent.StandIn.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ViewAnimator;

import com.dradelio.mozido.agent.activities.LoginActivity;
import com.dradelio.mozido.agent.activities.MainMenuActivity;
import com.dradelio.mozido.agent.activities.ProfileActivity;
import com.dradelio.mozido.shared.core.application.AppSettings;
import com.dradelio.mozido.shared.serverfacade.SessionCache;
import com.dradelio.mozido.shared.widgets.ConfirmationDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

	private StandInServer server;

	@Before
	public void startServer() {
		server = StandIn.start();
	}

	@After
	public void stopServer() {
		StandIn.stop(server);
	}

	/** Page 0 (phone), then page 1 with the agent's image phrase, password typed; returns page 1. */
	static View enterPhoneAndPassword(LoginActivity login, String phone, String password) {
		// Both pages hold a loginButton, so each is found within its own page view. Page 1 is only
		// used after the container shows it.
		type(page(login, 0), "edtPhone", phone);
		page(login, 0).findViewById(R.id.loginButton).performClick();
		ViewAnimator pages = (ViewAnimator) login.findViewById(R.id.pageContainer);
		waitFor(() -> pages.getDisplayedChild() == 1);
		View verification = page(login, 1);
		// The image phrase is confirmed with buttonVerificationOk before the password field is
		// filled.
		verification.findViewById(R.id.buttonVerificationOk).performClick();
		type(verification, "edtPass", password);
		verification.findViewById(R.id.loginButton).performClick();
		// Returns without waiting for the outcome, so callers wait for the main menu, page 2 or an
		// alert themselves.
		return verification;
	}

	/**
	 * Logs in as StandIn.AGENT and returns the MainMenuActivity the login starts; the other test
	 * classes begin here.
	 */
	static MainMenuActivity logIn() {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		enterPhoneAndPassword(login, StandIn.AGENT, StandIn.PASSWORD);
		return StandIn.next(login, MainMenuActivity.class);
	}

	@Test
	public void agentLogsInToTheMainMenuWithTheCompanyBalance() {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		View verification = enterPhoneAndPassword(login, StandIn.AGENT, StandIn.PASSWORD);
		assertEquals("blue river", text(verification.findViewWithTag("keyword")));

		MainMenuActivity menu = StandIn.next(login, MainMenuActivity.class);
		View balance = menu.findViewById(R.id.txtBalance);
		waitFor(() -> text(balance).contains("10,000.00"));
		// The main menu lists 3 entries. The settings popup is found as the application's latest
		// popup window, and its first row opens ProfileActivity.
		assertEquals(3, ((ListView) menu.findViewById(android.R.id.list)).getCount());

		menu.findViewById(R.id.settingsButton).performClick();
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		ListView settings = (ListView) popup.getContentView().findViewById(android.R.id.list);
		assertEquals(2, settings.getCount());
		settings.performItemClick(null, 0, 0);
		assertEquals(ProfileActivity.class.getName(),
				shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void temporaryPasswordIsChangedBeforeTheMainMenu() {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		enterPhoneAndPassword(login, "5550100456", "Temp1234");
		ViewAnimator pages = (ViewAnimator) login.findViewById(R.id.pageContainer);
		// A temporary password sends login to page 2 instead of the main menu. The new password is
		// confirmed through the ConfirmationDialog's confirm button before the main menu starts.
		waitFor(() -> pages.getDisplayedChild() == 2);

		View change = page(login, 2);
		type(change, "edtNew", "Fresh5678");
		type(change, "edtConfirm", "Fresh5678");
		change.findViewById(R.id.continueBtn).performClick();
		waitFor(() -> ShadowDialog.getLatestDialog() instanceof ConfirmationDialog);
		ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewWithTag("confirm").performClick();

		StandIn.next(login, MainMenuActivity.class);
	}

	@Test
	public void wrongPasswordShowsTheServersMessage() {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		enterPhoneAndPassword(login, StandIn.AGENT, "Wrong999");
		// ProgressDialog extends AlertDialog, so the latest alert dialog may still be the progress
		// dialog; the wait skips it until the message alert shows.
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
				&& !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
		assertEquals("Wrong password. Please try again.",
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
	}

	/** Logs the shopkeeper in on the login screen the intent opens: only the shopkeeper's store shows. */
	private static void shopkeeperLogsInNext(Intent toLogin) {
		// Building LoginActivity from the Intent the app started passes on that Intent's extras
		// and flags.
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class, toLogin).setup().get();
		enterPhoneAndPassword(login, "5550100321", "Shop4321");
		View balance = StandIn.next(login, MainMenuActivity.class).findViewById(R.id.txtBalance);
		waitFor(() -> text(balance).contains("750.50"));
	}

	@Test
	public void backOnTheMainMenuLogsOutToLogin() {
		MainMenuActivity menu = logIn();
		menu.onBackPressed();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// A one-element array lets the lambda, which may only capture effectively final locals,
		// keep the Intent it found.
		Intent[] intent = new Intent[1];
		waitFor(() -> (intent[0] = shadowOf(menu).getNextStartedActivity()) != null);
		assertEquals(LoginActivity.class.getName(), intent[0].getComponent().getClassName());
		// The logout Intent must carry FLAG_ACTIVITY_CLEAR_TOP.
		assertTrue((intent[0].getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
		shopkeeperLogsInNext(intent[0]);
	}

	@Test
	public void afterAnExpiredSessionTheNextLoginIsOnlyThatAgents() {
		MainMenuActivity menu = logIn();
		// Moves the last activity time back one minute past the timeout, in milliseconds. With a
		// timeout of 30 that is 31 × 60000 = 1,860,000 ms, and the L suffix makes the product a
		// long.
		SessionCache.INSTANCE.setLastActivityTime(System.currentTimeMillis() - (AppSettings.getSessionTimeout() + 1) * 60000L); // idle too long
		// The next user interaction starts login with the expiry message in the alertMessage
		// extra.
		menu.onUserInteraction();
		Intent intent = shadowOf(menu).getNextStartedActivity();
		assertEquals("Your session has expired. Please log in again.", intent.getStringExtra("alertMessage"));
		shopkeeperLogsInNext(intent);
	}

	@Test
	public void anExpiredSessionStaysExpiredOnTheScreenLeftBehindTheLogin() {
		MainMenuActivity menu = logIn();
		SessionCache.INSTANCE.setLastActivityTime(System.currentTimeMillis() - (AppSettings.getSessionTimeout() + 1) * 60000L);
		menu.onUserInteraction();
		shadowOf(menu).getNextStartedActivity();
		menu.onUserInteraction(); // back on the main menu without logging in
		// A second interaction starts login again, so the expired state outlasts the first
		// redirect.
		Intent intent = shadowOf(menu).getNextStartedActivity();
		assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
	}
}
