/*
 * Adds the order's ids, token and pay info plus three integers, with command 0x0102. String fields
 * left null are dropped from the JSON, while the ints are always sent and default to 0. amount and
 * chargeamount may differ, such as 300 and 500.
 */
package com.fentenix.pay.mobile.protocol.request;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 下单请求
 */
public class OrderRequest extends BaseRequest {
	public String orderId;
	public String token;
	public String lastTradeId;
	public String payInfo;
	public int amount;
	public int chargeAmount;
	public int channelType;

	public OrderRequest() {
		super(0x0102);
	}

	@Override
	protected void putFields(JSONObject json) throws JSONException {
		json.put("orderid", orderId);
		json.put("token", token);
		json.put("lasttradeid", lastTradeId);
		json.put("payinfo", payInfo);
		json.put("amount", amount);
		json.put("chargeamount", chargeAmount);
		json.put("channeltype", channelType);
	}
}
