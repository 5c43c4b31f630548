/*
 * Completes an Alipay payment for the pay screen: a non-null result status is reported as failed;
 * otherwise a sync request with the paid amount and trade goes through the screen's handler.
 */
package com.fentenix.pay.mobile.iapppaysecservice.payplugin.alipay;

import com.fentenix.pay.mobile.core.model.PayItem;
import com.fentenix.pay.mobile.iapppaysecservice.activity.PayActivityBase;
import com.fentenix.pay.mobile.protocol.request.SyncRequest;

/**
 * The pay screen's Alipay payment: a finished payment is confirmed with the server, a failed one
 * is reported with its trade.
 */
public class AlipayTask extends PayTask {
	private final int amount;

	public AlipayTask(PayActivityBase base, OrderInfo goods, int amount) {
		// The order id and cpprivateinfo come from the screen's current order, not from goods.
		super(base, goods, false, PayItem.ALIPAY, base.orderInfo.getOrderId(), base.orderInfo.getParam("cpprivateinfo"));
		this.amount = amount;
	}

	@Override
	public void onPayResult(String resultStatus, String orderId) {
		// Any non-null status counts as failure, and only a null status goes on to the sync.
		if (resultStatus != null) {
			host.handler.failed(orderId, "支付宝支付失败");
			return;
		}
		SyncRequest request = new SyncRequest();
		request.type = PayItem.ALIPAY;
		request.amount = amount;
		// tradeNo is inherited from PayTask.
		request.tradeId = tradeNo;
		request.orderId = host.orderInfo.getOrderId();
		host.handler.settle(request, "支付宝支付失败");
	}
}
