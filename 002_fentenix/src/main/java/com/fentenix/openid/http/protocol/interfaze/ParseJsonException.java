/*
 * Unchecked exception for JSON parse failures; BaseResponse throws it for a null or empty body.
 */
package com.fentenix.openid.http.protocol.interfaze;

/**
 * Json解析异常
 */
public class ParseJsonException extends IllegalArgumentException {

	public ParseJsonException(String error) {
		super(error);
	}
}
