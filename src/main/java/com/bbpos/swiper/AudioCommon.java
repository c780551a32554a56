package com.bbpos.swiper;

import android.util.Log;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

final class AudioCommon {
	private static final String LOG_TAG = "com.bbpos.swiper.SwiperAPI";
	
	public enum ToneType {
		IN_PHASE,
		ANTI_PHASE
	}
	
	private AudioCommon() {
		// Throwing blocks instantiation even through reflection; the class offers only static
		// methods.
		throw new AssertionError();
	}


	/**
	 * One frame is two 8-bit channel bytes, where 0x00 and 0xff are the lowest and highest
	 * unsigned levels. In-phase frames put both channels at the same level; anti-phase frames put
	 * them at opposite levels.
	 */
	private static final char inPhaseTone_P[] = {0x00, 0x00};
	private static final char inPhaseTone_N[] = {0xff, 0xff};
	
	private static final char antiPhaseTone_P[] = {0x00, 0xff};
	private static final char antiPhaseTone_N[] = {0xff, 0x00};
	
	private static boolean DEBUG_MODE = false;
	
	private static void log(String log) {
		if (DEBUG_MODE) {
			Log.d(LOG_TAG, log);
		}
	}
	
	/**
	 * Creates 1s and 0s toggling tones.
	 * 
	 * @param sec length in seconds.
	 * 
	 * @param type of tone
	 * 
	 * @param freq Frequency of toggling
	 * 
	 * @return byte array
	 */
	public static byte[] createToneBytes(int sec, ToneType type, int freq) {
		char ucBit_P[];
		char ucBit_N[];
		byte[] bBit_P = new byte[2];
		byte[] bBit_N = new byte[2];
		int	sampleCount;
		int	i;
		int	j;
		ByteArrayOutputStream bos = new ByteArrayOutputStream();

		if (sec <= 0) {
			return new byte[0];
		}

		try {
			// sec must be at most 48,695, since 48,696 * 44100 exceeds Integer.MAX_VALUE. A
			// wrapped negative count skips the loop and returns an empty array.
			sampleCount = (sec * 44100);

			ucBit_P = (type == ToneType.IN_PHASE ? inPhaseTone_P : antiPhaseTone_P);
			ucBit_N = (type == ToneType.IN_PHASE ? inPhaseTone_N : antiPhaseTone_N);
	
			for(i = 0; i < 2; i++) {
				bBit_P[i] = (byte)ucBit_P[i];
				bBit_N[i] = (byte)ucBit_N[i];
			}
			
			// freq 0 does not throw here because the division is in double. The factor becomes
			// infinite, so j stays 0 and every frame is bBit_P.
			double factor = 22.05 / freq;
			
			for (i = 0; i < sampleCount; i++) {
				// j advances once every factor samples, so each half-period lasts factor samples
				// and a full cycle lasts 2 * factor. With factor = 22.05 / freq at 44100 samples
				// per second, the tone is freq kHz. For example, freq 5 gives 4.41 samples per
				// half-period, which is 5000 Hz.
				j = (int)Math.round((double)i / factor);
				
				if((j%2) == 0) {
					bos.write(bBit_P);
				} else {
					bos.write(bBit_N);
				}
			}
		} catch (Exception e) {
			// Any exception also yields an empty array, which callers cannot tell apart from sec
			// <= 0.
			Log.e(LOG_TAG, "exception", e);
			return new byte[0];
		} 
		
		return bos.toByteArray();
	}

