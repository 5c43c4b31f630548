/*
 * Encrypts a string with a key-derived RC4-style stream cipher and returns URL-encoded text.
 * Encode hashes the key and splits the hash into keya and keyb. It mixes in a 4-character salt
 * taken from the current time, and puts 16 hex characters of a check digest in front of the
 * plaintext. Key scheduling and the keystream XOR follow, and the salt is placed in front of the
 * Base64 result. MD5 supplies every hash in Encode as 32 lowercase hex characters.
 */
package com.fentenix.openid.utils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Date;

public class Authcode {

	public static String Encode(String str, String key)
			throws UnsupportedEncodingException {
		Date date = new Date();
		key = MD5(key);
		// keya feeds the cipher key and keyb the check prefix; each is the MD5 of one 16-character
		// half of the hashed key.
		String keya = MD5(key.substring(0, 16));
		String keyb = MD5(key.substring(16));
		key = MD5(String.valueOf(date.getTime()));
		// The salt is the last 4 hex characters of the hash of the current millisecond time, so
		// calls made at different times usually give different output.
		key = key.substring(key.length() - 4);
		// cryptkey is always 64 characters: keya (32) followed by the hash of keya plus the salt
		// (32).
		String cryptkey = keya + MD5(keya + key);
		int key_length = cryptkey.length();
		String tempstr ="";
		// The plaintext is prefixed with 16 hex characters of MD5(str + keyb); a 5-character input
		// gives a 21-character tempstr.
		tempstr = String.format(tempstr, 0) + MD5(str + keyb).substring(0, 16)
				+ str;
		int string_length = tempstr.length();
		int a, j = 0;
		StringBuilder to = new StringBuilder();
		ArrayList s = new ArrayList();
		for (int i = 0; i <= 255; i++) {
			s.add(i, i);
		}
		ArrayList box = new ArrayList();

		for (int i = 0; i <= 255; i++) {
			// box repeats cryptkey's character codes across 256 slots, so with a 64-character key
			// each character appears 4 times.
			box.add(i, (int) cryptkey.charAt((i % key_length)));
		}

		// RC4 风格的密钥调度
		for (int i = 0; i <= 255; i++) {
			j = (j + (Integer) s.get(i) + (Integer) box.get(i)) % 256;
			int t = (Integer) s.get(i);
			s.set(i, s.get(j));
			s.set(j, t);

		}
		int a2 = 0;
		j = 0;
		// 生成密钥流并与明文异或
		for (int i = 0; i < string_length; i++) {
			// a plays the RC4 i counter: it starts at 1 and advances once per character through
			// a2, wrapping at 256.
			a = (a2 + 1);
			a = a % 256;
			j = (j + (Integer) s.get(a)) % 256;
			int t = (Integer) s.get(a);
			s.set(a, s.get(j));
			s.set(j, t);
			char charAt = tempstr.charAt(i);

			int s2 = (Integer) s.get(a);
			int s3 = (Integer) s.get(j);
			int s4 = (s2 + s3) % 256;
			int s5 = (Integer) s.get(s4);
			// The keystream value is 0..255, so input characters above 255 keep their high bits in
			// the output character.
			int s6 = charAt ^ s5;
			a2 = a;

			to.append((char) (s6));

		}
		// The result is the clear 4-character salt followed by the Base64 of the ciphered
		// characters, then URL-encoded as UTF-8.
		String encodestr = key
				+ (Base64.encode(to.toString()).replace("", ""));
		return URLEncoder.encode(encodestr, "utf-8");
	}

	public static final String MD5(String s) {
		char hexDigits[] = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9',
				'a', 'b', 'c', 'd', 'e', 'f' };
		try {
			byte[] strTemp = s.getBytes();
			MessageDigest mdTemp = MessageDigest.getInstance("MD5");
			mdTemp.update(strTemp);
			byte[] md = mdTemp.digest();

			int j = md.length;
			char str[] = new char[j * 2];
			int k = 0;
			for (int i = 0; i < j; i++) {
				byte b = md[i];
				// Each digest byte becomes two hex digits, high nibble first; the 0xf mask keeps a
				// negative byte's sign extension out of the index.
				str[k++] = hexDigits[b >>> 4 & 0xf];
				str[k++] = hexDigits[b & 0xf];
			}
			return new String(str);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	public static void main(String[] args) {
		try {
			System.out.println(Encode("",""));
		} catch (UnsupportedEncodingException e) {
			System.out.println("error");
		}
	}
}
