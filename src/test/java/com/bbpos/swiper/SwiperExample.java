/*
 * Follows the end-to-end test flow but prints results instead of asserting them. It plugs the
 * reader, feeds the swipe at 10 ms per read, creates the controller, runs until a final callback
 * or 30 s, deletes the swiper, then prints each callback and each recorded card field.
 */
package com.bbpos.swiper;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Map;

/**
 * Example: the card-reader driver reads one synthesized swipe under Robolectric and prints what
 * its listener receives. Run it with
 * mvn -q test -Dtest=SwiperExample -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, manifest = Config.NONE)
public class SwiperExample {

	@Test
	public void swipeOneCard() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		short[] swipe = SwipeSignal.audio(SwipeSignal.cardPacket());

		// the reader is plugged in, and the microphone plays 3 s of silence, the swipe, silence
		SwipeSignal.plugReader(context);
		// 30 silent frames of 0.1 s come first, which is the 3 s of silence.
		SwipeSignal.feed(swipe, 10);

		SwipeSignal.EventLog log = new SwipeSignal.EventLog();
		SwiperController controller = new SwiperController(context, log);
		// Prints whether the controller sees the reader plugged in.
		System.out.println("device present: " + controller.isDevicePresent());
		System.out.println("swipe: " + swipe.length + " samples of 2000 bit/s Manchester at 44.1 kHz");

		SwipeSignal.run(controller, log, 30000);
		// Deleted before printing; the EventLog keeps everything that was recorded.
		controller.deleteSwiper();

		for (String event : log.events)
			System.out.println("listener: " + event);
		for (Map.Entry<String, String> field : log.card.entrySet())
			System.out.println("  " + field.getKey() + " = " + field.getValue());
	}
}
