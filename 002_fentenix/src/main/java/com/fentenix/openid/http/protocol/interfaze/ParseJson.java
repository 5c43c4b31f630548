/*
 * Contract for turning one parsed JSON object into a result object, failing with JSONException or
 * ResponseException.
 */
package com.fentenix.openid.http.protocol.interfaze;

import com.fentenix.pay.mobile.network.error.ResponseException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 解析Json格式的数据
 */
public interface ParseJson {
    Object parseJson(JSONObject object) throws JSONException, ResponseException;
}
