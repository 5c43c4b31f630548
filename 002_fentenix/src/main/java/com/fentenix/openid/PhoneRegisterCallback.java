/*
 * Receives the registration result. Code 0 reads the account's username, so it must come with a
 * non-null account; -2 from OpenIdSTask, or any code from the server, keeps the dialog open and
 * shows resultInfo.
 */
package com.fentenix.openid;

import android.widget.Toast;

import com.fentenix.mpay.ifmgr.IAccountCallback;

/**
 * The registration dialog's own result handling: a new account closes the dialog, an error is
 * shown as its message.
 */
public class PhoneRegisterCallback implements IAccountCallback {
	final RegisterForphoneDialog dialog;

	public PhoneRegisterCallback(RegisterForphoneDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onAccountResult(int resultCode, String resultInfo, AccountBean account) {
		if (resultCode == 0) {
			Toast.makeText(dialog.activity, "注册成功：" + account.getUsername(), Toast.LENGTH_SHORT).show();
			dialog.dismiss();
		} else {
			dialog.setMessage(resultInfo);
		}
	}
}
