/*
 * toJson writes the common keys first and calls putFields last. A subclass key with the same name
 * as a common key would therefore overwrite it.
 */
package com.fentenix.pay.mobile.protocol.request;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 请求基类：命令号、消息号和token，子类在toJson中补充自己的字段。
 */
public abstract class BaseRequest {
	public int commandId;
	public int msgId;
	public String tokenId;

	protected BaseRequest(int commandId) {
		this.commandId = commandId;
	}

	public void setMsgId(int msgId) {
		this.msgId = msgId;
	}

	public void setTokenId(String tokenId) {
		this.tokenId = tokenId;
	}

	public String toJson() throws JSONException {
		JSONObject json = new JSONObject();
		json.put("commandid", commandId);
		json.put("msgid", msgId);
		// A null or empty token leaves the key out entirely instead of sending an empty value.
		if (!TextUtils.isEmpty(tokenId)) {
			json.put("tokenid", tokenId);
		}
		putFields(json);
		return json.toString();
	}

	/** 子类的字段 */
	protected void putFields(JSONObject json) throws JSONException {
	}
}
