package com.fentenix.openid;

import android.app.Activity;
import android.text.TextUtils;

import com.fentenix.mpay.ifmgr.IAccountCallback;
import com.fentenix.openid.http.event.ProgressActListener;
import com.fentenix.openid.http.protocol.resp.BaseResponse;

/**
 * Turns the account server's registration reply into the account result: no error code brings
 * the new account (its "username"), an error code brings the server's message.
 */
public class PhoneRegisterLoadingCallback extends ProgressActListener {
	final IAccountCallback callback;

	public PhoneRegisterLoadingCallback(RegisterForphoneDialog dialog, Activity activity, String text, IAccountCallback callback) {
		super(activity, text);
		this.callback = callback;
	}

	@Override
	public void onPostExeute(BaseResponse br) {
		super.onPostExeute(br);
		if (TextUtils.isEmpty(br.getError_code())) {
			callback.onAccountResult(0, null, new AccountBean(br.getmJsonObject().optString("username")));
		} else {
			callback.onAccountResult(Integer.parseInt(br.getError_code()), br.getError_msg(), null);
		}
	}
}
