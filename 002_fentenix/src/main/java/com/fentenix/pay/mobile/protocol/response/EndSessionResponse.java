/*
 * Adds no fields; its command id is 0x0002 OR 0x8000, which is 0x8002.
 */
package com.fentenix.pay.mobile.protocol.response;

public class EndSessionResponse extends PayResponse {

	public EndSessionResponse() {
		super(0x0002);
	}
}
