/*
 * Tests the profile screens reached from the main menu's settings popup: changing the PIN,
 * changing the password, the validation on both forms, and the support page. openFromSettings logs
 * in and opens a popup item. fill then picks a row on profile page 0 and types the old, new and
 * confirmation values into the form it switches to. The tests press Save and wait for either a
 * ConfirmationDialog or an error alert, using the package-level helpers awaitError and confirm.
 */
package com.dradelio.mozido.agent;

import static com.dradelio.mozido.agent.StandIn.page;
import static com.dradelio.mozido.agent.StandIn.text;
import static com.dradelio.mozido.agent.StandIn.type;
import static com.dradelio.mozido.agent.StandIn.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ViewAnimator;

import com.dradelio.mozido.agent.activities.MainMenuActivity;
import com.dradelio.mozido.agent.activities.ProfileActivity;
import com.dradelio.mozido.agent.activities.SupportActivity;
import com.dradelio.mozido.shared.widgets.ConfirmationDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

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

	/** Logs in and opens the settings popup's item (0 Profile, 1 Support) from the main menu. */
	static <T extends Activity> T openFromSettings(int item, Class<T> type) {
		MainMenuActivity menu = LoginTest.logIn();
		menu.findViewById(R.id.settingsButton).performClick();
		// The settings button shows a popup; its ListView is clicked at the given position, with
		// the same value passed as the id.
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		((ListView) popup.getContentView().findViewById(android.R.id.list)).performItemClick(null, item, item);
		// The item and the class must match as the tests pair them: 0 with ProfileActivity and 1
		// with SupportActivity.
		return StandIn.next(menu, type);
	}

	/** Opens the profile menu's row (0 change password, 1 change PIN) and types the three fields. */
	static View fill(ProfileActivity profile, int row, String old, String fresh, String confirm) {
		ListView list = (ListView) page(profile, 0).findViewById(android.R.id.list);
		// Clicking a row switches pageContainer to that row's form, so the current view read next
		// is the form, not page 0.
		list.performItemClick(null, row, list.getItemIdAtPosition(row));
		ViewAnimator pages = (ViewAnimator) profile.findViewById(R.id.pageContainer);
		View page = pages.getCurrentView();
		// The PIN and password forms share the tags edtOld, edtNew and edtConfirm, which lets one
		// helper fill either form.
		type(page, "edtOld", old);
		type(page, "edtNew", fresh);
		type(page, "edtConfirm", confirm);
		// Returns the form so the caller can press btnSave or inspect its validation state.
		return page;
	}

	static AlertDialog awaitError() {
		// ProgressDialog is itself an AlertDialog, so the busy indicator shown during a request
		// would otherwise satisfy the wait. The error is the first alert that is not a progress
		// dialog.
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
				&& !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	static void confirm(Dialog dialog) {
		// The dialog's button is found by its "confirm" tag in the window's decor view rather than
		// by an id.
		dialog.getWindow().getDecorView().findViewWithTag("confirm").performClick();
	}

	@Test
	public void changedPinIsConfirmedAndTheOldPinIsThenRefused() {
		ProfileActivity profile = openFromSettings(0, ProfileActivity.class);
		ViewAnimator pages = (ViewAnimator) profile.findViewById(R.id.pageContainer);
		// Changes PIN 1234 to 5678. Save starts the request, and success appears as a
		// ConfirmationDialog.
		fill(profile, 1, "1234", "5678", "5678").findViewWithTag("btnSave").performClick();
		waitFor(() -> ShadowDialog.getLatestDialog() instanceof ConfirmationDialog);
		confirm(ShadowDialog.getLatestDialog());
		// Confirming brings the animator back to menu page 0, which the second fill needs in order
		// to pick a row again.
		waitFor(() -> pages.getDisplayedChild() == 0);

		// Entering the old PIN 1234 as the current one must now be rejected, which proves the
		// change took effect.
		fill(profile, 1, "1234", "4321", "4321").findViewWithTag("btnSave").performClick();
		assertEquals("The PIN is not correct.", shadowOf(awaitError()).getMessage().toString());
	}

	@Test
	public void changedPasswordIsConfirmed() {
		ProfileActivity profile = openFromSettings(0, ProfileActivity.class);
		// StandIn.PASSWORD is the login password, so the old value is correct and only the new
		// pair is under test.
		fill(profile, 0, StandIn.PASSWORD, "Fresh5678", "Fresh5678").findViewWithTag("btnSave").performClick();
		waitFor(() -> ShadowDialog.getLatestDialog() instanceof ConfirmationDialog);
		// Success is read from the dialog's title view, tagged dialog_title.
		assertEquals("Your password was changed.",
				text(ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewWithTag("dialog_title")));
	}

	@Test
	public void mismatchedOrUnchangedNewEntriesAreRefused() {
		ProfileActivity profile = openFromSettings(0, ProfileActivity.class);
		// A confirmation that differs from the new PIN by one digit disables Save and shows the
		// mismatch error.
		View pin = fill(profile, 1, "1234", "5678", "5679");
		assertFalse(pin.findViewWithTag("btnSave").isEnabled());
		assertEquals("The PINs do not match. Please try again.", text(pin.findViewWithTag("error")));
		// Matching entries that equal the old PIN switch the message to the must-differ error, and
		// Save stays disabled.
		type(pin, "edtNew", "1234");
		type(pin, "edtConfirm", "1234");
		assertFalse(pin.findViewWithTag("btnSave").isEnabled());
		assertEquals("The new PIN must differ from the old one. Please try again.", text(pin.findViewWithTag("error")));
		// With the old field empty the form is incomplete: Save stays disabled, yet the error view
		// is GONE, so no message shows.
		type(pin, "edtOld", "");
		assertFalse(pin.findViewWithTag("btnSave").isEnabled());
		assertEquals(View.GONE, pin.findViewWithTag("error").getVisibility());

		// Back returns to the profile menu so the password row can be opened.
		profile.onBackPressed();
		// The old value here is never checked: the mismatch is caught on the form with Save
		// disabled.
		View password = fill(profile, 0, "Secret123", "Fresh5678", "Fresh5679");
		assertFalse(password.findViewWithTag("btnSave").isEnabled());
		assertEquals("The passwords do not match. Please try again.", text(password.findViewWithTag("error")));
		// While the mismatch error is shown, the changePassNote hint is hidden.
		assertEquals(View.GONE, password.findViewWithTag("changePassNote").getVisibility());
	}

	@Test
	public void supportPageShowsItsTitleAndHeader() {
		SupportActivity support = openFromSettings(1, SupportActivity.class);
		assertEquals("Support", text(page(support, 0).findViewById(R.id.txtMenuBarContext)));
		assertEquals("HOW CAN WE HELP YOU?", text(page(support, 0).findViewById(R.id.listHeader)));
		// isShown also requires every ancestor to be visible, so the check proves page 0 is
		// actually on screen.
		assertTrue(page(support, 0).isShown());
	}
}
