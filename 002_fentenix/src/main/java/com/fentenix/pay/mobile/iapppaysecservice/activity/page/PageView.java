package com.fentenix.pay.mobile.iapppaysecservice.activity.page;

import android.view.View;

import com.fentenix.pay.mobile.iapppaysecservice.activity.Page;

/**
 * A page's view as it is put in the host container.
 */
public class PageView {
	public final View view;
	public final Page page;

	public PageView(View view, Page page) {
		this.view = view;
		this.page = page;
	}
}
