/*
 * A single shared service that sends a SyncRequest through RequestSender and, when the answer's
 * code is 0, stores its signValue in TradeState before passing the answer on.
 */
package com.fentenix.pay.mobile.iapppaysecservice.service;

import com.fentenix.pay.mobile.iapppaysecservice.activity.PayActivityBase;
import com.fentenix.pay.mobile.iapppaysecservice.callback.ProgressCallback;
import com.fentenix.pay.mobile.iapppaysecservice.network.RequestSender;
import com.fentenix.pay.mobile.iapppaysecservice.network.ResponseCallback;
import com.fentenix.pay.mobile.iapppaysecservice.network.TradeState;
import com.fentenix.pay.mobile.protocol.request.SyncRequest;
import com.fentenix.pay.mobile.protocol.response.SyncResponse;

/**
 * Tells the server of a channel's payment and asks it for the trade's result; a confirmed result's
 * signed value is kept in TradeState.
 */
public final class SyncService {
	private static final SyncService instance = new SyncService();

	public static SyncService getInstance() {
		return instance;
	}

	public void sync(PayActivityBase base, SyncRequest request, final ProgressCallback callback) {
		new RequestSender().send(base, request, new ResponseCallback() {
			@Override
			public void onResult(Object result) {
				// The cast holds because RequestSender answers a SyncRequest with a SyncResponse,
				// even on errors.
				SyncResponse response = (SyncResponse) result;
				if (response.resultCode == 0) {
					// Only code 0 updates the stored value; an error leaves the earlier one in
					// place.
					TradeState.signValue = response.signValue;
				}
				// Called on every outcome, so the progress dialog also closes on errors.
				callback.onResponse(response);
			}
		});
	}
}
