package com.dradelio.mozido.agent;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.dradelio.mozido.agent.activities.LoginActivity;
import com.dradelio.mozido.agent.activities.MainMenuActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.OutputStream;

import standin.StandInServer;

/**
 * The README's start command (not part of the test suite): starts the stand-in server on the port
 * the app's settings name, starts the app from its launcher as Android does, and saves the screen
 * as target/screenshot.png. With -Dphone=... -Dpassword=... it logs in first and saves the main
 * menu.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

	private static StandInServer server;

	@BeforeClass
	public static void startServer() {
		server = StandInServer.start(8080);
	}

	@AfterClass
	public static void stopServer() {
		StandIn.stop(server);
	}

	@Test
	public void start() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName())
				.asSubclass(Activity.class);
		Activity screen = Robolectric.buildActivity(launcher, launch).setup().get();
		String phone = System.getProperty("phone");
		if (phone != null) {
			LoginTest.enterPhoneAndPassword((LoginActivity) screen, phone, System.getProperty("password"));
			screen = StandIn.next(screen, MainMenuActivity.class);
		}
		long end = System.currentTimeMillis() + 1000;
		StandIn.waitFor(() -> System.currentTimeMillis() > end);

		View root = screen.getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		try (OutputStream out = new FileOutputStream("target/screenshot.png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Saved target/screenshot.png of " + screen.getClass().getSimpleName());
	}
}
