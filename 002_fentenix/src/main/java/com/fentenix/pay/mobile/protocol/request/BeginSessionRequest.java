/*
 * Sends only the common fields, with command id 0x0001 and no extra keys.
 */
package com.fentenix.pay.mobile.protocol.request;

/**
 * 创建session，命令号1不使用RANDOM_KEY签名
 */
public class BeginSessionRequest extends BaseRequest {

	public BeginSessionRequest() {
		super(0x0001);
	}
}
