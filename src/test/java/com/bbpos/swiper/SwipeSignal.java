/*
 * Test support for the swiper driver. cardPacket builds a packet ending in a matching CRC-8, audio
 * turns it into Manchester samples, and feed makes Robolectric's ShadowAudioRecord return those
 * samples to the recorder, while capture frames them for a direct decoder call instead. run starts
 * the controller and runs the main looper until EventLog records a final callback. The tests send
 * plugReader before they create a controller; the broadcast is sticky, so it stays available to
 * receivers registered later.
 */
package com.bbpos.swiper;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.bbpos.swiper.SwiperController.DecodeResult;
import com.bbpos.swiper.SwiperController.SwiperStateChangedListener;

import org.robolectric.shadows.ShadowAudioRecord;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Synthesized audio of one card swipe as the reader sends it (see Manchester), the Robolectric
 * plumbing that plays it to the driver, and a listener that records what the driver reports.
 */
final class SwipeSignal {
	/**
	 * Written as 26 ASCII bytes at offset 9; the tests expect it back as both cardHolderName and
	 * partialTrack.
	 */
	static final String PARTIAL_TRACK = "DOE/JOHN^25121010000000000";
	/**
	 * 20 hex digits, packed two per byte into the 10 bytes at offset 35.
	 */
	static final String KSN = "FFFF9876543210E00001";

	private static final int FRAME = 4410;		// one 0.1 s read at 44.1 kHz
	private static final int SILENT_FRAMES = 30;	// before the swipe; the recorder uses 27 first
	/**
	 * 2000 bit/s at 44.1 kHz is 22.05 samples per bit, so bit edges fall between samples.
	 */
	private static final double SAMPLES_PER_BIT = 44100 / 2000.0;
	private static final int AMPLITUDE = 8000;

	private SwipeSignal() {
	}

	/**
	 * An 86-byte format 0x0A packet for card 4111 1111 1111 1111, expiry 12/25, ending in its
	 * CRC-8.
	 */
	static byte[] cardPacket() {
		// Layout by offset: 0 format, 1 PAN length, 2–8 packed digits, 9–34 partial track, 35–44
		// KSN, 45–84 track bytes, 85 CRC.
		byte[] p = new byte[86];
		p[0] = 0x0A;
		p[1] = 16;	// PAN length
		byte[] bcd = { 0x41, 0x11, 0x11, 0x11, 0x11, 0x25, 0x12 };	// first 6, last 4 digits, YYMM
		System.arraycopy(bcd, 0, p, 2, bcd.length);
		for (int i = 0; i < 26; i++)
			p[9 + i] = (byte) PARTIAL_TRACK.charAt(i);
		for (int i = 0; i < 10; i++)
			p[35 + i] = (byte) Integer.parseInt(KSN.substring(2 * i, 2 * i + 2), 16);
		for (int i = 0; i < 40; i++)
			p[45 + i] = (byte) (i * 37 + 11);	// stands in for the encrypted track
		// The CRC covers bytes 0–84, so changing any of them without recomputing it makes the
		// check fail, which corruptedPacketReportsCrcError relies on.
		p[85] = crc8(p, 85);
		return p;
	}

	/**
	 * Bitwise CRC-8 with polynomial 0x07, start value 0 and no final XOR: each byte is XORed in,
	 * then shifted eight times, XORing 0x07 whenever bit 7 was set.
	 */
	private static byte crc8(byte[] data, int count) {
		int crc = 0;
		for (int i = 0; i < count; i++) {
			// crc grows past 8 bits as it shifts, but the upper bits never reach the low byte, and
			// the final cast keeps only that byte.
			crc ^= data[i] & 0xFF;
			for (int b = 0; b < 8; b++)
				crc = ((crc & 0x80) != 0) ? (crc << 1) ^ 0x07 : crc << 1;
		}
		return (byte) crc;
	}

	/**
	 * Manchester at 2000 bit/s, bit 0 high then low: 240 zero bits of preamble, a 1 start bit,
	 * the packet MSB first and 60 zero bits.
	 */
	static short[] audio(byte[] packet) {
		// The bit count is 240 + 1 + 8 per packet byte + 60, so for 86 bytes it is 989 bits.
		List<Integer> bits = new ArrayList<Integer>();
		for (int i = 0; i < 240; i++)
			bits.add(0);
		bits.add(1);
		for (byte b : packet)
			for (int i = 7; i >= 0; i--)
				bits.add((b >> i) & 1);
		for (int i = 0; i < 60; i++)
			bits.add(0);

		// For 989 bits, 989 × 22.05 = 21807.45, rounded up to 21808 samples.
		short[] samples = new short[(int) Math.ceil(bits.size() * SAMPLES_PER_BIT)];
		for (int s = 0; s < samples.length; s++) {
			// Position in bit units; for example, sample 30 gives t ≈ 1.36, which is bit 1, second
			// half.
			double t = s / SAMPLES_PER_BIT;
			// Clamped in case rounding up puts t on or past the last bit.
			int bit = bits.get(Math.min((int) t, bits.size() - 1));
			boolean firstHalf = (t - Math.floor(t)) < 0.5;
			// A 0 bit is +AMPLITUDE then −AMPLITUDE and a 1 bit the reverse, so every bit changes
			// level at its middle.
			samples[s] = (short) ((firstHalf == (bit == 0)) ? AMPLITUDE : -AMPLITUDE);
		}
		return samples;
	}

