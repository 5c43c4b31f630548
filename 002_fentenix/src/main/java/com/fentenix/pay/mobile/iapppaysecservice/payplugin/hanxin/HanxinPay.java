/*
 * Starts the UnionPay flow by showing a dialog that can only be confirmed. When the user confirms,
 * a sync request with the order, amount and pending trade id is settled through the screen's
 * handler, which asks the server for the trade's outcome.
 */
package com.fentenix.pay.mobile.iapppaysecservice.payplugin.hanxin;

import android.view.View;

import com.fentenix.pay.mobile.core.model.PayItem;
import com.fentenix.pay.mobile.iapppaysecservice.activity.PayActivityBase;
import com.fentenix.pay.mobile.iapppaysecservice.ui.DialogClickListener;
import com.fentenix.pay.mobile.iapppaysecservice.ui.MessageDialog;
import com.fentenix.pay.mobile.protocol.request.SyncRequest;

/**
 * The pay screen's UnionPay payment. The plug-in's answer goes to the caller's activity, so once
 * the plug-in is up the user confirms when done and the server is asked whether the trade was paid.
 */
public class HanxinPay extends HanxinPayHandler {
	private final String orderId;
	private final int amount;

	public HanxinPay(PayActivityBase base, String payInfo, String orderId, String token, int amount) {
		super(base, payInfo, orderId, token, amount, PayItem.UNIONPAY);
		this.orderId = orderId;
		this.amount = amount;
	}

	@Override
	public void execute() {
		// Without a cancel button, confirm is the only way out, and it always triggers the sync.
		new MessageDialog(activity.hostActivity).setMessage("请在银联页面完成支付后点击确定").hideCancelButton()
				.setConfirmListener(new DialogClickListener() {
					@Override
					public void onDlgClick(View view) {
						SyncRequest request = new SyncRequest();
						request.type = PayItem.UNIONPAY;
						request.amount = amount;
						// The trade id is read when the user confirms, not when the dialog opens,
						// so a value set in the meantime is the one used.
						request.tradeId = activity.pendingTradeId;
						request.orderId = orderId;
						activity.handler.settle(request, "银联支付失败");
					}
				}).show();
	}
}
