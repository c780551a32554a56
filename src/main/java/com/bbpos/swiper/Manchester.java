/*
 * Turns a buffer of 16-bit audio samples into a swiper packet in two stages. First, one of three
 * edge detectors, chosen by decodeMode, reduces the samples to transition times in fractional
 * sample positions. Then decodeEdges reads the frame from the spacing of those times. Every method
 * is static and allocates its own arrays, so calls share no state apart from the DEBUG_MODE flag
 * read by log. Errors come back as a one-element array, while a decoded packet is always 85, 86 or
 * 104 chars long, so a caller can tell them apart by length.
 */
package com.bbpos.swiper;

import android.util.Log;

import java.util.Arrays;

/**
 * Manchester decoder for the audio the card reader sends after a swipe.
 * 
 * Line code: each bit has a transition in its middle, high to low for 0 and low to high for 1
 * (the audio path may invert this; see below). The frame is a preamble of 0 bits (a square
 * wave at the bit rate), one 1 start bit, then the packet, MSB first. Byte 0 of the packet is
 * the format ID, which fixes the packet length (0x01: 104, 0x07: 85, 0x0A: 86 bytes); the last
 * byte is a CRC-8 (polynomial 0x07, initial value 0) of all the bytes before it.
 * 
 * The clock is taken from the preamble and then follows the signal, so the bit rate need not be
 * known. Bits are decoded from the spacing of the transitions, not their direction: a long
 * interval between two mid-bit transitions flips the bit, two short ones keep it, and the start
 * bit is 1, so an inverted signal decodes the same.
 */
final class Manchester {
	/**
	 * Does nothing unless DEBUG_MODE is true; the message string is only built inside that check.
	 */
	private static void log(String msg) {
		if(DEBUG_MODE == true) {
			Log.d(LOG_TAG, "[Manchester] " + msg);
		}
	}

	private Manchester() {
		throw new AssertionError();
	}

	/**
	 * Decodes the first frame found in samples[0..length). The samples are left unchanged.
	 * 
	 * @return the packet, one byte value per char, or a one-element array holding an error code:
	 *         0xFF no frame found (swipe fail), 0xFD frame broken off or unknown format
	 *         (communication error), 0xFE CRC mismatch, 0xFC unknown mode, format or input type.
	 */
	static char[] decode(short[] samples, int length, int decodeMode, int dataFormat, int inputType) {
		// Only data format 1 and input type 1 are accepted. A zero length, or one past the end of
		// the array, also yields ERROR_UNKNOWN before any detector runs.
		if (samples == null || length <= 0 || length > samples.length
				|| dataFormat != MANCHESTER_DATA_FORMAT_1_2K_104BYTES || inputType != 1)
			return new char[] { ERROR_UNKNOWN };

		double[] edges;
		switch (decodeMode) {
			case MANCHESTER_DECODE_MODE_ZERO_CROSS:
				edges = zeroCrossEdges(samples, length);
				break;
			case MANCHESTER_DECODE_MODE_PULSE_DETECTION:
				edges = pulseEdges(samples, length);
				break;
			case MANCHESTER_DECODE_MODE_DIFF:
				edges = diffEdges(samples, length);
				break;
			default:
				return new char[] { ERROR_UNKNOWN };
		}
		log("mode " + decodeMode + ": " + edges.length + " transitions");

		// Each detector yields times in ascending order, so decodeEdges reads them the same way
		// whichever mode produced them.
		return decodeEdges(edges);
	}

