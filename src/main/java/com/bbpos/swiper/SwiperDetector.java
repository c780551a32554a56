/*
 * Runs on its own thread and polls the sticky headset-plug broadcast every 100 ms. Polling stops
 * when the headset state and microphone extras both equal 1, when stopDetector clears the
 * detecting flag, or when 120 seconds pass. On every exit it broadcasts
 * INTENT_ACTION_DEVICE_DETECTED with an isDevicePresent extra. getState reports SUCCESS, FAIL or
 * INTERRUPTED, and isDevicePresent and isDetectingForDevice can be read from other threads while
 * run is polling.
 */
package com.bbpos.swiper;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Process;
import android.util.Log;

//============================================================//

final class SwiperDetector implements Runnable {
	private void log(String msg) {
		if(DEBUG_MODE == true) {
			Log.d(LOG_TAG, msg);
		}
	}

	enum DetectorState {
		INTERRUPTED,
		SUCCESS,
		FAIL,
	}
	
	private boolean isDevicePresent;
	private boolean isDetectingForDevice;
	private DetectorState state;

	public SwiperDetector(Context ctx) {
		context = ctx;
	}

	boolean isDetectingForDevice() {
		return isDetectingForDevice;
	}

	boolean isDevicePresent() {
		return isDevicePresent;
	}

	/**
	 * The loop leaves at its next condition check, and run still sends the detected broadcast
	 * afterwards.
	 */
	void stopDetector() {
		state = DetectorState.INTERRUPTED;
		isDetectingForDevice = false;
	}
	
	DetectorState getState() {
		return state;
	}
	
	@Override
	public void run() {
		Process.setThreadPriority(Process.THREAD_PRIORITY_URGENT_AUDIO);

		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction(Intent.ACTION_HEADSET_PLUG);

		long startTime = System.currentTimeMillis();

		// These are reset on each run, so a detector can be started again.
		isDevicePresent = false;
		isDetectingForDevice = true;

		while (isDevicePresent == false && isDetectingForDevice == true) {
			if (System.currentTimeMillis() - startTime > MAX_DETECT_DURATION) {
				log("DetectorTimeout");
				state = DetectorState.FAIL;
				isDetectingForDevice = false;
				
				break;
			}

			// Registering a null receiver returns the current sticky intent without registering
			// anything, so nothing has to be unregistered.
			Intent stickyIntent = context.registerReceiver(null, intentFilter);
			if (stickyIntent == null) {
				isDevicePresent = false;
			} else {
				int headsetState = stickyIntent.getExtras().getInt("state");
				int microphoneState = stickyIntent.getExtras().getInt("microphone");
				log("sticky intent ACTION_HEADSET_PLUG: " + "HEADSET_PLUGGED(" + headsetState + ")=" + ((headsetState == HEADSET_PLUGGED) ? "Plugged" : "Unplugged") + " MICROPHONE_PRESENT(" + microphoneState + ")=" + ((microphoneState == MICROPHONE_PRESENT) ? "Present" : "NotPresent"));

				// Presence needs both extras to equal 1. A plugged headset without a microphone
				// counts as absent.
				isDevicePresent = (headsetState == HEADSET_PLUGGED && microphoneState == MICROPHONE_PRESENT);
			}

			if (isDevicePresent == false) {
				try {
					Thread.sleep(100);
				} catch (InterruptedException e) {
					Log.e(LOG_TAG, "exception", e);
				}
			} else {
				state = DetectorState.SUCCESS;
				isDetectingForDevice = false;

				break;
			}
		}
		
		log("broadcast INTENT_ACTION_DEVICE_DETECTED");
		// Timeout, success and stopDetector all reach this broadcast.
		Intent intent = new Intent(INTENT_ACTION_DEVICE_DETECTED);
		intent.putExtra("isDevicePresent", isDevicePresent);
		context.sendBroadcast(intent);
	}

	private boolean DEBUG_MODE = false;
	private static final String LOG_TAG = "com.bbpos.swiper.SwiperAPI";
	private static final int HEADSET_PLUGGED = 1;
	private static final int MICROPHONE_PRESENT = 1;

	/**
	 * 120 * 1000 ms is two minutes, measured from the start of run.
	 */
	private static final long MAX_DETECT_DURATION = 120 * 1000;
	static final String INTENT_ACTION_DEVICE_DETECTED = "com.bbpos.swiper.DEVICE_DETECTED";

	private Context context;
}
