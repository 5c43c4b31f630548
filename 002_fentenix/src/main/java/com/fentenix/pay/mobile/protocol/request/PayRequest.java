/*
 * Adds four strings and three int codes to the common fields, with command 0x0101. Null strings
 * are left out of the JSON; the ints are always written and default to 0.
 */
package com.fentenix.pay.mobile.protocol.request;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 支付请求
 */
public class PayRequest extends BaseRequest {
	public String outTradeNo;
	public String extra;
	public String channel;
	public String description;
	public int payType;
	public int payMode;
	public int requestType;

	public PayRequest() {
		super(0x0101);
	}

	@Override
	protected void putFields(JSONObject json) throws JSONException {
		json.put("outtradeno", outTradeNo);
		json.put("extra", extra);
		json.put("channel", channel);
		json.put("description", description);
		json.put("paytype", payType);
		json.put("paymode", payMode);
		json.put("requesttype", requestType);
	}
}