	/**
	 * Creates 1s and 0s toggling tones.
	 * 
	 * @param saveDir output directory for the file.
	 * 
	 * @param filename output file name.
	 * 
	 * @param sec length in seconds.
	 * 
	 * @param type of tone
	 * 
	 * @param freq Frequency of toggling
	 * 
	 * @return true if successful
	 */
	public static boolean createTone(String saveDir, String filename, int sec, ToneType type, int freq) {
		File			dir;
		File 			file;	
		FileOutputStream 	fos;
		BufferedOutputStream 	bos;
		char 			ucHeader[] = new char[44];
		char 			ucBit_P[];
		char 			ucBit_N[];
		byte[] 			bHeader = new byte[44];
		byte[]			bBit_P = new byte[2];
		byte[] 			bBit_N = new byte[2];
		int			sampleCount;
		int			totalDataLen;
		int			totalAudioLen;
		int			i;
		int			j;

		if (saveDir==null || filename==null || sec<=0) {
			return false;
		}

		try {
			dir = new File(saveDir);
			if (!dir.exists()) {
				if (!dir.mkdirs()) {
					return false;
				}
			}
			// Any existing file of this name is deleted and recreated empty before the header is
			// written.
			file = new File(saveDir+"/"+filename);
			if (file.exists()) {
				file.delete();
			}
			file.createNewFile();
			fos = new FileOutputStream(file);
			bos = new BufferedOutputStream(fos);

			sampleCount = (sec * 44100);

			// Header bytes not set here stay 0 from array creation, which supplies the high bytes
			// of each multi-byte little-endian field.
			ucHeader[0] = 'R';  // RIFF/WAVE header
			ucHeader[1] = 'I';
			ucHeader[2] = 'F';
			ucHeader[3] = 'F';
			ucHeader[8] = 'W';
			ucHeader[9] = 'A';
			ucHeader[10] = 'V';
			ucHeader[11] = 'E';
			ucHeader[12] = 'f';
			ucHeader[13] = 'm';
			ucHeader[14] = 't';
			ucHeader[15] = ' ';
			ucHeader[16] = 0x10;  // 16 for PCM.  This is the size of the rest of the Subchunk which follows this number.
			ucHeader[20] = 1;  // format = 1=PCM
			ucHeader[22] = 2;  // stereo (2 channels)
			ucHeader[24] = 0x44;  // sample rate 44100
			ucHeader[25] = 0xac;
			ucHeader[28] = 0x88;  // byte rate 88200
			ucHeader[29] = 0x58;
			ucHeader[30] = 0x01;
			ucHeader[32] = 2;  // block align
			ucHeader[34] = 8;  // bits per sample
			ucHeader[36] = 'd';
			ucHeader[37] = 'a';
			ucHeader[38] = 't';
			ucHeader[39] = 'a';
			totalAudioLen = sampleCount * 2;  // size of the sound data field
			ucHeader[40] = (char)(totalAudioLen & 0xff);
			ucHeader[41] = (char)((totalAudioLen >> 8) & 0xff);
			ucHeader[42] = (char)((totalAudioLen >> 16) & 0xff);
			ucHeader[43] = (char)((totalAudioLen >> 24) & 0xff);

			totalDataLen = totalAudioLen + 40;  // RIFF chunk size field
			ucHeader[4] = (char)(totalDataLen & 0xff);
			ucHeader[5] = (char)((totalDataLen >> 8) & 0xff);
			ucHeader[6] = (char)((totalDataLen >> 16) & 0xff);
			ucHeader[7] = (char)((totalDataLen >> 24) & 0xff);

			for(i = 0; i < 44; i++) {
				// chars above 0x7f become negative bytes with the same bit pattern; for example,
				// 0xac becomes -84.
				bHeader[i] = (byte)ucHeader[i];
			}

			ucBit_P = (type == ToneType.IN_PHASE ? inPhaseTone_P : antiPhaseTone_P);
			ucBit_N = (type == ToneType.IN_PHASE ? inPhaseTone_N : antiPhaseTone_N);
	
			for(i = 0; i < 2; i++) {
				bBit_P[i] = (byte)ucBit_P[i];
				bBit_N[i] = (byte)ucBit_N[i];
			}
			
			bos.write(bHeader);		
			
			// The divisors below are 22.05 / freq for 5, 7 and 9. Any other freq leaves a file
			// holding only the 44-byte header.
			if(freq == 5) {
		     	for (i = 0; i < sampleCount; i++) {
					j = (int)Math.round((double)i / 4.41);				
					if((j%2) == 0) {
						bos.write(bBit_P);
					} else {
						bos.write(bBit_N);
					}
				}
			} else if(freq == 7) {	
				for (i = 0; i < sampleCount; i++) {
					j = (int)Math.round((double)i / 3.15);					
					if((j%2) == 0) {
						bos.write(bBit_P);
					} else {
						bos.write(bBit_N);
					}
				}			
			} else if(freq == 9) {
				for (i = 0; i < sampleCount; i++) {
					j = (int)Math.round((double)i / 2.45);					
					if((j%2) == 0) {
						bos.write(bBit_P);
					} else {
						bos.write(bBit_N);
					}
				}			
			}			
			bos.close();
		} catch (Exception e) {
			Log.e(LOG_TAG, "exception", e);
			return false;
		} 
		
		return true;
	}

