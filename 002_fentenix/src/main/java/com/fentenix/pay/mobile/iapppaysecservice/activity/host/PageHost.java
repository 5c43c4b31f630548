/*
 * Links a payment, the view container and the current page; page stays null until PayPage's
 * constructor sets it.
 */
package com.fentenix.pay.mobile.iapppaysecservice.activity.host;

import android.view.ViewGroup;

import com.fentenix.pay.mobile.iapppaysecservice.activity.PayActivityBase;
import com.fentenix.pay.mobile.iapppaysecservice.activity.handler.PayPage;

/**
 * Where the pay pages are shown: the container in the dialog over the caller's activity.
 */
public class PageHost {
	/**
	 * The payment's state, not an Android activity.
	 */
	public final PayActivityBase activity;
	public final ViewGroup container;
	public PayPage page;

	public PageHost(PayActivityBase activity, ViewGroup container) {
		this.activity = activity;
		this.container = container;
	}
}
