/*
 * Sits at the end of FormTask. Its onPostExecute gets the filled reply on the main thread, lets
 * the progress base class finish, and reports to the wrapped IAccountCallback.
 */
package com.fentenix.openid;

import android.app.Activity;

import com.fentenix.mpay.ifmgr.IAccountCallback;
import com.fentenix.openid.http.ReturnUtils;
import com.fentenix.openid.http.event.ProgressActListener;
import com.fentenix.openid.http.protocol.resp.BaseResponse;

/**
 * Turns the account server's registration reply into the account result: a reply with a uid
 * brings the new account (its "username"), any other brings the server's error.
 */
public class PhoneRegisterLoadingCallback extends ProgressActListener {
	final IAccountCallback callback;

	public PhoneRegisterLoadingCallback(RegisterForphoneDialog dialog, Activity activity, String text, IAccountCallback callback) {
		super(activity, text);
		this.callback = callback;
	}

	@Override
	public void onPostExecute(BaseResponse br) {
		super.onPostExecute(br);
		if (ReturnUtils.isReturnSuccess(br)) {
			// optString yields an empty name when the reply lacks the field.
			callback.onAccountResult(0, null, new AccountBean(br.getJsonObject().optString("username")));
		} else {
			// The string code becomes the int code, so FormTask's "-99" arrives as -99.
			callback.onAccountResult(Integer.parseInt(br.getError_code()), br.getError_msg(), null);
		}
	}
}
