/*
 * The callback through which a server request's response, or its error code, is returned.
 */
package com.fentenix.pay.mobile.iapppaysecservice.callback;

import com.fentenix.pay.mobile.protocol.response.BaseResponse;

/**
 * 接收服务器请求的结果（含网络错误等结果码）。
 */
public interface ResponseListener {
	void onResponse(BaseResponse response);
}
