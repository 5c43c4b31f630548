/*
 * Only the common fields, with command id 0x0005.
 */
package com.fentenix.pay.mobile.protocol.request;

/**
 * 用户激活
 */
public class UserActiveRequest extends BaseRequest {

	public UserActiveRequest() {
		super(0x0005);
	}
}