	/**
	 * Mode 1: crossings of the mean level. The level has to pass a quarter of the peak on the
	 * other side before a crossing counts, so noise around zero adds none; the crossing itself is
	 * placed between the two samples around zero.
	 */
	private static double[] zeroCrossEdges(short[] samples, int length) {
		double mean = mean(samples, length);
		double peak = peak(samples, length, mean);
		// Hysteresis: with a peak of 4000 the level is 1000, so a swing from +1500 down to -300
		// and back up records nothing, because -1000 was never passed.
		double level = 0.25 * peak;
		double[] edges = new double[length];
		int count = 0;
		int side = 0;
		double crossing = 0;

		// A buffer whose largest swing from the mean is under MIN_LEVEL yields no transitions,
		// which decodeEdges reports as ERROR_SWIPE_FAIL.
		if (peak < MIN_LEVEL)
			return new double[0];

		for (int i = 0; i < length; i++) {
			double x = samples[i] - mean;
			if (i > 0) {
				double prev = samples[i - 1] - mean;
				// Linear interpolation between the two samples around zero: prev -30 at i-1 and x
				// +10 at i give a crossing at (i-1) + 0.75. The latest crossing is kept until the
				// level on the new side is passed.
				if ((prev < 0) != (x < 0))
					crossing = (i - 1) + prev / (prev - x);
			}

			if (x > level && side != 1) {
				// The first pass beyond the level only sets the side, since no earlier crossing
				// exists to record.
				if (side != 0)
					edges[count++] = crossing;
				side = 1;
			} else if (x < -level && side != -1) {
				if (side != 0)
					edges[count++] = crossing;
				side = -1;
			}
		}

		return Arrays.copyOf(edges, count);
	}

	/**
	 * Mode 2: pulses, runs beyond half the peak on either side of the mean. A transition is the
	 * start of a pulse whose polarity differs from the previous one; this also reads a signal
	 * that falls back towards the mean between transitions (an AC-coupled input).
	 */
	private static double[] pulseEdges(short[] samples, int length) {
		double mean = mean(samples, length);
		double peak = peak(samples, length, mean);
		double level = 0.5 * peak;
		double[] edges = new double[length];
		int count = 0;
		int polarity = 0;

		if (peak < MIN_LEVEL)
			return new double[0];

		for (int i = 1; i < length; i++) {
			double x = samples[i] - mean;
			double prev = samples[i - 1] - mean;
			// p is 0 inside the band of plus or minus level, so a fall back towards the mean
			// neither records an edge nor resets polarity.
			int p = (x > level) ? 1 : ((x < -level) ? -1 : 0);

			// With level 100, prev 40 and x 160, the edge lands at (i-1) + 0.5. The first pulse
			// only sets polarity.
			if (p != 0 && p != polarity) {
				// place the pulse start where the signal crosses the level
				if (polarity != 0)
					edges[count++] = (i - 1) + (p * level - prev) / (x - prev);
				polarity = p;
			}
		}

		return Arrays.copyOf(edges, count);
	}

	/**
	 * Mode 3: peaks of the sample-to-sample difference above half its largest value, with
	 * alternating signs. The difference ignores a drifting baseline.
	 */
	private static double[] diffEdges(short[] samples, int length) {
		double maxDiff = 0;
		// The largest step between neighbouring samples sets the threshold; a constant offset
		// cancels in the difference, so no mean is needed.
		for (int i = 1; i < length; i++)
			maxDiff = Math.max(maxDiff, Math.abs(samples[i] - samples[i - 1]));

		double level = 0.5 * maxDiff;
		double[] edges = new double[length];
		int count = 0;
		int polarity = 0;
		int peakIndex = -1;
		double peakValue = 0;

		if (maxDiff < MIN_LEVEL)
			return new double[0];

		for (int i = 1; i < length; i++) {
			double d = samples[i] - samples[i - 1];
			int p = (d > level) ? 1 : ((d < -level) ? -1 : 0);

			if (p != 0 && p != polarity) {
				// a step of the other sign: the previous step is placed at its largest difference
				if (peakIndex >= 0)
					edges[count++] = peakIndex - 0.5;
				polarity = p;
				// A step between samples i-1 and i is later placed half way between them, at i -
				// 0.5.
				peakIndex = i;
				peakValue = Math.abs(d);
			} else if (p != 0 && Math.abs(d) > peakValue && i - peakIndex <= 2) {
				peakIndex = i;
				peakValue = Math.abs(d);
			}
		}
		// The last step has no opposite step after it to close it, so it is recorded here.
		if (peakIndex >= 0)
			edges[count++] = peakIndex - 0.5;

		return Arrays.copyOf(edges, count);
	}

