/*
 * Drives a card reader plugged into the headset jack as a small state machine. startSwiper
 * registers ServiceReceiver and runs a SwiperDetector on its own thread. When that detector's
 * broadcast reports a present device, a SwiperRecorder runs on a second thread, and
 * ServiceReceiver turns the recorder's reported states into listener callbacks and state changes
 * (STATE_IDLE, STATE_WAITING_FOR_DEVICE, STATE_RECORDING, STATE_DECODING). Every ending path goes
 * through resetSwiper, which returns to STATE_IDLE and drops the receiver before the listener
 * hears the outcome. A separate RouteChangeReceiver reports plug and unplug events only while
 * setDetectDeviceChange(true) is in effect.
 */
package com.bbpos.swiper;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.util.Log;

import com.bbpos.swiper.SwiperController.DecodeResult;
import com.bbpos.swiper.SwiperController.SwiperControllerState;
import com.bbpos.swiper.SwiperController.SwiperStateChangedListener;
import com.bbpos.swiper.SwiperDetector.DetectorState;
import com.bbpos.swiper.SwiperRecorder.RecorderState;

final class Swiper {
	private final static String LOG_TAG = "com.bbpos.swiper.SwiperAPI";
	/**
	 * Non-null only between setDetectDeviceChange(true) and its undoing by
	 * setDetectDeviceChange(false) or deleteSwiper.
	 */
	private RouteChangeReceiver routeChangeReceiver;
	/**
	 * Non-null from registerServiceReceiver until resetSwiper; the null check in
	 * registerServiceReceiver keeps it from being registered twice.
	 */
	private ServiceReceiver serviceReceiver;

	private Context context;

	private Thread detectThread;
	private Thread recordThread;
	private SwiperDetector detector;
	private SwiperRecorder recorder;
	private boolean detectDeviceChange;
	/**
	 * Zero means no recording has ended yet; otherwise it holds the wall-clock millis at which the
	 * last recording stopped or began decoding, read by startRecorder.
	 */
	private long recorderEndTime = 0;	// for calculating how much time to wait before outputting FSK on blackberry devices

	private SwiperStateChangedListener stateChangedListener;

	private static final long BLACKBERRY_OUTPUT = 3; // number of seconds to output FSK for blackberry devices
	/**
	 * These match the "state" and "microphone" extras of ACTION_HEADSET_PLUG.
	 */
	private static final int HEADSET_PLUGGED = 1;
	private static final int HEADSET_UNPLUGGED = 0;
	private static final int MICROPHONE_PRESENT = 1;

	private boolean DEBUG_MODE = false;

	/**
	 * Every start and stop method reads this to decide which worker thread, if any, is active.
	 */
	private SwiperControllerState state = SwiperControllerState.STATE_IDLE;

	public Swiper(Context context, SwiperStateChangedListener stateChangedListener) {
		this.context = context;
		this.stateChangedListener = stateChangedListener;
		this.detectDeviceChange = false;

		// Logs handset details only; with DEBUG_MODE false, this block and log() do nothing.
		if (DEBUG_MODE) {
			log("============================");
			log("MANUFACTURER: " + Build.MANUFACTURER);
			log("BRAND       : " + Build.BRAND);
			log("PRODUCT     : " + Build.PRODUCT);
			log("MODEL       : " + Build.MODEL);
			log("============================");
		}
	}

	private void log(String message) {
		if (DEBUG_MODE)
			Log.d(LOG_TAG, message);
	}

	/**
	 * Start the swiper. 
	 */
	void startSwiper() {
		// Only starts from idle. The receiver is registered before the detector thread starts so
		// the detector's result broadcast has somewhere to go.
		if (state == SwiperControllerState.STATE_IDLE) {
			registerServiceReceiver();
			startDetector();
		}
	}

	/**
	 * Stop the swiper.
	 */
	void stopSwiper() {
		// Joins whichever worker thread the state says is running, so this call blocks until that
		// thread exits, then returns to idle in every case.
		if (state == SwiperControllerState.STATE_WAITING_FOR_DEVICE) {
			stopDetector();
		} else if (state == SwiperControllerState.STATE_RECORDING || state == SwiperControllerState.STATE_DECODING) {
			stopRecorder();
		}

		resetSwiper();                                                                       
	}

	/**
	 * Get the swiper state.
	 * 
	 * @return the swiper state
	 */
	SwiperControllerState getSwiperState() {
		return state;
	}

