/*
 * A Handler bound to the main looper, so checkFirstSmsStatus runs on the main thread whichever
 * thread made it or sends to it.
 */
package com.fentenix.openid;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * SendSMSHandler's poll: each message checks the stored send status again.
 */
final class SmsStatusHandler extends Handler {
	final SendSMSHandler owner;

	SmsStatusHandler(SendSMSHandler owner) {
		super(Looper.getMainLooper());
		this.owner = owner;
	}

	@Override
	public void handleMessage(Message msg) {
		owner.checkFirstSmsStatus();
	}
}
