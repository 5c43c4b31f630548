package com.fentenix.openid.http.protocol.resp;

import com.fentenix.pay.mobile.network.error.ResponseException;

import org.json.JSONException;

/**
 * Login reply; fails if the body did not parse into an object.
 */
public class LoginMsgResp extends BaseResponse {

	@Override
	public void parseJson(String jsonStr) throws JSONException, ResponseException {
		super.parseJson(jsonStr);
		if (jsonObject == null)
			throw new ResponseException("body is null");
	}
}