	/**
	 * Creates 1s and 0s toggling tones from 2 frequencies.
	 * @param saveDir output directory for the file.
	 * 
	 * @param filename output file name.
	 * 
	 * @param sec length in seconds.
	 * 
	 * @param type of tone
	 * 
	 * @param freq1 First frequency of toggling
	 * 
	 * @param freq2 Second frequency of toggling
	 * 
	 * @return true if successful
	 */
	public static boolean createTones(String saveDir, String filename, int sec, ToneType type, int freq1, int freq2) {
		File			dir;
		File 			file;	
		FileOutputStream 	fos;
		BufferedOutputStream 	bos;
		char 			ucHeader[] = new char[44];
		char 			ucBit_P[];
		char 			ucBit_N[];
		byte[] 			bHeader = new byte[44];
		byte[]			bBit_P = new byte[2];
		byte[] 			bBit_N = new byte[2];
		int			sampleCount;
		int			totalDataLen;
		int			totalAudioLen;
		int			i;
		int			j;

		if (saveDir==null || filename==null || sec<=0) {
			return false;
		}

		try {
			dir = new File(saveDir);
			if (!dir.exists()) {
				if (!dir.mkdirs()) {
					return false;
				}
			}
			file = new File(saveDir+"/"+filename);
			if (file.exists()) {
				file.delete();
			}
			file.createNewFile();
			fos = new FileOutputStream(file);
			bos = new BufferedOutputStream(fos);

			sampleCount = (sec * 44100);

			ucHeader[0] = 'R';  // RIFF/WAVE header
			ucHeader[1] = 'I';
			ucHeader[2] = 'F';
			ucHeader[3] = 'F';
			ucHeader[8] = 'W';
			ucHeader[9] = 'A';
			ucHeader[10] = 'V';
			ucHeader[11] = 'E';
			ucHeader[12] = 'f';
			ucHeader[13] = 'm';
			ucHeader[14] = 't';
			ucHeader[15] = ' ';
			ucHeader[16] = 0x10;  // 16 for PCM.  This is the size of the rest of the Subchunk which follows this number.
			ucHeader[20] = 1;  // format = 1=PCM
			ucHeader[22] = 2;  // stereo (2 channels)
			ucHeader[24] = 0x44;  // sample rate 44100
			ucHeader[25] = 0xac;
			ucHeader[28] = 0x88;  // byte rate 88200
			ucHeader[29] = 0x58;
			ucHeader[30] = 0x01;
			ucHeader[32] = 2;  // block align
			ucHeader[34] = 8;  // bits per sample
			ucHeader[36] = 'd';
			ucHeader[37] = 'a';
			ucHeader[38] = 't';
			ucHeader[39] = 'a';
			totalAudioLen = sampleCount * 2;  // size of the sound data field
			ucHeader[40] = (char)(totalAudioLen & 0xff);
			ucHeader[41] = (char)((totalAudioLen >> 8) & 0xff);
			ucHeader[42] = (char)((totalAudioLen >> 16) & 0xff);
			ucHeader[43] = (char)((totalAudioLen >> 24) & 0xff);

			totalDataLen = totalAudioLen + 40;  // RIFF chunk size field
			ucHeader[4] = (char)(totalDataLen & 0xff);
			ucHeader[5] = (char)((totalDataLen >> 8) & 0xff);
			ucHeader[6] = (char)((totalDataLen >> 16) & 0xff);
			ucHeader[7] = (char)((totalDataLen >> 24) & 0xff);

			for(i = 0; i < 44; i++) {
				bHeader[i] = (byte)ucHeader[i];
			}

			ucBit_P = (type == ToneType.IN_PHASE ? inPhaseTone_P : antiPhaseTone_P);
			ucBit_N = (type == ToneType.IN_PHASE ? inPhaseTone_N : antiPhaseTone_N);
	
			for(i = 0; i < 2; i++) {
				bBit_P[i] = (byte)ucBit_P[i];
				bBit_N[i] = (byte)ucBit_N[i];
			}
			
			bos.write(bHeader);		
			
			double factor1 = 22.05 / freq1;
			double factor2 = 22.05 / freq2;
			
	     	// sampleCount is always even because 44100 is, so the two halves together write
	     	// exactly sampleCount frames. The second loop restarts at i = 0, so the freq2 segment
	     	// begins on bBit_P.
	     	for (i = 0; i < sampleCount/2; i++) {
				j = (int)Math.round((double)i / factor1);				
				if((j%2) == 0) {
					bos.write(bBit_P);
				} else {
					bos.write(bBit_N);
				}
			}
	     	for (i = 0; i < sampleCount/2; i++) {
				j = (int)Math.round((double)i / factor2);				
				if((j%2) == 0) {
					bos.write(bBit_P);
				} else {
					bos.write(bBit_N);
				}
			}
			bos.close();
		} catch (Exception e) {
			Log.e(LOG_TAG, "exception", e);
			return false;
		} 
		
		return true;
	}

