/*
 * A request's own form fields, as name-value pairs for URL encoding.
 */
package com.fentenix.openid.http.protocol.interfaze;

import java.util.List;

/**
 * 请求自己的表单字段
 */
public interface GetHttpPostParams {
	List getHttpPostParams();
}
