package com.fentenix.openid.ui;

import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.View;

final class SelectAccountListener implements View.OnClickListener {
	final int index;
	final AccountInfoAdapter adapter;

	SelectAccountListener(AccountInfoAdapter adapter, int i) {
		this.adapter = adapter;
		this.index = i;
	}

	@Override
	public final void onClick(View paramView) {
		Log.e("----", index + "");
		Message localMessage = new Message();
		Bundle localBundle = new Bundle();
		localBundle.putInt("selIndex", this.index);
		localMessage.setData(localBundle);
		localMessage.what = 1;
		this.adapter.handler.sendMessage(localMessage);
	}
}
