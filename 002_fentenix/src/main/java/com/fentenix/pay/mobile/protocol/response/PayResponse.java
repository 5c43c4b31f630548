/*
 * parse reads the required retcode, then retmsg and orderid, and then hands the same JSONObject to
 * parseFields for subclass keys. getRetCode and setRetCode are another name for the inherited
 * resultCode.
 */
package com.fentenix.pay.mobile.protocol.response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 服务器的响应；命令号为请求的命令号加上0x8000，子类在parseFields中读取自己的字段。
 */
public class PayResponse extends BaseResponse {
	public String retMsg;
	public String orderId;
	private final int commandId;

	public PayResponse() {
		this(0);
	}

	public PayResponse(int requestCommandId) {
		// OR sets bit 15: 0x0101 gives 0x8101. For any id below 0x8000 this equals adding 0x8000.
		commandId = requestCommandId | 0x8000;
	}

	public int getCommandId() {
		return commandId;
	}

	public int getRetCode() {
		return resultCode;
	}

	public void setRetCode(int retCode) {
		resultCode = retCode;
	}

	public void parse(String json) throws JSONException {
		JSONObject obj = new JSONObject(json);
		// getInt throws JSONException when retcode is absent or not numeric, so no other field is
		// read in that case.
		resultCode = obj.getInt("retcode");
		retMsg = obj.optString("retmsg");
		orderId = obj.optString("orderid", null);
		parseFields(obj);
	}

	protected void parseFields(JSONObject json) throws JSONException {
	}
}
