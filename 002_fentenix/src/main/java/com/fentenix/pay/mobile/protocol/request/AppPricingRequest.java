/*
 * Adds the app id under appid to the common fields, with command 0x0111, the same id
 * AppPricingResponse uses.
 */
package com.fentenix.pay.mobile.protocol.request;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 商品查询(getallfee)
 */
public class AppPricingRequest extends BaseRequest {
	public String appId;

	public AppPricingRequest() {
		super(0x0111);
	}

	@Override
	protected void putFields(JSONObject json) throws JSONException {
		json.put("appid", appId);
	}
}
