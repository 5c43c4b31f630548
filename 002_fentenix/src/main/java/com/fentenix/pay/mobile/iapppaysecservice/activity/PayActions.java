/*
 * Dispatches a pay-screen button to the page, the flow handler or a channel, keyed on the item's
 * kind and on the picked channel stored in PayActivityBase.
 */
package com.fentenix.pay.mobile.iapppaysecservice.activity;

import com.fentenix.openid.http.OpenIdManager;
import com.fentenix.pay.mobile.core.model.PayItem;
import com.fentenix.pay.mobile.iapppaysecservice.activity.handler.PayFlowHandler;
import com.fentenix.pay.mobile.iapppaysecservice.activity.host.PageHost;
import com.fentenix.pay.mobile.iapppaysecservice.payplugin.alipay.AlipayTask;
import com.fentenix.pay.mobile.iapppaysecservice.payplugin.alipay.OrderInfo;
import com.fentenix.pay.mobile.iapppaysecservice.payplugin.hanxin.HanxinPay;
import com.fentenix.pay.mobile.iapppaysecservice.payplugin.mmpurchase.MmPay;

/**
 * What the pay screen's buttons do: a pay option picks its channel, submit and retry pay with the
 * picked one, confirm ends a failed payment, cancel and close end it cancelled.
 */
public final class PayActions {

	public static void select(PageHost host, PayItem item, Object extra) {
		PayActivityBase base = host.activity;
		PayFlowHandler handler = base.handler;
		switch (item.kind) {
		case PayItem.OPTION:
			host.page.select(item.channel);
			break;
		case PayItem.RETRY:
		case PayItem.SUBMIT:
			// Submit and retry both clear any shown failure before starting a new payment.
			host.page.showFailure(null);
			pay(base);
			break;
		case PayItem.CONFIRM:
			handler.confirm();
			break;
		default:
			handler.cancel();
			break;
		}
	}

	private static void pay(PayActivityBase base) {
		// The order's price goes unchanged to every channel; only Alipay also gets it formatted.
		int amount = base.orderInfo.getPrice();
		// The same account token is passed to UnionPay and MM.
		String token = OpenIdManager.getInstance().getTOKEN_ID();
		switch (base.currentPayType) {
		case PayItem.UNIONPAY:
			new HanxinPay(base, base.getProductName(), base.orderInfo.getOrderId(), token, amount).handle();
			break;
		case PayItem.MM:
			new MmPay(base, null, amount, token).startPay();
			break;
		// Alipay is the fallback, so ALIPAY and any channel not listed above take this branch.
		default:
			OrderInfo goods = new OrderInfo();
			goods.subject = base.getProductName();
			// Subject and body are both the order's waresid parameter, since getProductName
			// returns it.
			goods.body = base.orderInfo.getParam("waresid");
			goods.price = base.formatPrice(amount);
			new AlipayTask(base, goods, amount).startPay();
			break;
		}
	}
}