	/**
	 * Check whether swiper is plugged in to the mobile device.
	 * 
	 * @return <code>true</code> if the swiper is plugged in, <code>false</code> if the swiper is not plugged in.
	 */
	boolean isDevicePresent() {
		boolean isDevicePresent = false;

		IntentFilter filter = new IntentFilter();
		filter.addAction(Intent.ACTION_HEADSET_PLUG);
		// A null receiver makes registerReceiver return the last sticky headset broadcast without
		// registering anything. Present means plugged with a microphone (state 1, microphone 1); a
		// headset without a microphone (microphone 0) counts as absent.
		Intent intent = context.registerReceiver(null, filter);
		if (intent != null) {
			int connectionState = intent.getExtras().getInt("state");
			int microPhonePresent = intent.getExtras().getInt("microphone");
			if (connectionState == HEADSET_PLUGGED && microPhonePresent == MICROPHONE_PRESENT)
				isDevicePresent = true;
		}

		return isDevicePresent;
	}

	/**
	 * Check whether changing from the swiper to internal microphone or changing internal microphone to swiper will trigger a callback.
	 * 
	 * @return <code>true</code> if changing from the swiper to internal microphone or changing internal microphone to swiper will trigger a callback, <code>false</code> if changing from the swiper to internal microphone or changing internal microphone to swiper will not trigger a callback.
	 */
	boolean detectDeviceChange() {
		return this.detectDeviceChange;
	}

	/**
	 * Set whether changing from the swiper to internal microphone or changing internal microphone to swiper will trigger a callback.
	 *
	 * @param detectDeviceChange <code>true</code> if changing from the swiper to internal microphone or changing internal microphone to swiper will trigger a callback, <code>false</code> if changing from the swiper to internal microphone or changing internal microphone to swiper will not trigger a callback.
	 */
	void setDetectDeviceChange(boolean detectDeviceChange) {
		// Registering or unregistering only on a real change stops repeated calls with the same
		// value from adding a second receiver or unregistering one that is not registered.
		if (this.detectDeviceChange != detectDeviceChange) {
			if (detectDeviceChange) {
				routeChangeReceiver = new RouteChangeReceiver();
				IntentFilter filter = new IntentFilter();
				filter.addAction(Intent.ACTION_HEADSET_PLUG);
				context.registerReceiver(routeChangeReceiver, filter);
			} else if (this.detectDeviceChange && routeChangeReceiver != null) {
				context.unregisterReceiver(routeChangeReceiver);
				routeChangeReceiver = null;
			}
		}

		this.detectDeviceChange = detectDeviceChange;
	}

	/**
	 * Delete the swiper.
	 */
	void deleteSwiper() {
		log("deleteSwiper()");

		// Active sessions are stopped first so their threads are joined; both paths end in
		// resetSwiper.
		if (state != SwiperControllerState.STATE_IDLE) {
			stopSwiper();
		} else {
			resetSwiper();
		}

		if (routeChangeReceiver != null) {
			context.unregisterReceiver(routeChangeReceiver);
			routeChangeReceiver = null;
		}
	}


	private void resetSwiper() {
		log("resetSwiper()");

		// reset variables
		state = SwiperControllerState.STATE_IDLE;
		// State is set to idle before the receiver goes, and the callbacks notify the listener
		// only after this returns, so a listener that calls startSwiper from its callback passes
		// the idle check.
		unregisterServiceReceiver();

		System.gc();
	}

	private void startRecorder() {
		// A new recorder is not started while one is recording or decoding; any earlier recorder
		// thread is stopped and joined first.
		if (state != SwiperControllerState.STATE_RECORDING && state != SwiperControllerState.STATE_DECODING) {
			stopRecorder();
			log("startRecorder()");
			long fskOutputTime = 0;

			log("===== FSK output =====");
			log("endTime = " + recorderEndTime);
			if (recorderEndTime > 0) {
				long timeDiff = System.currentTimeMillis() - recorderEndTime;
				log("timeDiff = " + timeDiff);
				log("bbOutput = " + (BLACKBERRY_OUTPUT*1000));

				// Gives the new recorder whatever remains of a BLACKBERRY_OUTPUT-second window
				// since the last recording ended. A recording that ended 1200 ms ago gives 3000 -
				// 1200 = 1800 ms; one that ended 5000 ms ago, or never (recorderEndTime 0), gives
				// 0.
				if (timeDiff < BLACKBERRY_OUTPUT*1000)
					fskOutputTime = BLACKBERRY_OUTPUT*1000 - timeDiff;
			}

			log("fskOutputTime = " + fskOutputTime);

			recorder = new SwiperRecorder(context, fskOutputTime);

			if (recorder == null) {
				onError("Failed to start recorder.");
			} else {
				state = SwiperControllerState.STATE_RECORDING;
				recordThread = new Thread(recorder);
				recordThread.start();
			}
		}
	}

