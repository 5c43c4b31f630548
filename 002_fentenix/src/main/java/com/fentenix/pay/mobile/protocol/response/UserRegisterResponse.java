/*
 * Adds no fields; command 0x0003 becomes 0x8003.
 */
package com.fentenix.pay.mobile.protocol.response;

public class UserRegisterResponse extends PayResponse {

	public UserRegisterResponse() {
		super(0x0003);
	}
}
