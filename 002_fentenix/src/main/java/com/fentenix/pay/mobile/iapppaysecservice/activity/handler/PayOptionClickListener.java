/*
 * Click handler for a pay option. It sends its item to PayActions.select on the page's host, with
 * null as the third argument.
 */
package com.fentenix.pay.mobile.iapppaysecservice.activity.handler;

import android.view.View;

import com.fentenix.pay.mobile.core.model.PayItem;
import com.fentenix.pay.mobile.iapppaysecservice.activity.PayActions;

final class PayOptionClickListener implements View.OnClickListener {
	final PayPage page;
	final PayItem item;

	PayOptionClickListener(PayPage page, PayItem item) {
		this.page = page;
		this.item = item;
	}

	@Override
	public final void onClick(View view) {
		PayActions.select(page.host, item, null);
	}
}
