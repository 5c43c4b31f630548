/*
 * Marker PayResponse with RetCode -99, used when a post returns no server response.
 */
package com.fentenix.openid.http;

import com.fentenix.pay.mobile.protocol.response.PayResponse;

final class NoResponseResult extends PayResponse {

	final OpenIdManager.RequestTask task;

	NoResponseResult(OpenIdManager.RequestTask task) {
		super();
		this.task = task;
	}
}
