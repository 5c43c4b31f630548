package com.fentenix.pay.mobile.iapppaysecservice.activity;

import android.app.Activity;

import com.fentenix.pay.mobile.iapppaysecservice.utils.PrefHelper;

/**
 * 支付界面的基类：调用方的Activity和SDK的设置。
 */
public class PayActivityBase {
	public Activity activity;
	public PrefHelper prefHelper;

	public PayActivityBase(Activity activity) {
		this.activity = activity;
		this.prefHelper = new PrefHelper(activity);
	}
}
