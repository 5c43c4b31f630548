/*
 * Copies every key of the config object into a string map. Values go through optString, so numbers
 * and booleans arrive as text.
 */
package com.fentenix.pay.mobile.protocol.response;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

/**
 * config的响应：服务器下发的配置项。
 */
public class GetConfigResponse extends PayResponse {
	public Map<String, String> config = new HashMap<String, String>();

	public GetConfigResponse() {
		super(0x0011);
	}

	@Override
	protected void parseFields(JSONObject json) {
		JSONObject items = json.optJSONObject("config");
		// A missing config, or one that is not a JSON object, leaves the map empty instead of
		// failing the parse.
		if (items == null) {
			return;
		}
		for (Iterator<String> keys = items.keys(); keys.hasNext();) {
			String key = keys.next();
			config.put(key, items.optString(key));
		}
	}
}
