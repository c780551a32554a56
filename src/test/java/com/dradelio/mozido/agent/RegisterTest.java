/*
 * Covers customer registration, attaching photos, and the signature pad. Registration runs through
 * three pages in order: details (0), government ID (1) and address (2). Each fill helper waits for
 * one page and completes it, so register can chain them into a submission. addPhoto attaches a
 * photo by feeding a file URI back as the result of the pick the page started. The tests check a
 * successful registration and then a refused existing phone, which fields enable each page's
 * button, viewing and removing photos, and that the signature activity returns its drawing as a
 * Base64 PNG the size of the pad.
 */
package com.dradelio.mozido.agent;

import static com.dradelio.mozido.agent.StandIn.alertMessage;
import static com.dradelio.mozido.agent.StandIn.assertShows;
import static com.dradelio.mozido.agent.StandIn.click;
import static com.dradelio.mozido.agent.StandIn.dialogView;
import static com.dradelio.mozido.agent.StandIn.page;
import static com.dradelio.mozido.agent.StandIn.pick;
import static com.dradelio.mozido.agent.StandIn.text;
import static com.dradelio.mozido.agent.StandIn.type;
import static com.dradelio.mozido.agent.StandIn.waitFor;
import static com.dradelio.mozido.agent.StandIn.waitForPage;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.SystemClock;
import android.util.Base64;
import android.view.ContextMenu;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.Gallery;
import android.widget.TextView;

