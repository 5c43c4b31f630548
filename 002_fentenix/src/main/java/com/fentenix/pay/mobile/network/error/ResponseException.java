/*
 * Carries only a message, with no cause attached.
 */
package com.fentenix.pay.mobile.network.error;

/**
 * 响应内容不可用；非受检异常，解析方法可以在原有声明之外抛出。
 */
public class ResponseException extends RuntimeException {

	public ResponseException(String message) {
		super(message);
	}
}
