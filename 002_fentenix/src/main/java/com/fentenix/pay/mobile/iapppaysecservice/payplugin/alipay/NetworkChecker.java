/*
 * Wraps CommonUtil.isNetworkAvailable around a kept context, so callers can check connectivity
 * without passing one.
 */
package com.fentenix.pay.mobile.iapppaysecservice.payplugin.alipay;

import android.content.Context;

import com.fentenix.pay.mobile.iapppaysecservice.utils.CommonUtil;

/**
 * Tells whether the device has a network connection.
 */
public class NetworkChecker {
	private final Context context;

	public NetworkChecker(Context context) {
		this.context = context;
	}

	public boolean isNetworkAvailable() {
		return CommonUtil.isNetworkAvailable(context);
	}
}
