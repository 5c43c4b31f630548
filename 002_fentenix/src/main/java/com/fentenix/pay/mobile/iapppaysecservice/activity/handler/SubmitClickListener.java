/*
 * Click handler that forwards its pay item to PayActions.select on the owning page's host, passing
 * null as the third argument.
 */
package com.fentenix.pay.mobile.iapppaysecservice.activity.handler;

import android.view.View;

import com.fentenix.pay.mobile.core.model.PayItem;
import com.fentenix.pay.mobile.iapppaysecservice.activity.PayActions;

final class SubmitClickListener implements View.OnClickListener {
	final PayPage page;
	final PayItem item;

	SubmitClickListener(PayPage page, PayItem item) {
		this.page = page;
		this.item = item;
	}

	@Override
	public final void onClick(View view) {
		PayActions.select(page.host, item, null);
	}
}
