package com.bbpos.swiper;

import android.content.Context;
import android.content.Intent;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.media.AudioTrack;
import android.media.MediaRecorder;
import android.os.Build;
import android.os.Environment;
import android.util.Log;

import com.bbpos.swiper.SwiperController.DecodeResult;

import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;

/**
 * Swiper recorder.
 */
final class SwiperRecorder implements Runnable {
	private static final String LOG_TAG = "com.bbpos.swiper.SwiperAPI"; // Log
																		// tag
	static final String INTENT_ACTION_STOP_RECORDING = "com.bbpos.swiper.STOP_RECORDING"; // Stop
																							// recording
																							// broadcast
																							// action
	private static final int swipeTimeout = 1200;
	private static final int DEFAULT_FREQ = 5;
	private static final int SPECIAL_FREQ = 7;

	/**
	 * Charge-up lengths in 0.1 s frames: 2 frames is 0.2 s, 15 frames is 1.5 s.
	 */
	private static final int powerUpMinTime = 2;
	private static final int powerUpMaxTime = 15;

	private static final int swipeMaxTime = 5;

	// Constant and global pre-defined variables
	private static final int audioEncoding = AudioFormat.ENCODING_PCM_16BIT;
	private static final int channelConfiguration = AudioFormat.CHANNEL_CONFIGURATION_MONO;
	private static final int samplingRate = 44100;
	/**
	 * One read is 0.1 s of 16-bit mono audio: 44100 / 10 = 4410 samples, times 2 bytes = 8820
	 * bytes.
	 */
	private static final int bufferLengthInBytes = samplingRate / 10 * 2;
	private static final int bufferLengthInShorts = samplingRate / 10;
	private static final double thresholdScaleFactor = 50.0;
	/**
	 * Static, so this value is shared by all instances.
	 */
	private static double minThreshold = 300000.0;

	// Class and global variables
	private AudioRecord audioRecorder; // Audio recorder
	private AudioTrack audioTrack; // Audio player
	private Context context; // Context
	private AudioManager audioManager;
	private long fskOutputTime; // Delay time (ms) before skrooDevice outputs
								// swipe data
	private int maxVolume; // Max device volume
	/**
	 * Captured once at construction; resetVolume restores this value, not the volume at the time
	 * run() starts.
	 */
	private int preSetVol; // Device volume before SwiperController is called
	private DataOutputStream in_dos; // DataOutputStream for recording wav
	private DataOutputStream in_dos_audiotrack; // DataOutputStream for playing
												// wav
	private DataOutputStream out_dos; // DataOutputStream for recording wav
	private String outputDirectory; // Output directory for storing wav files
	private String encTrack = ""; // Encrypted track
	private String ksn = ""; // KSN
	private String formatID = ""; // Format ID
	private String maskedPAN = ""; // Masked PAN
	private String expiryDate = ""; // Expiry date
	private String partialTrack = ""; // Partial track
	private boolean DEBUG_MODE = false; // Debug mode
	private boolean WRITE_WAVE = false; // Enable wave output for debugging
	private boolean ANTI_PHASE = false; // Anti phase
	private volatile boolean isRunning = false; // Is recorder working
	private volatile RecorderState recorderState = RecorderState.IDLE; // Recorder state
	private SwiperController.DecodeResult decodeResult; // Decode result

	// Recorder states
	enum RecorderState {
		IDLE, FAIL_TO_START, ERROR, INTERRUPTED, TIMEOUT, NO_DEVICES_DETECTED, RECORDING_KSN, RECORDING_CARD, DECODING_KSN, DECODING_CARD, DECODE_CARD_SUCCESS, DECODE_CARD_FAIL
	};

	public SwiperRecorder(Context context, long fskOutputTime) {
		this.context = context;
		this.fskOutputTime = fskOutputTime;

		// Get output directory
		this.outputDirectory = Environment.getExternalStorageDirectory()
				.getAbsolutePath() + "/Android/data/" + this.context.getPackageName() + "/files";

		// Get audio manager
		audioManager = (AudioManager) this.context
				.getSystemService(Context.AUDIO_SERVICE);
		maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		preSetVol = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);