import com.dradelio.mozido.agent.activities.ConfirmationActivity;
import com.dradelio.mozido.agent.activities.MainMenuActivity;
import com.dradelio.mozido.agent.activities.RegisterActivity;
import com.dradelio.mozido.agent.activities.SignatureActivity;
import com.dradelio.mozido.shared.widgets.FingerPaintView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class RegisterTest {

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

	private static RegisterActivity open(MainMenuActivity menu) {
		// Built straight from an Intent instead of through the menu; each call yields a new,
		// independent registration.
		return Robolectric.buildActivity(RegisterActivity.class, new Intent(menu, RegisterActivity.class)).setup().get();
	}

	/**
	 * Sets the text directly rather than typing it. The page's enabling of its buttons still
	 * reacts, as the validation test relies on.
	 */
	private static void field(View page, int id, String text) {
		((TextView) page.findViewById(id)).setText(text);
	}

	/**
	 * Clicking the row opens a date dialog. The month is zero-based, as DatePicker.updateDate
	 * takes it, so 4 is the fifth month and 0 the first.
	 */
	private static void pickDate(View row, int year, int month, int day) {
		row.performClick();
		((DatePicker) dialogView().findViewWithTag("datePicker")).updateDate(year, month, day);
		click(dialogView(), "btnOK");
	}

	/** Picks a photo file as the gallery app answers the register page's pick. */
	private static void addPhoto(RegisterActivity register, File photo) {
		register.findViewById(R.id.addImage).performClick();
		((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getListView().performItemClick(null, 1, 1);
		Intent chooser = shadowOf(register).getNextStartedActivity();
		// receiveResult answers that same intent with RESULT_OK and the file's URI, as a picker
		// app would.
		shadowOf(register).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
	}

	/**
	 * The phone may be empty, which leaves the e-mail as the other contact field.
	 */
	private static View fillDetails(RegisterActivity register, String phone) {
		View details = page(register, 0);
		field(details, R.id.activityRegister_FirstName, "Lucia");
		field(details, R.id.activityRegister_LastName, "Flores");
		field(details, R.id.activityRegister_PhoneNumber, phone);
		pickDate(details.findViewById(R.id.dobDatePicker), 1990, 4, 17);
		return details;
	}

	private static View fillGovernmentId(RegisterActivity register) {
		View gov = waitForPage(register, 1);
		gov.findViewById(R.id.governmentIDSelector).performClick();
		pick("Passport");
		pickDate(gov.findViewById(R.id.govIDExpirationDatePicker), 2030, 0, 1);
		// Issuing country, nationality and birthplace each open the same kind of list, and each
		// takes Mexico.
		for (int id : new int[] {R.id.issuingCountrySelector, R.id.nationality, R.id.birthPlace}) {
			gov.findViewById(id).performClick();
			pick("Mexico");
		}
		// The ID number is left blank so callers can check the disabled Continue before typing
		// governmentID.
		return gov;
	}

	private static View fillAddress(RegisterActivity register) {
		View address = waitForPage(register, 2);
		type(address, "addressLine1", "Av. Juarez 10");
		type(address, "city", "Puebla");
		type(address, "postalCode", "72000");
		address.findViewById(R.id.countrySelector).performClick();
		pick("Mexico");
		address.findViewById(R.id.stateSelector).performClick();
		pick("Puebla");
		return address;
	}

	/**
	 * Order matters: each helper waits for the page that the previous click opened.
	 */
	private static void register(RegisterActivity register, String phone) {
		fillDetails(register, phone).findViewById(R.id.btnRegister).performClick();
		View gov = fillGovernmentId(register);
		type(gov, "governmentID", "G1234567");
		click(gov, "btnContinue");
		click(fillAddress(register), "btnContinue");
	}

	@Test
	public void registerCreatesTheCustomerWithTheirPhotoThenRefusesAPhoneWithAnAccount() throws Exception {
		MainMenuActivity menu = LoginTest.logIn();
		RegisterActivity register = open(menu);
		File photo = File.createTempFile("photo", ".jpg");
		// Three bytes of content are enough. The second test adds an empty file, and its gallery
		// still holds one entry.
		Files.write(photo.toPath(), new byte[] {1, 2, 3});
		addPhoto(register, photo);
		assertEquals("1 photos added", text(register.findViewById(R.id.addedImages)));
		register(register, "5550200333");

		// Success opens ConfirmationActivity and finishes the register activity.
		ConfirmationActivity done = StandIn.next(register, ConfirmationActivity.class);
		assertTrue(register.isFinishing());
		assertShows(page(done, 0), "Customer registration", "CNF", "Thank you!");

		register(open(menu), "5550100321"); // the shopkeeper's phone, as typed
		assertEquals("This phone number or e-mail is registered already.", alertMessage());
	}

	@Test
	public void registerPagesAskForTheRequiredFieldsAndPhotosCanBeViewedAndRemoved() throws Exception {
		RegisterActivity register = open(LoginTest.logIn());
		View details = fillDetails(register, "");
		View next = details.findViewById(R.id.btnRegister);
		assertFalse(next.isEnabled()); // neither phone nor e-mail
		// An e-mail alone meets the contact requirement. Clearing the last name then disables
		// Register again.
		field(details, R.id.activityRegister_Email, "lucia@example.com");
		assertTrue(next.isEnabled());
		field(details, R.id.activityRegister_LastName, "");
		assertFalse(next.isEnabled());
		field(details, R.id.activityRegister_LastName, "Flores");

		File photo = File.createTempFile("photo", ".jpg");
		addPhoto(register, photo);
		// viewImages opens the gallery of the photos attached so far.
		register.findViewById(R.id.viewImages).performClick();
		Gallery gallery = (Gallery) register.findViewById(R.id.gallery);
		assertEquals(1, gallery.getAdapter().getCount());
		// Calls the context-menu handler directly, with a menu item whose info points at position
		// 0, the only photo.
		register.onContextItemSelected(new RoboMenuItem() {
			@Override
			public ContextMenu.ContextMenuInfo getMenuInfo() {
				return new AdapterView.AdapterContextMenuInfo(null, 0, 0);
			}
		});
		// A toast reports the removal with the file name. The count drops to 0, and viewImages is
		// disabled because nothing is left to view.
		assertEquals("Removed: " + photo.getName(), ShadowToast.getTextOfLatestToast());
		assertEquals("0 photos added", text(details.findViewById(R.id.addedImages)));
		assertFalse(details.findViewById(R.id.viewImages).isEnabled());
		// Back leaves the photo view before Next on the details page is pressed.
		register.onBackPressed();

		next.performClick();
		View gov = fillGovernmentId(register);
		assertFalse(gov.findViewWithTag("btnContinue").isEnabled()); // no ID number
		type(gov, "governmentID", "G1234567");
		assertTrue(gov.findViewWithTag("btnContinue").isEnabled());
		click(gov, "btnContinue");

		View address = fillAddress(register);
		// On the last page the continue button reads Register and is enabled once every address
		// field is set. Clearing the postal code disables it again.
		assertEquals("Register", text(address.findViewWithTag("btnContinue")));
		assertTrue(address.findViewWithTag("btnContinue").isEnabled());
		type(address, "postalCode", "");
		assertFalse(address.findViewWithTag("btnContinue").isEnabled());
	}

	private static void stroke(View pad, float... xy) {
		long t = SystemClock.uptimeMillis();
		for (int i = 0; i < xy.length; i += 2) {
			// The first pair is ACTION_DOWN, the last ACTION_UP and any in between ACTION_MOVE.
			// For 20,20 40,20 60,20 that gives DOWN, MOVE, UP. A single pair gives only DOWN,
			// because the first test wins.
			int action = i == 0 ? MotionEvent.ACTION_DOWN : i == xy.length - 2 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
			// Every event shares downTime t, and event times step by the array index, which keeps
			// them in order.
			pad.dispatchTouchEvent(MotionEvent.obtain(t, t + i, action, xy[i], xy[i + 1], 0));
		}
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void signatureReturnsTheDrawingAsAPngOfThePadsSize() {
		MainMenuActivity menu = LoginTest.logIn();
		Intent intent = new Intent(menu, SignatureActivity.class).putExtra(SignatureActivity.AMOUNT_KEY, "$150.00");
		SignatureActivity sign = Robolectric.buildActivity(SignatureActivity.class, intent).setup().get();
		assertEquals("$150.00", text(sign.findViewById(R.id.activitySignature_lblAmount)));
		FingerPaintView pad = (FingerPaintView) sign.findViewById(R.id.activitySignature_signatureView);
		// The pad has no size until layout, and both drawing and the size checks need a width.
		waitFor(() -> pad.getWidth() > 0);

		stroke(pad, 20, 20, 40, 20, 60, 20);
		// A horizontal stroke at y 20 marks pixel (40, 20); Clear makes that pixel fully
		// transparent again.
		assertNotEquals(0, Color.alpha(pad.getBitmap().getPixel(40, 20)));
		sign.findViewById(R.id.activitySignature_btnClear).performClick();
		assertEquals(0, Color.alpha(pad.getBitmap().getPixel(40, 20)));
		// The second stroke is vertical at x 30, from y 50 to 90, so (30, 70) lies on it.
		stroke(pad, 30, 50, 30, 70, 30, 90);
		sign.findViewById(R.id.activitySignature_btnContinue).performClick();

		assertEquals(Activity.RESULT_OK, shadowOf(sign).getResultCode());
		// The result carries the PNG as a Base64 string under PNG_IMAGE_KEY.
		byte[] png = Base64.decode(shadowOf(sign).getResultIntent().getStringExtra(SignatureActivity.PNG_IMAGE_KEY), Base64.DEFAULT);
		Bitmap image = BitmapFactory.decodeByteArray(png, 0, png.length);
		assertEquals(pad.getWidth(), image.getWidth());
		assertEquals(pad.getHeight(), image.getHeight());
		assertNotEquals(0, Color.alpha(image.getPixel(30, 70)));
		// Only the second stroke is present; a transparent (40, 20) shows the effect of Clear
		// survives into the export.
		assertEquals(0, Color.alpha(image.getPixel(40, 20)));
		assertTrue(sign.isFinishing());
	}
}
