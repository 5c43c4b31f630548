/*
 * Adds no fields; command 0x0004 becomes 0x8004.
 */
package com.fentenix.pay.mobile.protocol.response;

public class UserAuthResponse extends PayResponse {

	public UserAuthResponse() {
		super(0x0004);
	}
}
