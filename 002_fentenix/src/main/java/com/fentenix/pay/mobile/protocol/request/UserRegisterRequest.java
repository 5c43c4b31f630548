/*
 * Only the common fields, with command id 0x0003.
 */
package com.fentenix.pay.mobile.protocol.request;

/**
 * 用户注册
 */
public class UserRegisterRequest extends BaseRequest {

	public UserRegisterRequest() {
		super(0x0003);
	}
}
