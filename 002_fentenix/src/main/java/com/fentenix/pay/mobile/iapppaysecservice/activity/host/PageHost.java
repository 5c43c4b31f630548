package com.fentenix.pay.mobile.iapppaysecservice.activity.host;

import android.app.Dialog;
import android.view.ViewGroup;

import com.fentenix.pay.mobile.iapppaysecservice.activity.PayActivityBase;
import com.fentenix.pay.mobile.iapppaysecservice.activity.handler.PayPage;

/**
 * Where the pay pages are shown: the dialog over the caller's activity and the container in it.
 */
public class PageHost {
	public final PayActivityBase activity;
	public final ViewGroup container;
	public final Dialog dialog;
	public PayPage page;

	public PageHost(PayActivityBase activity, ViewGroup container, Dialog dialog) {
		this.activity = activity;
		this.container = container;
		this.dialog = dialog;
	}
}
