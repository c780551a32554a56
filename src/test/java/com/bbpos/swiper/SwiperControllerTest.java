/*
 * Drives SwiperController and Manchester with the signals built in SwipeSignal. Each test gets a
 * freshly plugged reader and a new controller reporting to its own EventLog, and deleteSwiper runs
 * after every test. The three end-to-end tests differ only in what the microphone plays: a good
 * packet, one with a flipped bit, or nothing. The last test skips the recorder and calls
 * Manchester.decode on captured frames in both polarities.
 */
package com.bbpos.swiper;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.bbpos.swiper.SwiperController.DecodeResult;
import com.bbpos.swiper.SwiperController.SwiperControllerState;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;

/**
 * The driver end to end on synthesized audio: plugged reader, recorder, energy trigger,
 * Manchester decoding, packet parsing and the listener.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, manifest = Config.NONE)
public class SwiperControllerTest {
	/**
	 * Robolectric's application context, shared by the plug broadcast and the controller.
	 */
	private final Context context = RuntimeEnvironment.getApplication();
	private final SwipeSignal.EventLog log = new SwipeSignal.EventLog();
	private SwiperController controller;

	@Before
	public void plugReader() {
		// Sent before the controller is built, so the sticky plug broadcast is already there.
		SwipeSignal.plugReader(context);
		controller = new SwiperController(context, log);
	}

	@After
	public void deleteSwiper() {
		// Runs after each test whether it passed or failed.
		controller.deleteSwiper();
	}

	@Test
	public void swipeReachesTheListenerAsCardFields() throws Exception {
		byte[] packet = SwipeSignal.cardPacket();
		// Holds because the plug broadcast was sent in setup.
		assertTrue(controller.isDevicePresent());

		SwipeSignal.feed(SwipeSignal.audio(packet), 10);
		// 30 s is only a ceiling; run returns as soon as a final callback arrives.
		SwipeSignal.run(controller, log, 30000);

		// onDecodingStart may be skipped: the receiver reads the recorder's state when a broadcast
		// arrives, and decoding can end first
		assertEquals(Arrays.asList("onWaitingForDevice", "onWaitingForCardSwipe"), log.events.subList(0, 2));
		assertTrue(log.events.get(log.events.size() - 1).startsWith("onDecodeCompleted"));
		// The format byte 0x0A, given in decimal.
		assertEquals("10", log.card.get("formatID"));
		// First six and last four of the 16 PAN digits, with X for the middle six.
		assertEquals("411111XXXXXX1111", log.card.get("maskedPAN"));
		assertEquals("2512", log.card.get("expiryDate"));
		assertEquals(SwipeSignal.KSN, log.card.get("ksn"));
		assertEquals(SwipeSignal.PARTIAL_TRACK, log.card.get("cardHolderName"));
		assertEquals(SwipeSignal.PARTIAL_TRACK, log.card.get("partialTrack"));
		// The 40 bytes at offsets 45–84, converted the same way the driver converts them.
		assertEquals(SwiperDecoder.convert2Str(Arrays.copyOfRange(packet, 45, 85)), log.card.get("encTrack"));
		// After a completed decode the controller is back to idle.
		assertEquals(SwiperControllerState.STATE_IDLE, controller.getSwiperState());
	}

	@Test
	public void corruptedPacketReportsCrcError() throws Exception {
		byte[] packet = SwipeSignal.cardPacket();
		// Byte 20 lies in the partial track (offsets 9–34); flipping bit 4 changes the data but
		// not byte 85, so the CRC no longer matches.
		packet[20] ^= 0x10;	// one bit of the partial track, CRC left as it was

		SwipeSignal.feed(SwipeSignal.audio(packet), 10);
		SwipeSignal.run(controller, log, 30000);

		// The CRC error is the last event recorded, and it is a final one.
		assertEquals("onDecodeError DECODE_CRC_ERROR", log.events.get(log.events.size() - 1));
		assertEquals(DecodeResult.DECODE_CRC_ERROR, log.decodeError);
	}

	@Test
	public void silenceReportsTimeout() throws Exception {
		// An empty swipe makes the source return only zeros, and pace 0 lets the reads run without
		// delay.
		SwipeSignal.feed(new short[0], 0);
		SwipeSignal.run(controller, log, 30000);

		// Nothing is decoded and no device event arrives: only the two waiting callbacks, then the
		// final timeout.
		assertEquals(Arrays.asList("onWaitingForDevice", "onWaitingForCardSwipe", "onTimeout"), log.events);
		assertEquals(SwiperControllerState.STATE_IDLE, controller.getSwiperState());
	}

	@Test
	public void everyDecodeModeReadsThePacketInEitherPolarityAndLeavesTheSamples() {
		byte[] packet = SwipeSignal.cardPacket();
		short[] samples = SwipeSignal.capture(SwipeSignal.audio(packet));
		// Negating every sample swaps the high and low halves of each bit, which is the other
		// Manchester polarity.
		short[] inverted = new short[samples.length];
		for (int i = 0; i < samples.length; i++)
			inverted[i] = (short) -samples[i];
		char[] expected = new char[packet.length];
		// & 0xFF turns each signed byte into 0–255; for example, a byte of −1 becomes 255.
		for (int i = 0; i < packet.length; i++)
			expected[i] = (char) (packet[i] & 0xFF);

		for (short[] input : Arrays.asList(samples, inverted)) {
			// Copied first so the test can check that decode leaves its input unchanged.
			short[] before = input.clone();
			for (int mode = 1; mode <= 3; mode++)
				assertArrayEquals("mode " + mode, expected, Manchester.decode(input, input.length, mode, 1, 1));
			assertArrayEquals(before, input);
		}
		// Eight frames of zero samples must decode to the single char 0xFF.
		assertArrayEquals(new char[] { 0xFF }, Manchester.decode(new short[8 * 4410], 8 * 4410, 1, 1, 1));
	}
}
