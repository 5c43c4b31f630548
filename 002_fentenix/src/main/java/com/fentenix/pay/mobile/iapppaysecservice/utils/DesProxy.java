/*
 * Signing helpers: an MD5 digest delegated to Authcode, and DES encryption of UTF-8 text in CBC or
 * ECB mode with PKCS5 padding, returned as Base64. Keys and IVs are forced to exactly 8 bytes
 * before use.
 */
package com.fentenix.pay.mobile.iapppaysecservice.utils;

import com.fentenix.openid.utils.Authcode;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * 签名用的摘要(MD5)和DES加密，密文为Base64文本。
 */
public final class DesProxy {

	public static String digest(String data) {
		return Authcode.MD5(data);
	}

	/** DES/CBC，key和iv各取前8个字节 */
	public static String encrypt(String data, String key, String iv) throws Exception {
		Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
		// Arrays.copyOf pads a shorter IV with zero bytes and drops everything after the eighth
		// byte, so a 10-byte IV loses its last 2 bytes.
		cipher.init(Cipher.ENCRYPT_MODE, desKey(key), new IvParameterSpec(Arrays.copyOf(iv.getBytes(StandardCharsets.UTF_8), 8)));
		// The basic java.util.Base64 encoder inserts no line breaks, so the result fits on one
		// line.
		return Base64.getEncoder().encodeToString(cipher.doFinal(data.getBytes(StandardCharsets.UTF_8)));
	}

	/** DES/ECB，key取前8个字节 */
	public static String encryptByKey(String data, String key) throws Exception {
		Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
		cipher.init(Cipher.ENCRYPT_MODE, desKey(key));
		return Base64.getEncoder().encodeToString(cipher.doFinal(data.getBytes(StandardCharsets.UTF_8)));
	}

	private static SecretKeySpec desKey(String key) {
		// The cut happens after UTF-8 encoding, so it counts bytes, not characters, and can split
		// a multi-byte character.
		return new SecretKeySpec(Arrays.copyOf(key.getBytes(StandardCharsets.UTF_8), 8), "DES");
	}
}
