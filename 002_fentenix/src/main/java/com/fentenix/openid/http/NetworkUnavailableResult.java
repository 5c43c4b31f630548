/*
 * Marker PayResponse with RetCode -2, sent when no network is found before a request.
 */
package com.fentenix.openid.http;

import com.fentenix.pay.mobile.protocol.response.PayResponse;

final class NetworkUnavailableResult extends PayResponse {

	final OpenIdManager.RequestTask task;

	NetworkUnavailableResult(OpenIdManager.RequestTask task) {
		super();
		this.task = task;
		
	}
}
