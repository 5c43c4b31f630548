/*
 * Keeps fees as raw text without parsing it. optString turns a missing key into the empty string.
 */
package com.fentenix.pay.mobile.protocol.response;

import org.json.JSONObject;

/**
 * getallfee的响应：应用的计费点列表（JSON数组文本）。
 */
public class AppPricingResponse extends PayResponse {
	public String fees;

	public AppPricingResponse() {
		super(0x0111);
	}

	@Override
	protected void parseFields(JSONObject json) {
		fees = json.optString("fees");
	}
}