	/**
	 * Reads the frame from the transition times: preamble, start bit, packet bytes, CRC.
	 */
	private static char[] decodeEdges(double[] edges) {
		int n = edges.length;
		int k = 0;
		double half = 0;
		boolean started = false;

		// Find a preamble followed by the start bit; a preamble that breaks off first is skipped.
		while (!started) {
			// Each pass searches from k for 32 consecutive intervals within a quarter of the first
			// one. With a first interval of 10 samples, intervals from 7.5 to 12.5 are accepted,
			// and half becomes their mean.
			int preambleEnd = -1;
			for (; k + PREAMBLE_INTERVALS < n; k++) {
				double ref = edges[k + 1] - edges[k];
				// A first interval outside MIN_HALF_BIT to MAX_HALF_BIT cannot begin a preamble,
				// so the search moves on by one transition.
				if (ref < MIN_HALF_BIT || ref > MAX_HALF_BIT)
					continue;

				double sum = 0;
				int j;
				for (j = k; j < k + PREAMBLE_INTERVALS; j++) {
					double d = edges[j + 1] - edges[j];
					if (Math.abs(d - ref) > 0.25 * ref)
						break;
					sum += d;
				}
				if (j == k + PREAMBLE_INTERVALS) {
					half = sum / PREAMBLE_INTERVALS;
					preambleEnd = j;
					break;
				}
			}
			if (preambleEnd < 0) {
				log("no preamble");
				return new char[] { ERROR_SWIPE_FAIL };
			}

			// follow the preamble's half-bit intervals up to the long one ending in the start bit
			for (k = preambleEnd; k + 1 < n; k++) {
				double d = edges[k + 1] - edges[k];
				int kind = classify(d, half);
				if (kind == SHORT) {
					half = track(half, d);
				} else {
					// A long interval means a zero's mid-bit transition is followed directly by
					// the start bit's, a whole bit later. An invalid interval leaves started
					// false, and the outer loop searches again from the next transition.
					if (kind == LONG) {
						half = track(half, d / 2);
						started = true;
					}
					// After a long interval, k now indexes the start bit's mid-bit transition,
					// which is where the data loop expects to begin.
					k++;
					break;
				}
			}
			// Also reached when the breaking interval was the last one in the list.
			if (!started && k + 1 >= n) {
				log("preamble without start bit");
				return new char[] { ERROR_SWIPE_FAIL };
			}
		}
		log("start bit at " + edges[k] + ", half bit " + half + " samples");

		// k is the start bit's mid-bit transition
		char[] packet = new char[MAX_PACKET_LENGTH];
		int packetLength = 0;
		int bits = 0;
		// bit always holds the previous bit, starting at the start bit's 1, because each data bit
		// is read only relative to the one before it.
		int bit = 1;

		while (packetLength == 0 || bits < packetLength * 8) {
			if (k + 1 >= n)
				return commError("signal ends after " + bits + " bits");

			double d = edges[k + 1] - edges[k];
			int kind = classify(d, half);
			// A long interval moves k by one transition and two short ones by two, so k always
			// sits on a mid-bit transition. A short interval followed by anything but short breaks
			// the frame.
			if (kind == LONG) {
				bit ^= 1;
				half = track(half, d / 2);
				k++;
			} else if (kind == SHORT && k + 2 < n && classify(edges[k + 2] - edges[k + 1], half) == SHORT) {
				half = track(track(half, d), edges[k + 2] - edges[k + 1]);
				k += 2;
			} else {
				return commError("bad transition spacing after " + bits + " bits");
			}

			// Shifts the new bit in from the right, so the first bit of each byte ends up as its
			// MSB; & 0xFF keeps the char to 8 bits.
			packet[bits / 8] = (char) (((packet[bits / 8] << 1) | bit) & 0xFF);
			bits++;

			if (bits == 8) {
				// Read once, after the first byte, this sets how many bits the loop needs: format
				// 0x07 gives 85 bytes, or 680 bits.
				packetLength = packetLength(packet[0]);
				if (packetLength == 0)
					return commError("unknown format " + (int) packet[0]);
			}
		}

		// The CRC covers every byte but the last. For format 0x07 that is bytes 0 to 83, compared
		// with byte 84.
		int crc = crc8(packet, packetLength - 1);
		if (crc != packet[packetLength - 1]) {
			log("CRC " + crc + " != " + (int) packet[packetLength - 1]);
			return new char[] { ERROR_CRC_FAIL };
		}

		// Trims the 104-char buffer to the packet's own length.
		return Arrays.copyOf(packet, packetLength);
	}

