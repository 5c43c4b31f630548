/*
 * Contract for turning a JSON array into a raw List of results; either checked exception ends the
 * parse.
 */
package com.fentenix.openid.http.protocol.interfaze;

import com.fentenix.pay.mobile.network.error.ResponseException;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 解析Json数组的数据
 */
public interface ParseJsonArray {
    public List parseJsonArray(JSONArray array) throws ResponseException, JSONException;
}