	/**
	 * Creates files for recording
	 * @param saveDir output directory for the file.
	 * 
	 * @param outputFile output file name.
	 * 
	 * @return the stream, or null on failure
	 */	
	public static DataOutputStream getOutputStream(String saveDir, String outputFile) {
		// The returned stream belongs to the caller, who must close it to flush the buffer. The
		// method returns null if an argument is null, the directory cannot be created or the file
		// cannot be opened.
		File			dir;
		File 			file;	
		FileOutputStream 	fos;
		BufferedOutputStream 	bos;
		DataOutputStream	dos = null;

		if (saveDir==null || outputFile==null) {
			return null;
		}

		try {
			dir = new File(saveDir);
			if (!dir.exists()) {
				if (!dir.mkdirs()) {
					return null;
				}
			}
			file = new File(saveDir+"/"+outputFile);
			if (file.exists()) {
				file.delete();
			}
			file.createNewFile();
			fos = new FileOutputStream(file);
			bos = new BufferedOutputStream(fos);
			dos = new DataOutputStream(bos);
		} catch (Exception e) {
			Log.e(LOG_TAG, "exception", e);
			return null;
		}

		return dos;
	}

	/**
	 * Writes audio data into a DataOutputStream.
	 * @param dos target stream
	 * @param data samples
	 * @return true if successful
	 */	
	public static boolean writeAudioData(DataOutputStream dos, short[] data) {
		try {
			for (short aData : data) {
				// Each short goes out as two bytes, low byte first, as 16-bit little-endian PCM.
				// The sign extension from >>> is removed by the 0xFF mask.
				dos.write((byte) (aData & 0xFF));                      // write 16bit sound data.
				dos.write((byte) ((aData >>> 8) & 0xFF));   //little endian
			}
		} catch (IOException e) {
			Log.e(LOG_TAG, "exception", e);
			return false;
		}

		return true;
	}

	/**
	 * Writes audio data into a DataOutputStream.
	 * @param dos target stream
	 * @param data raw bytes
	 * @return true if successful
	 */	
	public static boolean writeAudioData(DataOutputStream dos, byte[] data) {
		try {
			dos.write(data);
		} catch (IOException e) {
			Log.e(LOG_TAG, "exception", e);
			return false;
		}

		return true;
	}

	/**
	 * Writes audio data into a DataOutputStream.
	 * @param dos target stream
	 * @param data samples
	 * @return true if successful
	 */	
	public static boolean writeAudioData(DataOutputStream dos, double[] data) {
		try {
			for (double aData : data) {
				// The cast truncates toward zero. Values outside the short range first saturate to
				// int and then wrap to their low 16 bits, so 40000.0 is written as -25536.
				dos.write((byte) (((short) aData) & 0xFF));
				dos.write((byte) ((((short) aData) >>> 8) & 0xFF));
			}
		} catch (IOException e) {
			Log.e(LOG_TAG, "exception", e);
			return false;
		}

		return true;
	}
	
	/**
	 * Calculates the energy from the raw audio data
	 * @param input samples
	 * @param bufferSize buffer size of this audio segment
	 * @return value of energy
	 */
	public static double calEnergy(short[] input, int bufferSize) {
		double tmpSum = 0;
		
		if (bufferSize != 0) {
			for (short aInput : input) {
				// The square of a short is at most 32768 * 32768 = 1,073,741,824, which fits in an
				// int. The sum covers every element of input while the divisor is bufferSize, so
				// the result is a mean square only when the two match.
				tmpSum += (aInput * aInput);
			}
			tmpSum /= bufferSize;
		} else {
			tmpSum = 0;
		}
		
		return tmpSum;
	}
	