	private void stopRecorder() {
		log("stopRecorder()");

		// Asks the recorder to stop, then joins its thread so no recorder work overlaps whatever
		// the caller does next. An interrupt while waiting is only logged.
		if (recorder != null)
			recorder.stopRecorder();

		try {
			if (recordThread != null && recordThread.isAlive())
				recordThread.join();
		} catch (InterruptedException e) {
			Log.e(LOG_TAG, "exception", e);
		}
	}

	private void startDetector() {
		if (state == SwiperControllerState.STATE_IDLE) {
			log("startDetector()");
			this.detector = new SwiperDetector(context);

			if (detector == null) {
				onError("Failed to start detector");
			} else {
				// Any earlier detector thread is stopped and joined before the state changes and
				// the new thread starts. The listener hears onWaitingForDevice last.
				stopDetector();
				state = SwiperControllerState.STATE_WAITING_FOR_DEVICE;
				detectThread = new Thread(detector);
				detectThread.start();
				onWaitingForDevice();
			}
		}
	}

	private void stopDetector() {
		if (detector != null && detector.isDetectingForDevice())
			detector.stopDetector();

		try {
			if (detectThread != null && detectThread.isAlive())
				detectThread.join();
		} catch (InterruptedException e) {
			Log.e(LOG_TAG, "exception", e);
		}
	}

	private void registerServiceReceiver() {
		if (serviceReceiver == null) {
			serviceReceiver = new ServiceReceiver();
			IntentFilter filter = new IntentFilter();
			filter.addAction(SwiperDetector.INTENT_ACTION_DEVICE_DETECTED);
			filter.addAction(SwiperRecorder.INTENT_ACTION_STOP_RECORDING);
			filter.addAction(Intent.ACTION_HEADSET_PLUG);
			// RECEIVER_NOT_EXPORTED exists from API 33 (TIRAMISU) and keeps other apps' broadcasts
			// out, while system broadcasts such as ACTION_HEADSET_PLUG still arrive. Older
			// versions use the two-argument overload.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
				context.registerReceiver(serviceReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
			} else {
				context.registerReceiver(serviceReceiver, filter);
			}
			log("register ServiceReceiver");
		}
	}

	private void unregisterServiceReceiver() {
		if (serviceReceiver != null) {
			context.unregisterReceiver(serviceReceiver);
			serviceReceiver = null;
			log("unregister ServiceReceiver");
		}
	}

	private void onWaitingForDevice() {
		log("onWaitingForDevice()");
		stateChangedListener.onWaitingForDevice();
	}

	private void onWaitingForCardSwipe() {
		log("onWaitingForCardSwipe()");
		stateChangedListener.onWaitingForCardSwipe();
	}

	private void onNoDeviceDetected() {
		log("onNoDeviceDetected()");
		// Each ending callback resets to idle before notifying, so a listener that calls
		// getSwiperState sees STATE_IDLE.
		resetSwiper();
		stateChangedListener.onNoDeviceDetected();
	}

	private void onError(String message) {
		log("onError(): " + message);
		resetSwiper();
		stateChangedListener.onError(message);
	}

	private void onInterrupted() {
		log("onInterrupted()");
		resetSwiper();
		stateChangedListener.onInterrupted();
	}

	private void onTimeout() {
		log("onTimeout()");
		resetSwiper();
		stateChangedListener.onTimeout();
	}

	private void onDecodingStart() {
		log("onDecodingStart()");
		state = SwiperControllerState.STATE_DECODING;
		stateChangedListener.onDecodingStart();
	}

	private void onDecodeCardCompleted() {
		log("onDecodeCardCompleted");
		// Results are read from the recorder before resetSwiper runs; resetSwiper does not clear
		// the recorder field.
		String encTrack = recorder.getEncTrack();
		String ksn = recorder.getKsn();
		String formatID = recorder.getFormatID();
		String maskedPAN = recorder.getMaskedPAN();
		String expDate = recorder.getExpiryDate();
		String partialTrack = recorder.getPartialTrack();

		String cardHolderName = partialTrack;
		// For format "7", the cardholder name is the part of partialTrack before the first '^', so
		// "ABC^123" gives "ABC". With no '^', or for any other format, the whole partialTrack is
		// passed as the name.
		if (formatID.equalsIgnoreCase("7")) {
			int cardNameEnd = partialTrack.indexOf("^");
			if (cardNameEnd != -1) cardHolderName = partialTrack.substring(0, cardNameEnd);
		}

		resetSwiper();
		stateChangedListener.onDecodeCompleted(encTrack, ksn, formatID, maskedPAN, cardHolderName, expDate, partialTrack);
	}

