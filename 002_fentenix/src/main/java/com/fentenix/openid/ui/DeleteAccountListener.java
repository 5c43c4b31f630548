/*
 * Turns a click on one account row into a message for the adapter's handler: what is 2 and the row
 * index travels in the bundle under "delIndex", so the handler's looper processes it.
 */
package com.fentenix.openid.ui;

import android.os.Bundle;
import android.os.Message;
import android.view.View;

final class DeleteAccountListener implements View.OnClickListener {
	final int index;
	final AccountInfoAdapter adapter;

	DeleteAccountListener(AccountInfoAdapter adapter, int index) {
		this.adapter = adapter;
		this.index = index;
	}

	@Override
	public final void onClick(View view) {
		Message message = new Message();
		Bundle data = new Bundle();
		data.putInt("delIndex", this.index);
		message.setData(data);
		message.what = 2;
		this.adapter.handler.sendMessage(message);
	}
}
