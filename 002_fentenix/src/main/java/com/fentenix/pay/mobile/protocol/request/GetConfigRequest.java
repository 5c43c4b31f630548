/*
 * Adds appid to the common fields. A null appId leaves the key out, because org.json drops a key
 * that is put with null.
 */
package com.fentenix.pay.mobile.protocol.request;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取config
 */
public class GetConfigRequest extends BaseRequest {
	public String appId;

	public GetConfigRequest() {
		super(0x0011);
	}

	@Override
	protected void putFields(JSONObject json) throws JSONException {
		json.put("appid", appId);
	}
}