		String manu = Build.MANUFACTURER;
		String model = Build.MODEL;

		// Set max volume for specific devices
		if (manu.equalsIgnoreCase("motorola")) {
			// On these models the volume used for output is one step below the stream maximum.
			if (model.equalsIgnoreCase("milestone")) // Motorola Milestone
				maxVolume--;
			else if (model.equalsIgnoreCase("droid2")) // Motorola DROID2
				maxVolume--;
		}

		if (Build.MODEL.equalsIgnoreCase("GT-P7510"))
			minThreshold = 300000;
	}

	/**
	 * Output log depending on the debug mode (this.DEBUG_MODE).
	 * 
	 * @param msg
	 *            the message being logged.
	 */
	private void log(String msg) {
		if (DEBUG_MODE)
			Log.d(LOG_TAG, msg);
	}

	/**
	 * Remove previous output files.
	 */
	private void removeOutputDirectoryFiles() {
		File svDir = new File(outputDirectory);
		File[] listTmpFiles = svDir.listFiles();

		// listFiles returns null when the directory does not exist, in which case nothing is
		// removed.
		if (listTmpFiles != null) {
			for (File file : listTmpFiles) {
				log("Removing file " + file.getName() + "...");
				file.delete();
			}
		}
	}

	/**
	 * Create output stream if WRITE_WAVE is enabled. Temp files stored in
	 * output location.
	 */
	private void createOutputStream() {

		// Remove previous temp files
		removeOutputDirectoryFiles();

		// All files in the output directory are deleted first, not only these three, so each run
		// starts with empty files.
		in_dos = AudioCommon.getOutputStream(outputDirectory, "InputTrack.raw");
		in_dos_audiotrack = AudioCommon.getOutputStream(outputDirectory,
				"AudioTrack.raw");
		out_dos = AudioCommon
				.getOutputStream(outputDirectory, "CardTrack.raw");
	}

	/**
	 * Close output stream.
	 */
	private void closeSwiperOutputStream() {
		try {
			if (in_dos != null) {
				in_dos.close();
				in_dos = null;
			}
			if (in_dos_audiotrack != null) {
				in_dos_audiotrack.close();
				in_dos_audiotrack = null;
			}
			if (out_dos != null) {
				out_dos.close();
				out_dos = null;
			}
		} catch (IOException e) {
			Log.e(LOG_TAG, "exception", e);
		}
	}

	/**
	 * Stop the recorder.
	 */
	void stopRecorder() {
		recorderState = RecorderState.INTERRUPTED;
		isRunning = false;
	}

	/**
	 * Get current recorder state.
	 * 
	 * @return state of recorder.
	 */
	RecorderState getRecorderState() {
		return recorderState;
	}

	/**
	 * Entry point for recorder to start. This function manages the workflow of
	 * recording.
	 */
	public void run() {
		isRunning = true; // Set running flag

		// A delay of zero or less skips the sleep. An interrupt during the sleep is treated as a
		// failure to start.
		if (!waitForFskOutput()) {
			stopRecorderWithState(RecorderState.FAIL_TO_START,
					"Failed to start.");
			return;
		}

		// Set urgent audio priority
		android.os.Process
				.setThreadPriority(android.os.Process.THREAD_PRIORITY_URGENT_AUDIO);

		if (WRITE_WAVE) { // Create output stream for storing the WAV files

			// Check for SD card
			String sdState = android.os.Environment.getExternalStorageState();
			if (!android.os.Environment.MEDIA_MOUNTED.equals(sdState)) {
				stopRecorderWithState(RecorderState.FAIL_TO_START,
						"SD card is not available.");
				return;
			}

			// Create output stream.
			createOutputStream();
		}

		// Create audio recorder
		if (!createAudioRecorder()) {
			stopRecorderWithState(RecorderState.FAIL_TO_START,
					"Failed to create audio recorder.");
			return;
		}

		// Create audio player
		if (!createAudioTrack()) {
			stopRecorderWithState(RecorderState.FAIL_TO_START,
					"Failed to create audio player.");
			return;
		}

		// Set max volume
		setMaxVolume();

		// Start audio recorder
		if (!startAudioRecorder()) {
			stopRecorderWithState(RecorderState.FAIL_TO_START,
					"Failed to start audio recorder");
			return;
		}

		// Start audio player
		if (!startAudioTrack()) {
			stopRecorderWithState(RecorderState.FAIL_TO_START,
					"Failed to start audio player");
			return;
		}

		// Delay 0.2s or 1.5s to wait for skrooDevice to power up
		if (!waitForPowerUp()) // Check if error occurs or recorder is
								// interrupted
			return;

		// Wait for swiper output
		waitForSwiperOutput();
	}

	/**
	 * Wait for the FSK output delay to pass.
	 */
	private boolean waitForFskOutput() {
		log("waiting " + (fskOutputTime / 1000.0) + "s for FSK output...");

		// Delay to wait for FSK output
		if (fskOutputTime > 0) {
			try {
				Thread.sleep(fskOutputTime);
			} catch (InterruptedException e) {
				Log.e(LOG_TAG, "exception", e);
				return false;
			}
		}

		return true;
	}

	/**
	 * Wait for skrooDevice to power up.
	 */
	private boolean waitForPowerUp() {
		short[] input = new short[bufferLengthInShorts]; // Buffer to get
															// hardware data
		int chargeUpTime;

		// Set charge up time depending on output method
		if (ANTI_PHASE)
			chargeUpTime = powerUpMinTime;
		else
			chargeUpTime = powerUpMaxTime;

		// chargeUpTime frames of 0.1 s each.
		log("===== Charging up for " + (chargeUpTime * 0.1f) + "s =====");

		// Drop first x frames
		for (int i = 0; i < chargeUpTime; i++) {
			int numShortsRead = audioRecorder.read(input, 0,
					bufferLengthInShorts); // Get hardware data
			if (numShortsRead < 0) { // Check for read error
				stopRecorderWithState(RecorderState.FAIL_TO_START,
						"Failed to start.");
				return false;
			} else if (!this.isRunning) { // Check for recorder interruption
				log("Interrupted at waitForChargeUp!");
				stopRecorderWithState(RecorderState.INTERRUPTED,
						"Interrupted.");
				return false;
			}
		}

		return true;
	}

	/**
	 * Wait for swiper output.
	 */
	private void waitForSwiperOutput() {
		// Get data to calculate threshold energy
		double thresholdEnergy = calThreshold();
		// calThreshold signals failure through recorderState and returns -1. The state must be
		// checked here, otherwise -1 would be used as the threshold.
		if (recorderState == RecorderState.ERROR) {
			stopRecorderWithState(recorderState, "Record failed.");
			return;
		} else if (recorderState == RecorderState.INTERRUPTED) {
			stopRecorderWithState(recorderState, "Interrupted.");
			return;
		}

		// Start getting swipe input
		readOutputData(thresholdEnergy);
	}

	/**
	 * Calculate the threshold energy value. This is done by averaging the
	 * energy over the first 1000ms and multiplying by 50.
	 * 
	 * @return the threshold energy
	 */
	private double calThreshold() {
		// Variable definitions
		short[] input = new short[bufferLengthInShorts]; // Buffer to get
															// hardware data
		int numShortsRead = bufferLengthInShorts; // Number of shorts from
													// audio recorder
		int maxDetectionTime = 10; // Max time for calculating the threshold
									// energy
		int i; // Loop index

		double energy; // Energy value
		double thresholdEnergy = 0; // Energy to return

		short[] curr_input = new short[bufferLengthInShorts];
		short[] prev_input = new short[4];

		double[] curr_output = new double[bufferLengthInShorts];
		double[] prev_output = new double[4];

		// Primes the filter history from a zeroed buffer before any real audio is read.
		System.arraycopy(input, 0, curr_input, 0, input.length);
		AudioCommon.bandpassFilter2k(curr_input, prev_input, curr_output,
				prev_output, numShortsRead);

		// update prevInput and prevOutput
		System.arraycopy(curr_input, curr_input.length - 4, prev_input, 0, 4);
		System.arraycopy(curr_output, curr_output.length - 4, prev_output, 0, 4);

		log("===== Get 1s for calculating threshold =====");
		// 10 frames of 0.1 s give 1 s of background audio for calibration.
		for (i = 0; i < maxDetectionTime; i++) {

			// Get hardware data
			numShortsRead = audioRecorder.read(input, 0, bufferLengthInShorts);
			System.arraycopy(input, 0, curr_input, 0, input.length);

			if (WRITE_WAVE)
				AudioCommon.writeAudioData(in_dos, input);
			if (numShortsRead < 0) {
				recorderState = RecorderState.ERROR;
				return -1;
			} else if (!this.isRunning) {
				recorderState = RecorderState.INTERRUPTED;
				return -1;
			}

			AudioCommon.bandpassFilter2k(curr_input, prev_input, curr_output,
					prev_output, numShortsRead);

			// update prevInput and prevOutput
			System.arraycopy(curr_input, curr_input.length - 4, prev_input, 0,
					4);
			System.arraycopy(curr_output, curr_output.length - 4, prev_output,
					0, 4);

			// Calculate energy
			energy = AudioCommon.calEnergy(curr_output, numShortsRead);
			log("energy: " + energy + " numShortsRead: " + numShortsRead);
			thresholdEnergy += energy;
		}

		// Set threshold energy to be the average energy scaled by the scale
		// factor
		thresholdEnergy = (thresholdEnergy / maxDetectionTime)
				* thresholdScaleFactor;

		log("thresholdEnergy = " + thresholdEnergy);

		return thresholdEnergy;
	}

	/**
	 * Read swiper output data and decode it.
	 */
	private void readOutputData(double thresholdEnergy) {
		// Variable definitions
		short[] input = new short[bufferLengthInShorts]; // Buffer to get
															// hardware data
		int numShortsRead; // Size of buffer read from hardware
		int appendTime = 0; // Number of captured frames

		double energy; // Energy of frame
		boolean hasSwipeOutput = false; // Has output
		RecorderState resultState; // Return state

		// Broadcast card recording start
		broadcastState(RecorderState.RECORDING_CARD, "");

		// Drop 1st bit
		log("===== Drop 1st 0.1s =====");
		// The first two frames after recording begins are not checked for card output, but they
		// are still written to the debug file.
		numShortsRead = audioRecorder.read(input, 0, bufferLengthInShorts); // Get
																			// hardware
																			// data

		if (numShortsRead < 0) {
			stopRecorderWithState(RecorderState.ERROR, "Record failed.");
			return;
		} else {
			if (WRITE_WAVE)
				AudioCommon.writeAudioData(in_dos, input);
		}

		log("===== Drop 2nd 0.1s =====");
		numShortsRead = audioRecorder.read(input, 0, bufferLengthInShorts);
		if (numShortsRead < 0) {
			stopRecorderWithState(RecorderState.ERROR, "Record failed.");
			return;
		} else {
			if (WRITE_WAVE)
				AudioCommon.writeAudioData(in_dos, input);
		}

		short[] curr_input = new short[bufferLengthInShorts];
		short[] prev_input = new short[4];

		double[] curr_output = new double[bufferLengthInShorts];
		double[] prev_output = new double[4];

		// Seeds the filter history from the second dropped frame so the first live frame is
		// filtered with real preceding samples.
		System.arraycopy(input, 0, curr_input, 0, input.length);
		AudioCommon.bandpassFilter2k(curr_input, prev_input, curr_output,
				prev_output, numShortsRead);

		// update prevInput and prevOutput
		System.arraycopy(curr_input, curr_input.length - 4, prev_input, 0, 4);
		System.arraycopy(curr_output, curr_output.length - 4, prev_output, 0, 4);

		// Get output
		int DETECT_MAX = 2;
		short[][] inputQueue = new short[DETECT_MAX][];
		int detectCount = 0;
		log("===== Recording started. Waiting for swiper output =====");

		int maxTimes = swipeMaxTime * 1, time = 0;

		int i_timeout = swipeTimeout * 1, data_count = 0;

		// All captured frames go to the CardTrack file, out_dos.

		log("maxCaptureTime : " + maxTimes / 10.0 + "s");
		log("captureTimeout : " + i_timeout / 10.0 + "s");
		// Room for the queued frames plus the captured frames
		short[][] data_buffer = new short[DETECT_MAX + maxTimes + 1][bufferLengthInShorts];
		while (true)
		{
			if (this.isRunning) {
				numShortsRead = audioRecorder.read(input, 0,
						bufferLengthInShorts); // Get hardware data
				if (numShortsRead < 0) {
					// Releases the queued frames before stopping.
					inputQueue[0] = null;
					inputQueue[1] = null;
					stopRecorderWithState(RecorderState.ERROR, "Record failed.");
					return;
				}

				System.arraycopy(input, 0, curr_input, 0, input.length);

				if (WRITE_WAVE)
					AudioCommon.writeAudioData(in_dos, curr_input);

				time++;

				// time counts every frame in this loop, including frames after detection.
				if (time >= i_timeout) {
					log("RecorderState.TIMEOUT");
					inputQueue[0] = null;
					inputQueue[1] = null;
					stopRecorderWithState(RecorderState.TIMEOUT, "Timeout.");
					return;
				}

				AudioCommon.bandpassFilter2k(curr_input, prev_input,
						curr_output, prev_output, numShortsRead);

				// update prevInput and prevOutput
				System.arraycopy(curr_input, curr_input.length - 4, prev_input,
						0, 4);
				System.arraycopy(curr_output, curr_output.length - 4,
						prev_output, 0, 4);

				// Calculate energy
				energy = AudioCommon.calEnergy(curr_output, numShortsRead);

				// Check for swipe data
				if (!hasSwipeOutput) { // No output was detected before

					// Both limits must be exceeded. minThreshold is a floor for when the
					// calibrated threshold comes out low in a quiet environment.
					if (energy > thresholdEnergy // Amplitude is larger than
													// threshold
							&& energy > minThreshold) { // Amplitude is larger
														// than minimum
														// threshold
						log("[OUTPUT] " + energy);
						hasSwipeOutput = true;

						if (inputQueue[0] != null) {
							System.arraycopy(inputQueue[0], 0,
									data_buffer[data_count], 0, numShortsRead);
							if (WRITE_WAVE)
								AudioCommon.writeAudioData(out_dos,
										inputQueue[0]);
							data_count++;
							detectCount--;
						}
						if (inputQueue[1] != null) {
							System.arraycopy(inputQueue[1], 0,
									data_buffer[data_count], 0, numShortsRead);
							if (WRITE_WAVE)
								AudioCommon.writeAudioData(out_dos,
										inputQueue[1]);
							data_count++;
							detectCount--;
						}
						System.arraycopy(curr_input, 0,
								data_buffer[data_count], 0, numShortsRead);

						if (WRITE_WAVE)
							AudioCommon.writeAudioData(out_dos, curr_input);
						data_count++;
						appendTime++;
					} else {
						log("energy: " + energy + " numShortsRead: "
								+ numShortsRead);
						// The queue keeps the last two quiet frames, oldest at index 0, so the
						// frames just before the trigger are prepended to the capture. When full,
						// the older one is dropped and the new frame goes to index 1.
						if (detectCount == DETECT_MAX) {
							inputQueue[0] = null;
							inputQueue[0] = inputQueue[1];
							inputQueue[1] = null;
							detectCount--;
						}
						// A copy is required because curr_input is overwritten by the next read.
						short[] tmpin = new short[numShortsRead];
						System.arraycopy(curr_input, 0, tmpin, 0,
								numShortsRead);
						// This index always equals detectCount.
						inputQueue[(detectCount == 0 ? 0 : detectCount)] = tmpin;
						detectCount++;

					}
				} else { // Has output
					log("[OUTPUT] " + energy);
					System.arraycopy(curr_input, 0, data_buffer[data_count], 0,
							numShortsRead);

					if (WRITE_WAVE)
						AudioCommon.writeAudioData(out_dos, curr_input);
					data_count++;
					appendTime++;

					// appendTime is already 1 from the trigger frame, so decoding starts once 5
					// more frames have arrived: 6 frames (0.6 s) after detection, plus up to 2
					// earlier frames from the queue.
					if (appendTime > maxTimes) {
						log("===== Decoding =====");
						resultState = decodeOutputData(data_buffer, data_count);

						// Check if recorder is interrupted during decoding
						if (recorderState == RecorderState.INTERRUPTED)
							stopRecorderWithState(RecorderState.INTERRUPTED,
									"Interrupted.");

						if (resultState == RecorderState.DECODE_CARD_SUCCESS) {
							log("DecodeResult.DECODE_CARD_SUCCESS");
						} else {
							if (decodeResult == DecodeResult.DECODE_SWIPE_FAIL)
								log("DecodeResult.DECODE_SWIPE_FAIL");
							else if (decodeResult == DecodeResult.DECODE_CRC_ERROR)
								log("DecodeResult.DECODE_CRC_FAIL");
							else if (decodeResult == DecodeResult.DECODE_COMM_ERROR)
								log("DecodeResult.DECODE_INVALID_INPUT");
							else
								log("DecodeResult.DECODE_UNKNOWN_ERROR");
						}

						// Return states
						stopRecorderWithState(resultState, "");
						return;
					}
				}
			} else // Notify interrupt if isRunning is false
			{
				// Only an interrupt set through stopRecorder is reported. Any other stop reaching
				// here returns silently, because it has already broadcast its own state.
				if (recorderState == RecorderState.INTERRUPTED) {
					inputQueue[0] = null;
					inputQueue[1] = null;
					stopRecorderWithState(RecorderState.INTERRUPTED,
							"Interrupted.");
					return;
				} else
					return;
			}
		}

	}

	private short[] toArray(short[][] data_buffer, int times) {
		// times rows of 4410 samples each: 8 rows give 35280 samples. Rows are copied whole until
		// that size is reached.
		int bufferSize = times * bufferLengthInShorts;
		int currSize = 0;
		short[] tempBuffer = new short[bufferSize];

		for (short[] tempToneCurr : data_buffer) {
			if (currSize < bufferSize) {
				System.arraycopy(tempToneCurr, 0, tempBuffer, currSize,
						tempToneCurr.length);
				currSize += tempToneCurr.length;
			}
		}

		return tempBuffer;
	}

	/**
	 * Decode the skroo output data.
	 */
	private RecorderState decodeOutputData(short[][] data_buffer, int times) {
		short[] temp_input = toArray(data_buffer, times);
		RecorderState state;

		log("RecorderState.DECODING_CARD");
		broadcastState(RecorderState.DECODING_CARD, "");
		char[] ucResult = SwiperDecoder.decode(temp_input, 1);
		// Decoder result length decides the outcome: 0 is an unknown error, 1 is a single error
		// code, and anything longer is card data.
		if (ucResult.length == 0) { // Unknown error
			decodeResult = DecodeResult.DECODE_UNKNOWN_ERROR;
			state = RecorderState.DECODE_CARD_FAIL;
		} else if (ucResult.length == 1) { // Error
			decodeResult = SwiperDecoder.getDecodeError(ucResult[0]);
			state = RecorderState.DECODE_CARD_FAIL;
		} else { // Success
			decodeResult = DecodeResult.DECODE_SUCCESS;
			this.encTrack = SwiperDecoder.getEncTrack(ucResult);
			this.ksn = SwiperDecoder.getKSN(ucResult);
			this.formatID = SwiperDecoder.getFormatID(ucResult);
			this.maskedPAN = SwiperDecoder.getMaskedPAN(ucResult);
			this.expiryDate = SwiperDecoder.getExpiryDate(ucResult);
			this.partialTrack = SwiperDecoder.getPartialTrack(ucResult);

			log("=========== Decoded Card Results ===========");
			log("formatID: " + formatID);
			log("encTrack: " + encTrack);
			log("ksn: " + ksn);
			log("maskedPAN: " + maskedPAN);
			log("expiryDate: " + expiryDate);
			log("partialTrack: " + partialTrack);
			log("============================================");

			// Succeed only if all decoded fields are present
			if (this.encTrack != null && this.ksn != null
					&& this.formatID != null && this.maskedPAN != null
					&& this.expiryDate != null && this.partialTrack != null) {
				state = RecorderState.DECODE_CARD_SUCCESS;
			} else {
				decodeResult = DecodeResult.DECODE_UNKNOWN_ERROR;
				state = RecorderState.DECODE_CARD_FAIL;
			}
		}

		return state;
	}

	/**
	 * Stop recorder with state.
	 * 
	 * @param state
	 *            the state of recorder.
	 * @param message
	 *            the message being returned to caller.
	 */
	private void stopRecorderWithState(RecorderState state, String message) {
		log("stopRecorderWithState: " + state);

		// Clearing isRunning first makes any loop still checking it stop reading.
		isRunning = false;

		// Clean resources
		cleanResources();
		log("cleanResources: completed");

		// Broadcast state
		broadcastState(state, message);
	}

	/**
	 * Broadcast recorder state.
	 * 
	 * @param state
	 *            the state of recorder.
	 * @param message
	 *            the message being returned to caller.
	 */
	private void broadcastState(RecorderState state, String message) {
		// The state is stored before the broadcast is sent, so a receiver calling getRecorderState
		// sees the new state. Progress states use the stop-recording action too.
		recorderState = state;

		Intent intent = new Intent(INTENT_ACTION_STOP_RECORDING);
		intent.putExtra("message", message);

		context.sendBroadcast(intent);
	}

	/**
	 * Clean audio player, audio recorded, set volume, and close the output
	 * stream.
	 */
	private void cleanResources() {
		// Each stop method nulls its field, so cleaning up twice, as happens after an interrupt
		// during decoding, does no harm.
		stopAudioTrack();
		stopAudioRecorder();
		resetVolume();
		if (WRITE_WAVE)
			closeSwiperOutputStream();
	}

	/**
	 * Get default frequency.
	 * 
	 * @return frequency
	 */
	private int getSwipeFreqency() {
		// Get make and model
		String Manu = Build.MANUFACTURER;
		String Model = Build.MODEL;
		int freq = DEFAULT_FREQ;

		// Change to SPECIAL_FREQ for some Motorola
		if (Manu.equalsIgnoreCase("motorola")) {
			if (Model.equalsIgnoreCase("MB860"))
				freq = SPECIAL_FREQ;
			else if (Model.equalsIgnoreCase("DROID X2")) // Motorola DROID X2
				freq = SPECIAL_FREQ;
			else if (Model.equalsIgnoreCase("MB855"))
				freq = SPECIAL_FREQ;
		}

		return freq;
	}

	/**
	 * Create input tone to be used by audio player.
	 * 
	 * @return input tone
	 */
	private byte[] createInputTone() {
		byte[] inputTone;

		int freq = getSwipeFreqency();

		inputTone = AudioCommon.createToneBytes(
				1,
				ANTI_PHASE ? AudioCommon.ToneType.ANTI_PHASE
						: AudioCommon.ToneType.IN_PHASE, freq);

		if (WRITE_WAVE)
			AudioCommon.writeAudioData(in_dos_audiotrack, inputTone);

		return inputTone;
	}

	/**
	 * Create audio player.
	 * 
	 * @return true if no error occurs, false otherwise.
	 */
	private boolean createAudioTrack() {
		boolean status = false;

		// Define variables
		int minBuffSize = 0;
		byte[] inputTone = createInputTone();

		// Get minimum buffer size
		minBuffSize = Math.max(AudioTrack.getMinBufferSize(samplingRate,
				AudioFormat.CHANNEL_OUT_STEREO, AudioFormat.ENCODING_PCM_8BIT),
				inputTone.length);

		// Release audioTrack if it's not null
		if (audioTrack != null) {
			audioTrack.stop();
			audioTrack.release();
		}

		// Create audio track
		audioTrack = new AudioTrack(AudioManager.STREAM_MUSIC, samplingRate,
				AudioFormat.CHANNEL_OUT_STEREO, AudioFormat.ENCODING_PCM_8BIT,
				minBuffSize, AudioTrack.MODE_STATIC);

		// A static track must hold its data before play() is called.
		audioTrack.write(inputTone, 0, inputTone.length);
		audioTrack.flush();
		audioTrack.reloadStaticData();
		audioTrack.setStereoVolume(1.0f, 1.0f);
		// Loop points are counted in frames. With 8-bit stereo each frame is 2 bytes, so a
		// 1000-byte tone loops over frames 0 to 500. A loop count of -1 repeats until stopped.
		audioTrack.setLoopPoints(0, inputTone.length / 2, -1);

		// Check for errors
		if (audioTrack == null)
			log("audioTrack is null");
		else if (audioTrack.getState() == AudioTrack.STATE_UNINITIALIZED) {
			log("audioTrack STATE_UNINITIALIZED");
			audioTrack.release();
			audioTrack = null;
		} else
			status = true;

		return status;
	}

	private boolean startAudioTrack() {
		boolean status = false;

		// Check for start failure
		if (audioTrack == null
				|| audioTrack.getState() != AudioTrack.STATE_INITIALIZED)
			return false;
		else {
			audioTrack.play();

			// Success is only reported if the track is actually in the playing state right after
			// play().
			if (audioTrack.getPlayState() == AudioTrack.PLAYSTATE_PLAYING)
				status = true;
		}

		return status;
	}

	private void stopAudioTrack() {
		if (audioTrack != null) {
			log("stopAudioTrack");

			if (audioTrack.getState() != AudioTrack.STATE_UNINITIALIZED)
				audioTrack.stop();
			audioTrack.release();
			audioTrack = null;
		}
	}

	private boolean createAudioRecorder() {
		boolean status = false;

		if (audioRecorder != null) {
			audioRecorder.stop();
			audioRecorder.release();
		}

		// 8820 * 50 = 441000 bytes, which is 5 s of audio, so reads may fall that far behind
		// before samples are lost.
		audioRecorder = new AudioRecord(MediaRecorder.AudioSource.MIC,
				samplingRate, channelConfiguration, audioEncoding,
				bufferLengthInBytes * 50);

		// Error check
		if (audioRecorder == null) {
			log("audioRecorder is null");
		} else if (audioRecorder.getState() == AudioRecord.STATE_UNINITIALIZED) {
			log("audioRecorder STATE_UNINITIALIZED");
			audioRecorder.release();
			audioRecorder = null;
		} else
			status = true;

		return status;
	}

	private boolean startAudioRecorder() {
		boolean status = false;

		// Check for start failure
		if (audioRecorder == null
				|| audioRecorder.getState() == AudioRecord.STATE_UNINITIALIZED)
			return false;
		else {
			audioRecorder.startRecording();
			status = true;
		}
		return status;
	}

	private void stopAudioRecorder() {
		if (audioRecorder != null) {
			if (audioRecorder.getState() != AudioRecord.STATE_UNINITIALIZED)
				audioRecorder.stop();

			audioRecorder.release();
			audioRecorder = null;
		}
	}

	private void setMaxVolume() {
		int curVol = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
		if (curVol != maxVolume)
			audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, maxVolume,
					AudioManager.FLAG_VIBRATE); // Set max volume
	}

	private void resetVolume() {
		int curVol = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
		if (curVol != preSetVol)
			audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, preSetVol,
					AudioManager.FLAG_VIBRATE);
	}

	String getEncTrack() {
		return encTrack;
	}

	String getKsn() {
		return ksn;
	}

	String getFormatID() {
		return formatID;
	}

	String getMaskedPAN() {
		return maskedPAN;
	}

	String getExpiryDate() {
		return expiryDate;
	}

	String getPartialTrack() {
		return partialTrack;
	}

	DecodeResult getDecodeResult() {
		return decodeResult;
	}

}
