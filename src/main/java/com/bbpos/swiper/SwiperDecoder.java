/*
 * Decodes a buffer of short samples into a card-read result, then pulls fields out of that result.
 * decode runs Manchester.decode with each of three decode modes in order. It returns the first
 * result that passes the swipe-fail, format and length checks. If none passes, it returns a
 * one-element array holding a recorded error code, which getDecodeError maps to a
 * SwiperController.DecodeResult. The getters read a successful result at offsets fixed by its
 * format byte in element 0: KSN, partial track, masked PAN, expiry date, encrypted track and
 * format ID.
 */
package com.bbpos.swiper;

import android.os.Build;
import android.util.Log;

//============================================================//

final class SwiperDecoder {
	private static void log(String msg) {
		if(DEBUG_MODE == true) {
			Log.d(LOG_TAG, "[SwiperDecoder] " + msg);
		}
	}

	/**
	 * Each byte becomes two lower-case hex digits. Adding 0x100 always gives a three-digit hex
	 * string, and substring(1) then keeps the leading zero, so 0x05 becomes "105" and then "05".
	 * Null input gives an empty string.
	 */
	static String convert2Str(byte[] input) {
		String output = "";
		
		if(null != input) {
			StringBuilder sb = new StringBuilder(input.length);
			for(byte b : input) {
				sb.append(Integer.toString((b & 0xFF) + 0x100, 16).substring(1));
			}
			output = sb.toString();
		}
		
		return output;
	} 
	
	/**
	 * Works like the byte version, but only the low 8 bits of each char are kept, so a char above
	 * 0xFF loses its high bits.
	 */
	static String convert2Str(char[] input) {
		String output = "";
		
		if(null != input) {
			StringBuilder sb = new StringBuilder(input.length);
			for(char c : input) {
				sb.append(Integer.toString((c & 0xFF) + 0x100, 16).substring(1));
			}
			output = sb.toString();
		}
		
		return output;
	} 

	/**
	 * A null buffer gives an empty array. A null decoder result or an exception also gives an
	 * empty array. A swipe-fail code in element 0 is returned at once without trying the remaining
	 * modes.
	 */
	static char[] decode(short[] buffer, int inputType) {
		char[] ucResult;
		if(buffer == null) {
			ucResult = EMPTY_ARRAY;
		} else {
			int len = 3;
			char[] errorResults = new char[len];
			
			try {
				int decodeMode_length = decodeMode.length;
				for(int i = 0; i < decodeMode_length; ++i) {
					int dmode = decodeMode[i];
					ucResult = Manchester.decode(buffer, buffer.length, dmode, MANCHESTER_DATA_FORMAT_1_2K_104BYTES, inputType);
					log("decoder result: " + convert2Str(ucResult));
					if(ucResult == null) {
						ucResult = EMPTY_ARRAY;
						return ucResult;
					} else if(ucResult[0] == MANCHESTER_ERROR_CODE_SWIPE_FAIL) {
						log("SWIPE_FAIL");
						return ucResult;
						
					} else {
						int iResultLen = ucResult.length;
						// Success needs inputType 1 and a minimum length for the format byte, for
						// example 0x07 needs at least 85 chars. A result that fails this check
						// only has its first element recorded, in slot dmode-1, so modes 1 to 3
						// fill slots 0 to 2.
						if(
							(inputType == 1 && ucResult[0] == 0x01 && iResultLen >= 104)
							|| (inputType == 1 && ucResult[0] == 0x07 && iResultLen >= 85)
							|| (inputType == 1 && ucResult[0] == 0x0A && iResultLen >= 86)
							){
							log("SUCC");
							return ucResult;
						} else if(ucResult != null && ucResult.length > 0) {
							errorResults[dmode-1] = ucResult[0];
						}
					}
					
				}
				
			} catch(Exception e) {
				Log.e(LOG_TAG, "exception", e);
				ucResult = EMPTY_ARRAY;
				return ucResult;
			}
			

			// After every mode has failed, one recorded code is chosen. When the manufacturer
			// string matches, it is the second mode's slot, otherwise the first mode's slot. The
			// one-element length is what separates a failure from a successful result.
			char[] return_result = new char[1];
			if(Build.MANUFACTURER.equalsIgnoreCase("motorola")) {
				return_result[0] = errorResults[1];				
				int errorByte = errorResults[1];
				log("FAIL: " + errorResults.length + "|" + ((errorByte == MANCHESTER_ERROR_CODE_SWIPE_FAIL) ? "BadSwipe" : 
				((errorByte == MANCHESTER_ERROR_CODE_CRC_FAIL) ? "CRC" : 
				((errorByte == MANCHESTER_ERROR_CODE_COMM_ERROR) ? "CommErr" :
					((errorByte == 252) ? "unknown" : "other")))));
			} else {
				return_result[0] = errorResults[0];					
				int errorByte = errorResults[0];
				log("FAIL: " + errorResults.length + "|" + ((errorByte == MANCHESTER_ERROR_CODE_SWIPE_FAIL) ? "BadSwipe" : 
				((errorByte == MANCHESTER_ERROR_CODE_CRC_FAIL) ? "CRC" : 
				((errorByte == MANCHESTER_ERROR_CODE_COMM_ERROR) ? "CommErr" :
					((errorByte == 252) ? "unknown" : "other")))));
			}
			ucResult = return_result;
		}
		return ucResult;
	}

