/*
 * Adds no fields; command 0x0005 becomes 0x8005.
 */
package com.fentenix.pay.mobile.protocol.response;

public class UserActiveResponse extends PayResponse {

	public UserActiveResponse() {
		super(0x0005);
	}
}
