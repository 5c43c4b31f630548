/*
 * Works like the delete listener but for selection: each click logs the row index, then posts a
 * message with what 1 and the index under "selIndex" to the adapter's handler.
 */
package com.fentenix.openid.ui;

import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.View;

final class SelectAccountListener implements View.OnClickListener {
	final int index;
	final AccountInfoAdapter adapter;

	SelectAccountListener(AccountInfoAdapter adapter, int index) {
		this.adapter = adapter;
		this.index = index;
	}

	@Override
	public final void onClick(View view) {
		// This logs at error level on every click, with no debug switch around it.
		Log.e("----", index + "");
		Message message = new Message();
		Bundle data = new Bundle();
		data.putInt("selIndex", this.index);
		message.setData(data);
		message.what = 1;
		this.adapter.handler.sendMessage(message);
	}
}
