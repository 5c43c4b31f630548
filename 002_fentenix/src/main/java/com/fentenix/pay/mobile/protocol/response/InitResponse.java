/*
 * Adds no fields; command 0x0301 becomes 0x8301.
 */
package com.fentenix.pay.mobile.protocol.response;

public class InitResponse extends PayResponse {

	public InitResponse() {
		super(0x0301);
	}
}
