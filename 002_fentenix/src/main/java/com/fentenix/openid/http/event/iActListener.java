/*
 * Progress and result callbacks that FormTask and OpenIdSTask call.
 */
package com.fentenix.openid.http.event;

import com.fentenix.openid.http.protocol.resp.BaseResponse;

/**
 * 账户请求的进度和结果
 */
public interface iActListener {
	void onPreExecute();

	void onPostExecute(BaseResponse br);

	void dismissPD();
}