	/**
	 * What the recorder hands the decoder: two quiet frames, then the trigger frame and five more.
	 */
	static short[] capture(short[] swipe) {
		// 8 × 4410 = 35280 samples; the swipe starts at 8820 and is cut after 6 frames (26460
		// samples), so a 21808-sample swipe fits whole and the rest stays zero.
		short[] capture = new short[8 * FRAME];
		System.arraycopy(swipe, 0, capture, 2 * FRAME, Math.min(swipe.length, 6 * FRAME));
		return capture;
	}

	/**
	 * The headset-plug sticky broadcast of a reader with a microphone.
	 */
	static void plugReader(Context context) {
		Intent plug = new Intent(Intent.ACTION_HEADSET_PLUG);
		// The extras mark the headset as plugged in (state 1) and as having a microphone
		// (microphone 1).
		plug.putExtra("state", 1);
		plug.putExtra("microphone", 1);
		// Sticky, so a receiver registered after this call still receives it when it registers.
		context.sendStickyBroadcast(plug);
	}

	/**
	 * The microphone plays silence, then the swipe from a frame boundary, then silence; each read
	 * takes paceMillis.
	 */
	static void feed(final short[] swipe, final long paceMillis) {
		ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
			// Starts 30 frames (132300 samples) before the swipe, so a reader taking 4410 shorts
			// at a time gets 30 silent reads first.
			private long position = -SILENT_FRAMES * FRAME;

			@Override
			public int readInShortArray(short[] audioData, int offsetInShorts, int sizeInShorts, boolean isBlocking) {
				for (int i = 0; i < sizeInShorts; i++) {
					long s = position + i;
					// Before and after the swipe the samples are zero, so the source never runs
					// dry.
					audioData[offsetInShorts + i] = (s >= 0 && s < swipe.length) ? swipe[(int) s] : 0;
				}
				position += sizeInShorts;
				try {
					// Each read takes at least paceMillis; with 0 the recorder reads without
					// delay.
					Thread.sleep(paceMillis);
				} catch (InterruptedException e) {
					// Restores the interrupt flag that sleep cleared, so the reading thread can
					// still see it.
					Thread.currentThread().interrupt();
				}
				// Always reports a full read of the requested size.
				return sizeInShorts;
			}
		});
	}

	/**
	 * Starts the swiper and runs the main looper, where the driver's broadcasts arrive, until a
	 * final callback or the time limit.
	 */
	static void run(SwiperController controller, EventLog log, long timeoutMillis) throws InterruptedException {
		controller.startSwiper();
		long end = System.currentTimeMillis() + timeoutMillis;
		while (!log.ended && System.currentTimeMillis() < end) {
			// Runs the tasks queued on the main looper, then sleeps 5 ms so the recorder thread
			// can advance; reaching the deadline just returns, and the caller's assertions report
			// what happened.
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(5);
		}
	}

	/**
	 * Records each callback as a line, and the fields of a decoded card in card.
	 */
	static final class EventLog implements SwiperStateChangedListener {
		/**
		 * Callback names in arrival order; the error lines carry the message or decode result.
		 */
		final List<String> events = new ArrayList<String>();
		/**
		 * Insertion-ordered, so SwiperExample prints the fields in the order they are put below.
		 */
		final Map<String, String> card = new LinkedHashMap<String, String>();
		DecodeResult decodeError;
		/**
		 * Stays true once a final callback arrives, since nothing in the shown code clears it;
		 * run's loop stops on it.
		 */
		boolean ended;

		private void event(String line, boolean last) {
			events.add(line);
			// |= keeps ended true even if a non-final callback comes after a final one.
			ended |= last;
		}

		public void onWaitingForDevice() { event("onWaitingForDevice", false); }
		public void onWaitingForCardSwipe() { event("onWaitingForCardSwipe", false); }
		public void onDecodingStart() { event("onDecodingStart", false); }
		public void onDevicePlugged() { event("onDevicePlugged", false); }
		public void onDeviceUnplugged() { event("onDeviceUnplugged", false); }
		public void onNoDeviceDetected() { event("onNoDeviceDetected", true); }
		public void onError(String message) { event("onError " + message, true); }
		public void onInterrupted() { event("onInterrupted", true); }
		public void onTimeout() { event("onTimeout", true); }

		public void onDecodeError(DecodeResult decodeResult) {
			decodeError = decodeResult;
			event("onDecodeError " + decodeResult, true);
		}

		public void onDecodeCompleted(String encTrack, String ksn, String formatID, String maskedPAN, String cardHolderName, String expiryDate, String partialTrack) {
			card.put("formatID", formatID);
			card.put("maskedPAN", maskedPAN);
			card.put("cardHolderName", cardHolderName);
			card.put("expiryDate", expiryDate);
			card.put("ksn", ksn);
			card.put("encTrack", encTrack);
			card.put("partialTrack", partialTrack);
			event("onDecodeCompleted", true);
		}
	}
}
