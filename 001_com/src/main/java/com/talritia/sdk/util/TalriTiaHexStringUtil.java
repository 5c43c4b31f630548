/*
 * Converts bytes to hex text and back, two characters per byte.
 */
package com.talritia.sdk.util;

/**
 * Bytes to and from hexadecimal text, two lower-case digits a byte.
 */
public class TalriTiaHexStringUtil {

	public static String bytesToHexString(byte[] bytes) {
		StringBuilder sb = new StringBuilder(bytes.length * 2);
		for (byte b : bytes) {
			// The mask keeps only the high nibble and drops sign extension, so the byte -1 gives
			// "ff" and never a negative digit.
			sb.append(Character.forDigit((b >> 4) & 0xF, 16));
			sb.append(Character.forDigit(b & 0xF, 16));
		}
		return sb.toString();
	}

	public static byte[] hexStringToBytes(String hex) {
		// Two characters make one byte, so an odd trailing character is left out: "abc" gives the
		// single byte 0xab.
		byte[] bytes = new byte[hex.length() / 2];
		for (int i = 0; i < bytes.length; i++) {
			// A pair that is not hex makes parseInt throw NumberFormatException.
			bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
		}
		return bytes;
	}
}
