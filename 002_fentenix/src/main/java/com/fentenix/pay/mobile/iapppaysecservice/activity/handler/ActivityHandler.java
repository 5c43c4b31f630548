/*
 * An Android Handler base that holds per-flow state for subclasses: a finished flag, a retry
 * counter starting at zero, and the listener and callback they report to.
 */
package com.fentenix.pay.mobile.iapppaysecservice.activity.handler;

import android.os.Handler;

import com.fentenix.pay.mobile.core.callback.PayListener;
import com.fentenix.pay.mobile.iapppaysecservice.callback.PayCallback;

public class ActivityHandler extends Handler {
	protected boolean finished = false;
	protected int retryCount = 0;
	protected PayListener listener;
	protected PayCallback callback;
	
	public final void setListener(PayListener listener) {
		this.listener = listener;
	}
	
	public final void setCallback(PayCallback callback) {
		this.callback = callback;
	}

}
