/*
 * PayActivityBase implements it, recording each trade it is given.
 */
package com.fentenix.pay.mobile.core.callback;

/**
 * Told of every trade that a channel ends, paid or not, so that it is recorded.
 */
public interface PayListener {
	void onTradeEnd(int resultCode, String tradeId);
}
