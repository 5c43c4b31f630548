package com.fentenix.openid.ui;

import android.os.Bundle;
import android.os.Message;
import android.view.View;

final class DeleteAccountListener implements View.OnClickListener {
	final int index;
	final AccountInfoAdapter adapter;

	DeleteAccountListener(AccountInfoAdapter adapter, int i) {
		this.adapter = adapter;
		this.index = i;
	}

	@Override
	public final void onClick(View paramView) {
		Message localMessage = new Message();
		Bundle localBundle = new Bundle();
		localBundle.putInt("delIndex", this.index);
		localMessage.setData(localBundle);
		localMessage.what = 2;
		this.adapter.handler.sendMessage(localMessage);
	}
}
