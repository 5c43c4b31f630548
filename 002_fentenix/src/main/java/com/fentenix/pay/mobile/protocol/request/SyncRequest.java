/*
 * Sends the trade and order ids with type and amount, with command 0x0103. Null ids are omitted,
 * and type and amount default to 0.
 */
package com.fentenix.pay.mobile.protocol.request;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 同步支付结果请求
 */
public class SyncRequest extends BaseRequest {
	public String tradeId;
	public String orderId;
	public int type;
	public int amount;

	public SyncRequest() {
		super(0x0103);
	}

	@Override
	protected void putFields(JSONObject json) throws JSONException {
		json.put("tradeid", tradeId);
		json.put("orderid", orderId);
		json.put("type", type);
		json.put("amount", amount);
	}
}
