/*
 * FormTask URL-encodes this full list, in UTF-8, as the POST body.
 */
package com.fentenix.openid.http.protocol.interfaze;

import java.util.List;

/**
 * 请求的全部表单字段（自己的字段加上客户端字段）
 */
public interface IHttpPostRequest {
	List toHttpPostParams();
}