	private void onDecodeError(DecodeResult decodeResult) {
		log("onDecodeError()");

		resetSwiper();
		stateChangedListener.onDecodeError(decodeResult);
	}

	// broadcast receiver for messages from the detector and the recorder
	private class ServiceReceiver extends BroadcastReceiver {
		public ServiceReceiver() {
			super();
		}

		@Override
		public void onReceive(Context context, Intent intent) {
			// Detector broadcasts are acted on only while a detector exists. SUCCESS with
			// isDevicePresent false leaves the state at STATE_WAITING_FOR_DEVICE and sends no
			// callback.
			if (intent.getAction().equals(SwiperDetector.INTENT_ACTION_DEVICE_DETECTED)) {
				if (detector != null) {
					DetectorState detectorState = detector.getState();

					if (detectorState == DetectorState.SUCCESS) {
						boolean isDevicePresent = intent.getBooleanExtra("isDevicePresent", false);
						if (isDevicePresent) {
							startRecorder();
						}
					} else if (detectorState == DetectorState.INTERRUPTED) {
						onInterrupted();
					} else {
						onNoDeviceDetected();
					}
				}
			} else if (intent.getAction().equals(Intent.ACTION_HEADSET_PLUG)) {
				// Headset events matter here only during recording. An unplug stops and joins the
				// recorder thread but changes no state in this branch.
				if (state == SwiperControllerState.STATE_RECORDING) {
					int connectionState = intent.getExtras().getInt("state");
					int microPhonePresent = intent.getExtras().getInt("microphone");
					log("received ACTION_HEADSET_PLUG: " + ((connectionState==HEADSET_UNPLUGGED)?"Unplugged":"Plugged") + " " + ((microPhonePresent==MICROPHONE_PRESENT)?"Present":"NotPresent"));
					if (connectionState == HEADSET_UNPLUGGED) {
						stopRecorder();
					}
				}
			} else if (intent.getAction().equals(SwiperRecorder.INTENT_ACTION_STOP_RECORDING)) {
				// The recorder states that end a recording, plus DECODING_CARD, stamp
				// recorderEndTime so the next startRecorder can work out its FSK output time. The
				// two DECODE_CARD results do not stamp it.
				if (recorder != null) {
					RecorderState recorderState = recorder.getRecorderState();

					log("received RECORDSTATE_RECORDING: " + recorderState);
					switch (recorderState) {
						// RECORDING_CARD and DECODING_CARD keep the session going; every other
						// handled state ends it through resetSwiper.
						case DECODE_CARD_SUCCESS:
							onDecodeCardCompleted();
							break;
						case DECODE_CARD_FAIL:
							onDecodeError(recorder.getDecodeResult());
							break;
						case FAIL_TO_START:
						case ERROR:
							recorderEndTime = System.currentTimeMillis();
							onError(intent.getStringExtra("message"));
							break;
						case INTERRUPTED:
							recorderEndTime = System.currentTimeMillis();
							onInterrupted();
							break;
						case TIMEOUT:
							recorderEndTime = System.currentTimeMillis();
							onTimeout();
							break;
						case NO_DEVICES_DETECTED:
							recorderEndTime = System.currentTimeMillis();
							onNoDeviceDetected();
							break;
						case RECORDING_CARD:
							onWaitingForCardSwipe();
							break;
						case DECODING_CARD:
							recorderEndTime = System.currentTimeMillis();
							onDecodingStart();
							break;
						default:
							break;
					}
				}
			}
		}
	}

	private class RouteChangeReceiver extends BroadcastReceiver {
		public RouteChangeReceiver() {
			super();
		}

		@Override
		public void onReceive(Context context, Intent intent) {
			// Fires on every plug change while registered, whatever the swiper state. Plugged with
			// a microphone reports onDevicePlugged; anything else reports onDeviceUnplugged.
			if (intent.getAction().equals(Intent.ACTION_HEADSET_PLUG)) {
				int headsetState = intent.getExtras().getInt("state");
				int microPhonePresent = intent.getExtras().getInt("microphone");
				boolean isDevicePresent = false;
				if (headsetState == HEADSET_PLUGGED && microPhonePresent == MICROPHONE_PRESENT) isDevicePresent = true;

				if (isDevicePresent) {
					stateChangedListener.onDevicePlugged();
				} else {
					stateChangedListener.onDeviceUnplugged();
				}
			}
		}
	}
}
