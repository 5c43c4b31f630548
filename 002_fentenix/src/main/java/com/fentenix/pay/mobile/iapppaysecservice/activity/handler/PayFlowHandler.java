/*
 * Turns channel outcomes into messages that are handled in order on the handler's looper, so paid,
 * failed, cancel and confirm may be called from any thread. The inherited finished flag makes the
 * first success, cancel or confirmed failure final and drops every message after it.
 */
package com.fentenix.pay.mobile.iapppaysecservice.activity.handler;

import android.os.Message;

import com.fentenix.pay.mobile.iapppaysecservice.activity.host.PageHost;
import com.fentenix.pay.mobile.iapppaysecservice.callback.ProgressCallback;
import com.fentenix.pay.mobile.iapppaysecservice.network.TradeState;
import com.fentenix.pay.mobile.iapppaysecservice.service.SyncService;
import com.fentenix.pay.mobile.protocol.request.SyncRequest;
import com.fentenix.pay.mobile.protocol.response.BaseResponse;

/**
 * Carries the channels' results to the listener, which records each trade, and to the callback,
 * which gets the payment's one result: paid, cancelled, or failed once the user confirms the
 * failure instead of retrying.
 */
public final class PayFlowHandler extends ActivityHandler {
	public static final int PAY_SUCCESS = 1001;
	public static final int PAY_FAIL = 1002;
	public static final int PAY_CANCEL = 1003;
	public static final int PAY_ILLEGAL = 1004;
	/**
	 * Internal what values, kept apart from the public result codes; FAILED records a failure
	 * without ending the payment.
	 */
	private static final int FAILED = 1;
	private static final int CONFIRMED = 2;
	private final PageHost host;
	/**
	 * The reason for the latest failure. It stays null until a failure arrives, and confirm does
	 * nothing while it is null.
	 */
	private String failure;

	public PayFlowHandler(PageHost host) {
		this.host = host;
	}

	public void paid(String tradeId, String signValue) {
		obtainMessage(PAY_SUCCESS, new String[] { tradeId, signValue }).sendToTarget();
	}

	public void failed(String tradeId, String reason) {
		obtainMessage(FAILED, new String[] { tradeId, reason }).sendToTarget();
	}

	public void cancel() {
		sendEmptyMessage(PAY_CANCEL);
	}

	public void confirm() {
		sendEmptyMessage(CONFIRMED);
	}

	/** Asks the server whether the trade was paid, and ends it so. */
	public void settle(final SyncRequest request, final String reason) {
		SyncService.getInstance().sync(host.activity, request,
				new ProgressCallback(host.activity.hostActivity, "正在查询支付结果,请稍侯...") {
					@Override
					public void onResponse(BaseResponse response) {
						// The progress callback's own handling runs first.
						super.onResponse(response);
						if (response.resultCode == 0) {
							// When the sync answers 0, TradeState.signValue is read from shared
							// state.
							paid(request.tradeId, TradeState.signValue);
						} else {
							failed(request.tradeId, reason);
						}
					}
				});
	}

	@Override
	public void handleMessage(Message msg) {
		if (finished) {
			return;
		}
		// Null for cancel and confirm, whose cases never read it.
		String[] data = (String[]) msg.obj;
		switch (msg.what) {
		case PAY_SUCCESS:
			finished = true;
			listener.onTradeEnd(PAY_SUCCESS, data[0]);
			callback.onPayResult(PAY_SUCCESS, data[1], "支付成功");
			break;
		case FAILED:
			failure = data[1];
			TradeState.lastTradeId = data[0];
			// Each failure is recorded. A retry that then succeeds records PAY_SUCCESS as well,
			// while the callback hears only the success.
			listener.onTradeEnd(PAY_FAIL, data[0]);
			host.page.showFailure(failure);
			break;
		case CONFIRMED:
			if (failure != null) {
				finished = true;
				callback.onPayResult(PAY_FAIL, null, failure);
			}
			break;
		case PAY_CANCEL:
			finished = true;
			callback.onPayResult(PAY_CANCEL, null, "取消支付");
			break;
		default:
			break;
		}
	}
}
