/*
 * Only the common fields, with command id 0x0004.
 */
package com.fentenix.pay.mobile.protocol.request;

/**
 * 用户验证
 */
public class UserAuthRequest extends BaseRequest {

	public UserAuthRequest() {
		super(0x0004);
	}
}
