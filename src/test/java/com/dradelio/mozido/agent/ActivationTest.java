/*
 * UI tests of agent activation, run through Robolectric activities against a StandInServer started
 * before and stopped after each test. identify logs in with an inactive phone number and fills the
 * wizard's first page, and choose picks spinner items from their popup dialog. The tests then walk
 * the wizard to the main menu and log in again, check the continue-button gating on PIN and
 * password matches, and open the unlock screen. StandIn.next is used to reach the activity an
 * action leads to, and LoginTest.enterPhoneAndPassword is reused for the second login.
 */
package com.dradelio.mozido.agent;

import static com.dradelio.mozido.agent.StandIn.page;
import static com.dradelio.mozido.agent.StandIn.text;
import static com.dradelio.mozido.agent.StandIn.type;
import static com.dradelio.mozido.agent.StandIn.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewAnimator;

import com.dradelio.mozido.agent.activities.ActivateWizardActivity;
import com.dradelio.mozido.agent.activities.LoginActivity;
import com.dradelio.mozido.agent.activities.MainMenuActivity;
import com.dradelio.mozido.agent.activities.UnlockActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class ActivationTest {

	private StandInServer server;

	@Before
	public void startServer() {
		server = StandIn.start();
	}

	@After
	public void stopServer() {
		// Runs after every test, so the server is stopped even when a test fails.
		StandIn.stop(server);
	}

	/** Picks the spinner's item from its popup list. */
	static void choose(View identify, String spinner, int item) {
		// The spinner is found by its tag; its popup is a dialog, fetched as the latest one shown.
		identify.findViewWithTag(spinner).performClick();
		ListView list = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.custom_spinner_list);
		// Clicks the row at the given index, passing that index as both position and id.
		list.performItemClick(list.getChildAt(item), item, item);
	}

	/** Logs in with the inactive agent and fills the wizard's identify page; returns the wizard. */
	static ActivateWizardActivity identify(String pinAgain) {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		// Only the phone number is typed; the next step expects login to open
		// ActivateWizardActivity.
		type(page(login, 0), "edtPhone", "5550100789");
		page(login, 0).findViewById(R.id.loginButton).performClick();
		ActivateWizardActivity wizard = StandIn.next(login, ActivateWizardActivity.class);
		View identify = page(wizard, 0);
		// The wizard shows the phone number entered at login.
		assertEquals("5550100789", text(identify.findViewWithTag("phoneNum")));
		for (int i = 1; i <= 3; i++) {
			// Question i takes list item i−1, so the three questions get the first three options.
			choose(identify, "question" + i, i - 1);
		}
		// pinAgain comes from the caller, so a test can make the two PINs differ.
		String[][] fields = {{"activationCode", "ACT789"}, {"pin", "2468"}, {"pinAgain", pinAgain},
				{"password", "Start2468"}, {"passwordAgain", "Start2468"}, {"answer1", "Rex"},
				{"answer2", "Toluca"}, {"answer3", "Perez"}};
		for (String[] field : fields) {
			type(identify, field[0], field[1]);
		}
		return wizard;
	}

	@Test
	public void inactiveAgentActivatesToTheMainMenuAndThenLogsInNormally() {
		ActivateWizardActivity wizard = identify("2468");
		ViewAnimator pages = (ViewAnimator) wizard.findViewById(R.id.pageContainer);
		View identify = page(wizard, 0);
		identify.findViewWithTag("continueBtn").performClick();
		// Continue moves the ViewAnimator to page 1.
		assertEquals(1, pages.getDisplayedChild());

		View visual = page(wizard, 1);
		// Picks an image and sets the phrase; the phrase is what the later login shows as the
		// keyword.
		visual.findViewWithTag("img5").performClick();
		((TextView) visual.findViewById(R.id.activityActivate_imagePhrase)).setText("red sun");
		visual.findViewWithTag("btnContinue").performClick();
		View confirmation = page(wizard, 2);
		assertEquals("PIN: 2468", text(confirmation.findViewWithTag("pin")));
		// Item 1 was chosen for question 2 in identify, and its text shows here.
		assertEquals("Question 2: In which city were you born?", text(confirmation.findViewWithTag("question2")));
		confirmation.findViewWithTag("continueBtn").performClick();
		// Confirming leads straight to the main menu.
		StandIn.next(wizard, MainMenuActivity.class);

		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		// The password set during activation now works, and the verification page shows the phrase
		// chosen earlier.
		View verification = LoginTest.enterPhoneAndPassword(login, "5550100789", "Start2468");
		assertEquals("red sun", text(verification.findViewWithTag("keyword")));
		StandIn.next(login, MainMenuActivity.class);
	}

	@Test
	public void identifyPageGoesOnOnlyWithMatchingPinsAndPasswords() {
		// The PINs differ (2469 and 2468), so continue starts disabled.
		View identify = page(identify("2469"), 0);
		View next = identify.findViewWithTag("continueBtn");
		assertFalse(next.isEnabled());
		// Matching the PIN enables continue, since both passwords already agree.
		type(identify, "pinAgain", "2468");
		assertTrue(next.isEnabled());
		// A password mismatch disables it again, so the check runs on each edit.
		type(identify, "passwordAgain", "Start2469");
		assertFalse(next.isEnabled());
	}

	@Test
	public void unlockShowsTheAccountsSecretQuestion() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), UnlockActivity.class)
				.putExtra("phoneNum", "52" + StandIn.AGENT);
		UnlockActivity unlock = Robolectric.buildActivity(UnlockActivity.class, intent).setup().get();
		View question = unlock.findViewById(R.id.questionView);
		// waitFor is used because the question text is not yet shown when setup returns.
		waitFor(() -> text(question).equals("What was the name of your first pet?"));
		((TextView) unlock.findViewById(R.id.answerView)).setText("Firulais");
		// Typing an answer is enough to enable continue.
		assertTrue(unlock.findViewById(R.id.continueButton).isEnabled());
	}
}
