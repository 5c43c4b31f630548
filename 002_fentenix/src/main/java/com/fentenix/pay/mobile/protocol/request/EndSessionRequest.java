/*
 * Sends only the common fields, with command id 0x0002.
 */
package com.fentenix.pay.mobile.protocol.request;

/**
 * 结束session
 */
public class EndSessionRequest extends BaseRequest {

	public EndSessionRequest() {
		super(0x0002);
	}
}
