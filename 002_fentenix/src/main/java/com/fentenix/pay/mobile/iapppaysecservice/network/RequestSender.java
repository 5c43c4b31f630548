/*
 * Picks the answer object by request type, lets OpenIdManager fill it, and passes it to the
 * caller's ResponseCallback. When OpenIdManager answers with a different object, that object's
 * code and message are copied into the prepared one, so the callback's cast to the expected type
 * holds on errors too.
 */
package com.fentenix.pay.mobile.iapppaysecservice.network;

import com.fentenix.openid.http.OpenIdManager;
import com.fentenix.pay.mobile.iapppaysecservice.activity.PayActivityBase;
import com.fentenix.pay.mobile.iapppaysecservice.callback.ResponseListener;
import com.fentenix.pay.mobile.protocol.request.BaseRequest;
import com.fentenix.pay.mobile.protocol.request.OrderRequest;
import com.fentenix.pay.mobile.protocol.request.SyncRequest;
import com.fentenix.pay.mobile.protocol.response.BaseResponse;
import com.fentenix.pay.mobile.protocol.response.OrderResponse;
import com.fentenix.pay.mobile.protocol.response.PayResponse;
import com.fentenix.pay.mobile.protocol.response.SyncResponse;

/**
 * Sends a pay request (order, pay or sync) through OpenIdManager. The callback always gets the
 * answer type of its request: an error result (no network -2, no answer -99, a failed signature
 * 996, an exception -1) comes as that type with the error's code.
 */
public class RequestSender {

	public void send(PayActivityBase base, BaseRequest request, final ResponseCallback callback) {
		// OrderRequest maps to OrderResponse, SyncRequest to SyncResponse, and any other request
		// to a PayResponse built with the request's commandId.
		final PayResponse answer = request instanceof OrderRequest ? new OrderResponse()
				: request instanceof SyncRequest ? new SyncResponse() : new PayResponse(request.commandId);
		OpenIdManager.getInstance().pay(base.activity, request, answer, new ResponseListener() {
			@Override
			public void onResponse(BaseResponse response) {
				// An identity check: the same object means OpenIdManager filled the prepared
				// answer; any other object is an error answer. For example, a -2 network error on
				// a sync still reaches the callback as a SyncResponse with code -2.
				if (response != answer) {
					answer.setRetCode(response.resultCode);
					// The cast requires the error answer to be a PayResponse or a subclass;
					// anything else throws ClassCastException here.
					answer.retMsg = ((PayResponse) response).retMsg;
				}
				callback.onResult(answer);
			}
		});
	}
}
