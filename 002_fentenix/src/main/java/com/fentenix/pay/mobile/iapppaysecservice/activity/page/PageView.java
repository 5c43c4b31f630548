/*
 * Wraps a page's root view, the one PayPage searches by id.
 */
package com.fentenix.pay.mobile.iapppaysecservice.activity.page;

import android.view.View;

/**
 * A page's view as it is put in the host container.
 */
public class PageView {
	public final View view;

	public PageView(View view) {
		this.view = view;
	}
}
