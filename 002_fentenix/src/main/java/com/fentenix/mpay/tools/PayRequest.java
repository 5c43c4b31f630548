/*
 * Builds and checks signed order strings. transdata is the parameters' JSON, URL-encoded, and sign
 * is DesProxy.digest over the unencoded JSON followed by the key. parse splits on "&", decodes
 * transdata, recomputes the digest and returns null on any mismatch or error. isLegalSign uses
 * parse for the same check.
 */
package com.fentenix.mpay.tools;

import com.fentenix.pay.mobile.iapppaysecservice.utils.DesProxy;

import java.net.URLDecoder;
import java.net.URLEncoder;

import org.json.JSONObject;

/**
 * The merchant's order: its parameters as JSON (transdata), signed with the merchant's key as
 * transdata=...&sign=MD5(transdata + key)&signtype=MD5. The pay result comes back in the same form.
 */
public class PayRequest {
	private final JSONObject params;

	public PayRequest() {
		this(new JSONObject());
	}

	private PayRequest(JSONObject params) {
		this.params = params;
	}

	public void addParam(String name, Object value) {
		try {
			// JSONObject.put throws on values JSON cannot hold, such as NaN, and those are
			// dropped.
			params.put(name, value);
		} catch (Exception e) {
			// a name or value that JSON can't hold is left out
		}
	}

	public String getParam(String name) {
		// optString returns "" for a missing name, and getPrice's optInt returns 0.
		return params.optString(name);
	}

	public String getOrderId() {
		return params.optString("exorderno");
	}

	public int getPrice() {
		return params.optInt("price");
	}

	public String genSignedUrlParamString(String key) {
		String transdata = params.toString();
		try {
			// The URL encoding keeps "&" and "=" inside the JSON from splitting the pairs when
			// parse reads them back.
			return "transdata=" + URLEncoder.encode(transdata, "UTF-8") + "&sign="
					+ DesProxy.digest(transdata + key) + "&signtype=MD5";
		} catch (Exception e) {
			return null;
		}
	}

	public static boolean isLegalSign(String signValue, String key) {
		return parse(signValue, key) != null;
	}

	/** The order held by a signed string, or null when it is malformed or signed with another key. */
	public static PayRequest parse(String signValue, String key) {
		if (signValue == null || key == null) {
			return null;
		}
		String transdata = null;
		String sign = null;
		try {
			for (String pair : signValue.split("&")) {
				if (pair.startsWith("transdata=")) {
					transdata = URLDecoder.decode(pair.substring(10), "UTF-8");
				} else if (pair.startsWith("sign=")) {
					// sign is taken raw while transdata is URL-decoded, so the digest is
					// recomputed over the same text that was signed; a repeated pair overrides an
					// earlier one.
					sign = pair.substring(5);
				}
			}
			if (transdata == null || sign == null || !sign.equals(DesProxy.digest(transdata + key))) {
				return null;
			}
			// Malformed JSON throws here and ends in the catch below as null.
			return new PayRequest(new JSONObject(transdata));
		} catch (Exception e) {
			return null;
		}
	}
}
