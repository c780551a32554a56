/*
 * Encodes bytes to Base64 in one pass. Each group of up to three bytes is packed into a 24-bit
 * integer, which is split into four 6-bit indexes into ALPHABET.
 */
package com.bbpos.swiper;

/**
 * Base64 encoder: standard alphabet, '=' padding, no line breaks.
 */
final class Base64Coder {
	private static final char[] ALPHABET = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".toCharArray();

	private Base64Coder() {
		throw new AssertionError();
	}

	/**
	 * Every 3 input bytes become 4 characters; a final group of 1 or 2 bytes is padded with '='.
	 * For example 64 bytes give 88 characters.
	 */
	static char[] encode(byte[] in) {
		// Rounds up to whole groups. Five bytes give 8 characters, with the second group padded by
		// one '='; an empty input gives an empty array.
		char[] out = new char[(in.length + 2) / 3 * 4];
		int o = 0;

		for (int i = 0; i < in.length; i += 3) {
			int remaining = in.length - i;
			int group = (in[i] & 0xFF) << 16;
			if (remaining > 1)
				group |= (in[i + 1] & 0xFF) << 8;
			if (remaining > 2)
				group |= in[i + 2] & 0xFF;

			out[o++] = ALPHABET[(group >> 18) & 0x3F];
			out[o++] = ALPHABET[(group >> 12) & 0x3F];
			out[o++] = (remaining > 1) ? ALPHABET[(group >> 6) & 0x3F] : '=';
			out[o++] = (remaining > 2) ? ALPHABET[group & 0x3F] : '=';
		}

		return out;
	}
}
