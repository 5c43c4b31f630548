/*
 * Produces a Base64 SHA1withRSA signature over an order string's UTF-8 bytes.
 */
package com.fentenix.pay.mobile.iapppaysecservice.payplugin.alipay;

import android.util.Base64;

import java.security.KeyFactory;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;

/**
 * Signs an order string with SHA1withRSA, the key a Base64 PKCS#8 private key; null when the key
 * can't be read.
 */
public final class Signer {

	public static String sign(String content, String key) {
		try {
			Signature signer = Signature.getInstance("SHA1withRSA");
			signer.initSign(KeyFactory.getInstance("RSA").generatePrivate(
					new PKCS8EncodedKeySpec(Base64.decode(key, Base64.DEFAULT))));
			signer.update(content.getBytes("UTF-8"));
			// NO_WRAP keeps the encoded signature on one line.
			return Base64.encodeToString(signer.sign(), Base64.NO_WRAP);
		} catch (Exception e) {
			// Any failure, from a malformed key to an unavailable algorithm, gives null, so
			// callers must check before they use the result.
			return null;
		}
	}
}