	/**
	 * Any code that is not one of the three named codes maps to the unknown error. This includes
	 * 0, which is left in a slot that was never filled.
	 */
	static SwiperController.DecodeResult getDecodeError(char ucResult) {
		SwiperController.DecodeResult result;
		switch(ucResult) {
			case MANCHESTER_ERROR_CODE_COMM_ERROR:
				result = SwiperController.DecodeResult.DECODE_COMM_ERROR;
				break;
			case MANCHESTER_ERROR_CODE_CRC_FAIL:
				result = SwiperController.DecodeResult.DECODE_CRC_ERROR;
				break;
			case MANCHESTER_ERROR_CODE_SWIPE_FAIL:
				result = SwiperController.DecodeResult.DECODE_SWIPE_FAIL;
				break;
			default:
				result = SwiperController.DecodeResult.DECODE_UNKNOWN_ERROR;
				break;

		}

		return result;
	}

	/**
	 * For format 0x07, 10 chars are read starting at 34. Null is returned for an unknown format or
	 * a result too short to hold the field.
	 */
	static String getKSN(char[] ucResult) {
		String ksn = null;
		int start, length;
		
		if(ucResult[0] == 0x0A) {
			start = 35;
			length = 10;
		} else if(ucResult[0] == 0x07) {
			start = 34;
			length = 10;
		} else if(ucResult[0] == 0x01) {
			start = 31;
			length = 8;
		} else {
			return ksn;
		}
		
		// each byte becomes two upper-case hex digits
		if(start+length <= ucResult.length) {
			ksn = new String();
			for(int i = 0; i < length;i ++) {
				// Nibble values 0 to 9 plus 0x30 give '0' to '9', and values 10 to 15 plus 0x37
				// give 'A' to 'F'. For example, 0x3C becomes "3C".
				char cTemp = (char) ((ucResult[start + i] & 0xF0) >> 4);
				if(cTemp < 10) {
					ksn += (char)(cTemp + 0x30);
				} else {
					ksn += (char)(cTemp + 0x37);
				}
				cTemp = (char) (ucResult[start + i] & 0x0F);
				if(cTemp < 10) {
					ksn += (char)(cTemp + 0x30);
				} else {
					ksn += (char)(cTemp + 0x37);
				}
			}
		}
		

		return ksn;
	}
	
	/**
	 * Raw chars are copied without hex conversion. The result is null if the format is unknown or
	 * the array is too short.
	 */
	static String getPartialTrack(char[] ucResult) {
		String name = null;
		int start, length;
		if(ucResult[0] == 0x0A) {
			start = 9;
			length = 26;
		} else if(ucResult[0] == 0x07) {
			start = 8;
			length = 26;
		} else if(ucResult[0] == 0x01) {
			start = 5;
			length = 26;
		} else {
			return name;
		}
		if(start+ length <= ucResult.length) {
			name = new String();
			for(int i = 0; i < length;i++) {
				name += ucResult[start + i];
			}
		}
		return name;
	}
	
