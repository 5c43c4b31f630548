/*
 * Request that adds an optional access_token to the form; BaseRequest.toHttpPostParams calls
 * getHttpPostParams and then appends the shared client fields.
 */
package com.fentenix.openid.http.protocol.request;

import android.text.TextUtils;

import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class AutoLoginMsgRequest extends BaseRequest {

	private String accessToken;

	public String getAccess_token() {
		return accessToken;
	}

	@Override
	public List getHttpPostParams() {
		// A null or empty token is left out of the form rather than sent blank.
		if (!TextUtils.isEmpty(accessToken))
			params.add(new BasicNameValuePair("access_token", accessToken));
		return params;
	}

	public void setAccess_token(String access_token) {
		this.accessToken = access_token;
	}

}
