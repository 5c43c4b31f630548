/*
 * The button handler of the failed-send prompt that SendSMSHandler shows; it works only through
 * that handler's fields and methods.
 */
package com.fentenix.openid;

import android.view.View;

import com.fentenix.pay.mobile.iapppaysecservice.ui.DialogClickListener;

/**
 * Confirms the failed-send prompt: the send is over, so its progress goes, the stored status is
 * cleared for the next send and the receiver is unregistered.
 */
final class SmsFailDialogListener extends DialogClickListener {
	final SendSMSHandler owner;

	SmsFailDialogListener(SendSMSHandler owner) {
		this.owner = owner;
	}

	@Override
	public void onDlgClick(View view) {
		// The progress dialog may be null, hence the check.
		if (owner.progressDialog != null) {
			owner.progressDialog.dismiss();
		}
		owner.resetSendStatus();
		owner.unregisterSmsReceiver();
	}
}