	/**
	 * Calculates the energy from the raw audio data
	 * @param input samples
	 * @param bufferSize buffer size of this audio segment
	 * @return value of energy
	 */
	public static double calEnergy(double[] input, int bufferSize) {
		double tmpSum = 0;
		
		if (bufferSize != 0) {
			for (double aInput : input) {
				tmpSum += (aInput * aInput);
			}
			tmpSum /= bufferSize;
		} else {
			tmpSum = 0;
		}
		
		return tmpSum;
	}
	
	/**
	 * Filters bufferSize samples. The two samples before index 0 come from the tail of prevInput
	 * and prevOutput, so both must hold at least 2 values. Filter state carries over only if the
	 * caller passes this call's input and output as the next call's prev arrays.
	 */
	public static void notchFilter3k(short[] currInput, double[] prevInput, double[] currOutput, double[] prevOutput, int bufferSize) {
		int in_length = prevInput.length;
		int out_length = prevOutput.length;
		
		for (int i = 0; i < bufferSize; i++) {
			currOutput[i] = calFreq((double)currInput[i], 
					(i - 1 < 0) ? prevInput[in_length + i - 1] : (double)currInput[i - 1], 
					(i - 2 < 0) ? prevInput[in_length + i - 2] : (double)currInput[i - 2], 
					(i - 1 < 0) ? prevOutput[out_length + i - 1] : currOutput[i - 1], 
					(i - 2 < 0) ? prevOutput[out_length + i - 2] : currOutput[i - 2]);
		}		
	}
	/**
	 * Second-order difference equation: y = a0*x + a1*x[-1] + a2*x[-2] - (b1*y[-1] + b2*y[-2]).
	 */
	private static double calFreq(double input_i, double input_i1, double input_i2, double output_i1, double output_i2) {
		double a0 = 0.992926477784699;
		double a1 = -1.80719591517748;
		double a2 = 0.992926477784699;
		double b1 = -1.80719591517748;
		double b2 = 0.985852955569397;
		
		return a0 * input_i + a1 * input_i1 + a2 * input_i2 - (b1 * output_i1 + b2 * output_i2);
	}
	
	/**
	 * Fourth-order form in which only the inputs at delays 0, 2 and 4 feed in, together with four
	 * past outputs. prevInput and prevOutput need at least 4 values each, read from their tails
	 * for the first samples of the buffer.
	 */
	public static void bandpassFilter2k(short[] currInput, short[] prevInput, double[] currOutput, double[] prevOutput, int bufferSize) {
		int in_length = prevInput.length;
		int out_length = prevOutput.length;
		
		for (int i = 0; i < bufferSize; i++) {
			currOutput[i] = calFreq((double)currInput[i], 
					(i - 2 < 0) ? (double)prevInput[in_length + i - 2] : (double)currInput[i - 2], 
					(i - 4 < 0) ? (double)prevInput[in_length + i - 4] : (double)currInput[i - 4], 
					(i - 1 < 0) ? prevOutput[out_length + i - 1] : currOutput[i - 1], 
					(i - 2 < 0) ? prevOutput[out_length + i - 2] : currOutput[i - 2], 
					(i - 3 < 0) ? prevOutput[out_length + i - 3] : currOutput[i - 3], 
					(i - 4 < 0) ? prevOutput[out_length + i - 4] : currOutput[i - 4]);
		}		
	}
	/**
	 * y = a0*x + a1*x[-2] + a2*x[-4] - (b1*y[-1] + b2*y[-2] + b3*y[-3] + b4*y[-4]).
	 */
	private static double calFreq(double input_i, double input_i2, double input_i4, double output_i1, double output_i2, double output_i3, double output_i4) {
		double a0 = 5.02414229943037e-5;
		double a1 = -1.00482845988607e-4;
		double a2 = 5.02414229943037e-5;
		double b1 = -3.81946184925032;
		double b2 = 5.62701536633424;
		double b3 = -3.7811746503032;
		double b4 = 0.980052508206337;
		
		return a0 * input_i + a1 * input_i2 + a2 * input_i4 - (b1 * output_i1 + b2 * output_i2 + b3 * output_i3 + b4 * output_i4);
	}
}