	static String getMaskedPAN(char[] ucResult) {
		String maskedPAN;
		
		if(ucResult[0] == 0x0A) {
			maskedPAN = new String();
			// ucResult[1] minus 10 is the count of X marks placed between six leading and four
			// trailing digits. For example, 16 gives 6 digits, 6 X and 4 digits, which is 16
			// characters.
			int len = ucResult[1];
			len -= 10;

			// Digits are nibble plus 0x30 with no 0x37 branch, so a nibble above 9 gives a
			// character past '9'. Nothing checks the array length before these reads.
			maskedPAN += (char)(((ucResult[2] & 0xF0) >> 4) + 0x30);
			maskedPAN += (char)((ucResult[2] & 0x0F) + 0x30);
			maskedPAN += (char)(((ucResult[3] & 0xF0) >> 4) + 0x30);
			maskedPAN += (char)((ucResult[3] & 0x0F) + 0x30);
			maskedPAN += (char)(((ucResult[4] & 0xF0) >> 4) + 0x30);
			maskedPAN += (char)((ucResult[4] & 0x0F) + 0x30);

			for(int i = 0; i < len; i++) {
				maskedPAN += 'X';
			}

			maskedPAN += (char)(((ucResult[5] & 0xF0) >> 4) + 0x30);
			maskedPAN += (char)((ucResult[5] & 0x0F) + 0x30);
			maskedPAN += (char)(((ucResult[6] & 0xF0) >> 4) + 0x30);
			maskedPAN += (char)((ucResult[6] & 0x0F) + 0x30);

		}else if(ucResult[0] == 0x07) {
			maskedPAN = new String();
			// ucResult[1] minus 8 X marks sit between four leading and four trailing digits.
			int len = ucResult[1];
			len -= 8;

			maskedPAN += (char)(((ucResult[2] & 0xF0) >> 4) + 0x30);
			maskedPAN += (char)((ucResult[2] & 0x0F) + 0x30);
			maskedPAN += (char)(((ucResult[3] & 0xF0) >> 4) + 0x30);
			maskedPAN += (char)((ucResult[3] & 0x0F) + 0x30);
			for(int i = 0; i < len; i++) {
				maskedPAN += 'X';
			}
			maskedPAN += (char)(((ucResult[4] & 0xF0) >> 4) + 0x30);
			maskedPAN += (char)((ucResult[4] & 0x0F) + 0x30);
			maskedPAN += (char)(((ucResult[5] & 0xF0) >> 4) + 0x30);
			maskedPAN += (char)((ucResult[5] & 0x0F) + 0x30);

		}else if(ucResult[0] == 0x01) {
			// This format yields only four digits and no mask.
			maskedPAN = new String();
			maskedPAN += (char)(((ucResult[1] & 0xF0) >> 4) + 0x30);
			maskedPAN += (char)((ucResult[1] & 0x0F) + 0x30);
			maskedPAN += (char)(((ucResult[2] & 0xF0) >> 4) + 0x30);
			maskedPAN += (char)((ucResult[2] & 0x0F) + 0x30);
			
		}else {
			maskedPAN = null;
		}

		return maskedPAN;
	}
	
	/**
	 * Two bytes at the format's offset become four digit characters, using the same nibble plus
	 * 0x30 rule and no length check.
	 */
	static String getExpiryDate(char[] ucResult) {
		int start;
		if(ucResult[0] == 0x0A) {
			start = 7;
		} else if(ucResult[0] == 0x07) {
			start = 6;
		} else if(ucResult[0] == 0x01) {
			start = 3;
		} else {
			return null;
		}

		String expiryDate = new String();
		expiryDate += (char)(((ucResult[start] & 0xF0) >> 4) + 0x30);
		expiryDate += (char)((ucResult[start] & 0x0F) + 0x30);
		expiryDate += (char)(((ucResult[start+1] & 0xF0) >> 4) + 0x30);
		expiryDate += (char)((ucResult[start+1] & 0x0F) + 0x30);

		return expiryDate;
	}
	
	static String getEncTrack(char[] ucResult) {
		String s = null;
		int start, length;
		
		if(ucResult[0] == 0x0A) {
			start = 45;
			length = 40;
		} else if(ucResult[0] == 0x07) {
			start = 44;
			length = 40;
		} else if(ucResult[0] == 0x01) {
			start = 39;
			length = 64;
		} else {
			return s;
		}
		
		// Each char is narrowed to a byte. Format 0x01 encodes its 64 bytes as Base64, and the
		// other formats render 40 bytes as 80 lower-case hex digits.
		if(start+length <= ucResult.length) {
			byte[] encTrack1 = new byte[length];
			for(int i=start; i<start+length; i++) {
				encTrack1[i-start] = (byte) ucResult[i];
			}
			
			if(ucResult[0] == 0x01) {
				s = new String(Base64Coder.encode(encTrack1));
			} else {
				s = convert2Str(encTrack1);
			}
			
		}

		return s;
	}
	
	static String getFormatID(char[] ucResult) {
		// Decimal text of the format byte, so 0x0A gives "10".
		return Integer.toString(ucResult[0]);
	}

	public SwiperDecoder() {

	}

	private static boolean DEBUG_MODE = false;
	private static final String LOG_TAG = "com.bbpos.swiper.SwiperAPI";
	private static final char[] EMPTY_ARRAY = new char[0];
	private static final int MANCHESTER_DECODE_MODE_ZERO_CROSS = 1;
	private static final int MANCHESTER_DECODE_MODE_PULSE_DETECTION = 2;
	private static final int MANCHESTER_DECODE_MODE_DIFF = 3;
	/**
	 * This order sets the order the modes are tried in and the errorResults slot each mode writes.
	 */
	private static final int[] decodeMode = {  MANCHESTER_DECODE_MODE_ZERO_CROSS,MANCHESTER_DECODE_MODE_PULSE_DETECTION,MANCHESTER_DECODE_MODE_DIFF };
	private static final int MANCHESTER_DATA_FORMAT_1_2K_104BYTES = 1;
	/**
	 * These values are compared against element 0 of a decoder result.
	 */
	private static final int MANCHESTER_ERROR_CODE_CRC_FAIL = 0x0fe;
	private static final int MANCHESTER_ERROR_CODE_SWIPE_FAIL = 0x0ff;
	private static final int MANCHESTER_ERROR_CODE_COMM_ERROR = 0x0fd;
}
