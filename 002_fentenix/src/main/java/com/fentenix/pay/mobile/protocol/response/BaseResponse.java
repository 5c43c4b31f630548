/*
 * resultCode holds 0 until something sets it.
 */
package com.fentenix.pay.mobile.protocol.response;

/**
 * 响应基类：结果码，0为成功。
 */
public class BaseResponse {
	public int resultCode;
}
