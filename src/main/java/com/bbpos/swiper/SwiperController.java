/*
 * Public wrapper over the package-private Swiper. The constructor creates one Swiper with the
 * caller's context and listener, and every method forwards straight to it, with no checks or state
 * of its own. Swipe results and device events reach the caller only through the listener, never as
 * return values.
 */
package com.bbpos.swiper;

import android.content.Context;

/**
 * Public face of the swiper driver. Every call is passed on to the package-private Swiper, which
 * owns the detector and recorder threads and reports to the listener.
 */
public final class SwiperController {

	/**
	 * Outcome of decoding a swipe, reported through onDecodeError for every value but
	 * DECODE_SUCCESS.
	 */
	public enum DecodeResult {
		/**
		 * Each value other than DECODE_SUCCESS is one reason a swipe produced no track data.
		 */
		DECODE_SUCCESS,
		DECODE_SWIPE_FAIL,
		DECODE_CRC_ERROR,
		DECODE_COMM_ERROR,
		DECODE_UNKNOWN_ERROR
	}

	/**
	 * Values that getSwiperState can return.
	 */
	public enum SwiperControllerState {
		STATE_IDLE,
		STATE_WAITING_FOR_DEVICE,
		STATE_RECORDING,
		STATE_DECODING
	}

	/**
	 * Callbacks of the swiper. onWaitingForDevice runs on the thread calling startSwiper, all
	 * others on the main thread.
	 */
	public interface SwiperStateChangedListener {
		void onWaitingForDevice();

		void onWaitingForCardSwipe();

		void onNoDeviceDetected();

		void onError(String message);

		void onInterrupted();

		void onTimeout();

		void onDecodingStart();

		/**
		 * Every field of a decoded card arrives as a String, including the formatID.
		 */
		void onDecodeCompleted(String encTrack, String ksn, String formatID, String maskedPAN, String cardHolderName, String expiryDate, String partialTrack);

		void onDecodeError(DecodeResult decodeResult);

		void onDevicePlugged();

		void onDeviceUnplugged();
	}

	/**
	 * Created once in the constructor and never replaced, so every call on this controller acts on
	 * the same driver and its threads.
	 */
	private final Swiper swiper;

	/**
	 * Builds the driver at once, handing it the context and listener unchanged.
	 */
	public SwiperController(Context context, SwiperStateChangedListener stateChangedListener) {
		swiper = new Swiper(context, stateChangedListener);
	}

	/**
	 * Start the swiper: wait for the device, then for a card swipe. Does nothing unless the
	 * swiper is idle.
	 */
	public void startSwiper() {
		swiper.startSwiper();
	}

	/**
	 * Stop the swiper. Blocks until the detector or recorder thread has ended.
	 */
	public void stopSwiper() {
		swiper.stopSwiper();
	}

	/**
	 * Delete the swiper: stop it and unregister its receivers.
	 */
	public void deleteSwiper() {
		swiper.deleteSwiper();
	}

	/**
	 * Get the swiper state.
	 * 
	 * @return the swiper state
	 */
	public SwiperControllerState getSwiperState() {
		return swiper.getSwiperState();
	}

	/**
	 * Check whether swiper is plugged in to the mobile device.
	 * 
	 * @return <code>true</code> if a headset with a microphone is plugged in.
	 */
	public boolean isDevicePresent() {
		return swiper.isDevicePresent();
	}

	/**
	 * @return <code>true</code> if plugging and unplugging the swiper calls onDevicePlugged and
	 *         onDeviceUnplugged.
	 */
	public boolean detectDeviceChange() {
		return swiper.detectDeviceChange();
	}

	/**
	 * @param detectDeviceChange <code>true</code> to have plugging and unplugging the swiper call
	 *        onDevicePlugged and onDeviceUnplugged.
	 */
	public void setDetectDeviceChange(boolean detectDeviceChange) {
		swiper.setDetectDeviceChange(detectDeviceChange);
	}
}
