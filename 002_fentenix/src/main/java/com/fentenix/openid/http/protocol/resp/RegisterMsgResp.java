package com.fentenix.openid.http.protocol.resp;

import com.fentenix.pay.mobile.network.error.ResponseException;

import org.json.JSONException;

/**
 * Register reply; fails if the body did not parse into an object.
 */
public class RegisterMsgResp extends BaseResponse {

	@Override
	public void parseJson(String jsonStr) throws JSONException, ResponseException {
		super.parseJson(jsonStr);
		if (jsonObject == null)
			throw new ResponseException("body is null");
	}
}
