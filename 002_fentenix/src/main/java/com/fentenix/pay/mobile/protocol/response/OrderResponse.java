/*
 * Reads tradeid and payparams with null as the fallback, so a missing key gives null rather than
 * an empty string.
 */
package com.fentenix.pay.mobile.protocol.response;

import org.json.JSONObject;

/**
 * 下单的响应：交易号和支付插件的参数。
 */
public class OrderResponse extends PayResponse {
	public String tradeId;
	public String payParams;

	public OrderResponse() {
		super(0x0102);
	}

	@Override
	protected void parseFields(JSONObject json) {
		tradeId = json.optString("tradeid", null);
		payParams = json.optString("payparams", null);
	}
}