	/**
	 * Every broken-off frame or unknown format maps to the same ERROR_COMM_ERROR code; only the
	 * log tells them apart.
	 */
	private static char[] commError(String reason) {
		log(reason);
		return new char[] { ERROR_COMM_ERROR };
	}

	/**
	 * A short interval is half a bit, a long one a whole bit; anything else breaks the frame.
	 */
	private static int classify(double interval, double half) {
		// With half 10, an interval of 4 is invalid, 12 short, 18 long and 26 invalid. The bounds
		// sit half way between 0, 1, 2 and 3 half bits.
		if (interval < 0.5 * half)
			return INVALID;
		else if (interval < 1.5 * half)
			return SHORT;
		else if (interval < 2.5 * half)
			return LONG;
		else
			return INVALID;
	}

	/**
	 * Moves the half-bit estimate an eighth of the way to the last measured half bit, following a
	 * swipe that speeds up or slows down.
	 */
	private static double track(double half, double measured) {
		// With half 10 and a measured 18, the estimate becomes 11. Callers halve a long interval
		// before passing it.
		return half + (measured - half) / 8;
	}

	private static int packetLength(char formatID) {
		switch (formatID) {
			case 0x01:
				return 104;
			case 0x07:
				return 85;
			case 0x0A:
				return 86;
			default:
				// 0 marks an unknown format ID; decodeEdges turns it into ERROR_COMM_ERROR.
				return 0;
		}
	}

	private static int crc8(char[] data, int count) {
		// MSB-first bitwise CRC-8: each byte is XORed into the register, then eight shifts, each
		// XORing in 0x07 when the top bit falls out. The single byte 0x01 gives 0x07.
		int crc = 0;
		for (int i = 0; i < count; i++) {
			crc ^= data[i] & 0xFF;
			for (int b = 0; b < 8; b++)
				crc = ((crc & 0x80) != 0) ? ((crc << 1) ^ 0x07) & 0xFF : (crc << 1) & 0xFF;
		}
		return crc;
	}

	private static double mean(short[] samples, int length) {
		double sum = 0;
		for (int i = 0; i < length; i++)
			sum += samples[i];
		// length is always positive here, because decode rejects zero before any detector runs.
		return sum / length;
	}

	private static double peak(short[] samples, int length, double mean) {
		double peak = 0;
		for (int i = 0; i < length; i++)
			peak = Math.max(peak, Math.abs(samples[i] - mean));
		return peak;
	}

	private static boolean DEBUG_MODE = false;
	private static final String LOG_TAG = "com.bbpos.swiper.SwiperAPI";
	private static final int MANCHESTER_DECODE_MODE_ZERO_CROSS = 1;
	private static final int MANCHESTER_DECODE_MODE_PULSE_DETECTION = 2;
	private static final int MANCHESTER_DECODE_MODE_DIFF = 3;
	private static final int MANCHESTER_DATA_FORMAT_1_2K_104BYTES = 1;
	private static final char ERROR_UNKNOWN = 0xFC;
	private static final char ERROR_COMM_ERROR = 0xFD;
	private static final char ERROR_CRC_FAIL = 0xFE;
	private static final char ERROR_SWIPE_FAIL = 0xFF;
	/**
	 * Equals the longest format, 104 bytes, so the buffer holds any known packet.
	 */
	private static final int MAX_PACKET_LENGTH = 104;
	/**
	 * Half-bit intervals in a row that make a preamble.
	 */
	private static final int PREAMBLE_INTERVALS = 32;
	/**
	 * Half bit limits in samples: 6 to 60 at 44.1 kHz is about 3700 to 370 bit/s. The lower limit
	 * keeps the 5 kHz power tone out.
	 */
	private static final double MIN_HALF_BIT = 6;
	private static final double MAX_HALF_BIT = 60;
	/**
	 * Below this peak (about -50 dBFS) there is no signal to decode.
	 */
	private static final double MIN_LEVEL = 100;
	/**
	 * Results of classify.
	 */
	private static final int INVALID = 0;
	private static final int SHORT = 1;
	private static final int LONG = 2;
}
