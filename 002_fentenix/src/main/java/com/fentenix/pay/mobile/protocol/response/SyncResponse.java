/*
 * Keeps the signed result text from signvalue, or null when the key is absent.
 */
package com.fentenix.pay.mobile.protocol.response;

import org.json.JSONObject;

/**
 * 同步的响应：交易的结果，以商户密钥签名（transdata=...&sign=...）。
 */
public class SyncResponse extends PayResponse {
	public String signValue;

	public SyncResponse() {
		super(0x0103);
	}

	@Override
	protected void parseFields(JSONObject json) {
		signValue = json.optString("signvalue", null);
	}
}
