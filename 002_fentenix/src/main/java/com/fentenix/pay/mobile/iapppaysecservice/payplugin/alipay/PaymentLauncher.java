/*
 * Runs the blocking AlipayClient.pay call on a new thread and posts the reply to the handler with
 * what 2, unless cancel() came first.
 */
package com.fentenix.pay.mobile.iapppaysecservice.payplugin.alipay;

import android.app.Activity;
import android.os.Handler;

import com.alipay.client.AlipayClient;

/**
 * Hands a signed order string to the Alipay client on a worker thread; its reply comes to the
 * handler as message 2. After cancel() a reply is dropped.
 */
public class PaymentLauncher {
	/**
	 * Volatile so that the worker thread sees a cancel() made on the calling thread.
	 */
	private volatile boolean cancelled = false;

	public boolean pay(final String orderInfo, final Handler handler, Activity activity) {
		new Thread() {
			@Override
			public void run() {
				String reply = AlipayClient.pay(orderInfo);
				if (!cancelled) {
					handler.obtainMessage(2, reply).sendToTarget();
				}
			}
		}.start();
		// Always true; the outcome arrives only through the handler.
		return true;
	}

	public void cancel() {
		cancelled = true;
	}
}
