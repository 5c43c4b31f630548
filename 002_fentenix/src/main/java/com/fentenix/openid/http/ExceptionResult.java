/*
 * Marker PayResponse with RetCode -1, set when a request's background work throws.
 */
package com.fentenix.openid.http;

import com.fentenix.pay.mobile.protocol.response.PayResponse;

final class ExceptionResult extends PayResponse {

	final OpenIdManager.RequestTask task;

	ExceptionResult(OpenIdManager.RequestTask task) {
		super();
		this.task = task;
	}
}
