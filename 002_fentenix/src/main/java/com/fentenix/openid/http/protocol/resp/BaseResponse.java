/*
 * Parses a reply string into a JSONObject and copies five optional string fields out of it:
 * error_code, error_msg, uid, access_token and client_secret. Subclasses call parseJson first and
 * then add their own checks. Every state field is transient, so a deserialized instance has them
 * all null.
 */
package com.fentenix.openid.http.protocol.resp;

import android.net.ParseException;

import com.fentenix.openid.http.protocol.interfaze.IResponse;
import com.fentenix.openid.http.protocol.interfaze.ParseJsonException;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class BaseResponse implements IResponse, Serializable {

	/**
	 * 请求超时返回码
	 */
	public static final String CONNECT_TIMEOUT	= "-111";
	
	protected transient String errorCode;
	protected transient String errorMsg;
	protected transient String uid;
	protected transient String accessToken;
	protected transient String clientSecret;
	protected transient JSONObject jsonObject;

	/**
	 * Returns null for a null or empty array, otherwise one getString result per element, e.g.
	 * ["a","b"] gives {"a","b"}.
	 */
	public String[] parseArray(JSONArray array) throws JSONException {
		String[] values = null;
		if (array != null) {
			int length = array.length();
			if (length != 0) {
				values = new String[length];
				for (int i = 0; i < length; i++)
					values[i] = array.getString(i);
			}
		}
		return values;
	}

	@Override
	public void parseJson(String jsonStr) throws JSONException, ParseException {
		// A null or empty body throws the unchecked ParseJsonException before any parsing.
		if (jsonStr == null || "".equals(jsonStr))
			throw new ParseJsonException("response is null.");
		// The top value must be an object; an array or a bare value fails the cast with
		// ClassCastException.
		jsonObject = (JSONObject) new JSONTokener(jsonStr).nextValue();
		// Keys that are missing or JSON null are skipped, so a reused instance keeps values from
		// an earlier parse; getString turns a number such as 1001 into "1001".
		if (!jsonObject.isNull("error_code"))
			this.errorCode = jsonObject.getString("error_code");
		if (!jsonObject.isNull("error_msg"))
			this.errorMsg = jsonObject.getString("error_msg");
		if (!jsonObject.isNull("uid"))
			this.uid = jsonObject.getString("uid");
		if (!jsonObject.isNull("access_token"))
			this.accessToken = jsonObject.getString("access_token");
		if (!jsonObject.isNull("client_secret"))
			this.clientSecret = jsonObject.getString("client_secret");
	}

	public String getAccess_token() {
		return accessToken;
	}

	public String getClient_secret() {
		return clientSecret;
	}

	public String getError_code() {
		return errorCode;
	}

	public String getError_msg() {
		return errorMsg;
	}

	public String getUid() {
		return uid;
	}

	public JSONObject getJsonObject() {
		return jsonObject;
	}

	public void setAccess_token(String access_token) {
		this.accessToken = access_token;
	}

	public void setClient_secret(String client_secret) {
		this.clientSecret = client_secret;
	}

	public void setError_code(String error_code) {
		this.errorCode = error_code;
	}

	public void setError_msg(String error_msg) {
		this.errorMsg = error_msg;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public void setJsonObject(JSONObject jsonObject) {
		this.jsonObject = jsonObject;
	}

}
