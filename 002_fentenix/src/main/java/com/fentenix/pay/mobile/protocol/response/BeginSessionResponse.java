/*
 * Reads tokenid and randomkey after the common fields. Through optString, a missing key becomes an
 * empty string, not null.
 */
package com.fentenix.pay.mobile.protocol.response;

import org.json.JSONObject;

/**
 * 创建session的响应：新的token和签名用的RANDOM_KEY。
 */
public class BeginSessionResponse extends PayResponse {
	public String tokenId;
	public String randomKey;

	public BeginSessionResponse() {
		super(0x0001);
	}

	@Override
	protected void parseFields(JSONObject json) {
		tokenId = json.optString("tokenid");
		randomKey = json.optString("randomkey");
	}
}
