/*
 * FormTask calls parseJson on the reply body; a throw becomes code -1.
 */
package com.fentenix.openid.http.protocol.interfaze;

import org.json.JSONException;

/**
 * 从应答的Json文本解析出字段
 */
public interface IResponse {
	void parseJson(String jsonStr) throws JSONException;
}
