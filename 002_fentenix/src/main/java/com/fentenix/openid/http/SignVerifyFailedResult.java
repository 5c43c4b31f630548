/*
 * Marker PayResponse with RetCode 996, set when a zero-RetCode reply fails signature verification.
 */
package com.fentenix.openid.http;

import com.fentenix.pay.mobile.protocol.response.PayResponse;

final class SignVerifyFailedResult extends PayResponse {

	final OpenIdManager.RequestTask task;

	SignVerifyFailedResult(OpenIdManager.RequestTask task) {
		super();
		this.task = task;
	}
}
