/*
 * Sends appid and cipherkey beside the common fields, with command id 0x0301. A null value leaves
 * its key out.
 */
package com.fentenix.pay.mobile.protocol.request;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 初始化请求，用cipherKey签名。
 */
public class InitRequest extends BaseRequest {
	public String appId;
	public String cipherKey;

	public InitRequest() {
		super(0x0301);
	}

	@Override
	protected void putFields(JSONObject json) throws JSONException {
		json.put("appid", appId);
		json.put("cipherkey", cipherKey);
	}
}
