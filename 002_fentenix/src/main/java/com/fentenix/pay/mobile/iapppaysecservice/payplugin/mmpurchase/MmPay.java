/*
 * Ends an MM carrier charge: a null result marks it paid with the sign value kept from the last
 * confirmed sync; any other result reports it as failed.
 */
package com.fentenix.pay.mobile.iapppaysecservice.payplugin.mmpurchase;

import com.fentenix.pay.mobile.core.model.PayItem;
import com.fentenix.pay.mobile.iapppaysecservice.activity.PayActivityBase;
import com.fentenix.pay.mobile.iapppaysecservice.network.TradeState;
import com.fentenix.pay.mobile.protocol.model.ChannelConfig;

/**
 * The pay screen's MM payment: a synced charge ends the payment paid with the sync's signed
 * result, a failed one is reported with its trade.
 */
public class MmPay extends MmPayHandler {

	public MmPay(PayActivityBase base, ChannelConfig config, int amount, String token) {
		super(base, config, amount, PayItem.MM, token);
	}

	@Override
	public void reportStatus(String result, String value) {
		if (result == null) {
			// Relies on SyncService having stored TradeState.signValue; if no sync succeeded, the
			// value may be null or left over from an earlier trade.
			activity.handler.paid(tradeId, TradeState.signValue);
		} else {
			// On failure, the value argument is passed on as the trade to report.
			activity.handler.failed(value, "话费支付失败");
		}
	}
}
