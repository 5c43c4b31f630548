/*
 * Declares the single callback through which a payment's outcome reaches the caller.
 */
package com.fentenix.pay.mobile.iapppaysecservice.callback;

/**
 * Receives the one result of a payment, as SDKApi.startPay's caller gets it.
 */
public interface PayCallback {
	void onPayResult(int resultCode, String signValue, String resultInfo);
}
