/*
 * Base listener that shows a non-cancelable progress dialog with the given text as soon as it is
 * built, and hides it when results arrive or when dismissPD is called. With a null activity no
 * dialog is made, so both dismiss paths do nothing. Subclasses supply the remaining iActListener
 * methods.
 */
package com.fentenix.openid.http.event;

import android.app.Activity;
import android.app.ProgressDialog;

import com.fentenix.openid.http.protocol.resp.BaseResponse;

public abstract class ProgressActListener implements iActListener {
	private Activity activity;
	private ProgressDialog progressDialog;
	
	public String wrongText;

	public ProgressActListener(final Activity activity, String text) {

		if (activity != null) {
			this.activity = activity;
			progressDialog = new ProgressDialog(this.activity);
			progressDialog.setCancelable(false);
			progressDialog.setMessage(text);
			progressDialog.show();
		}
	}
	
	@Override
	public void onPreExecute() {

	}

	/**
	 * Subclasses overriding this must call super, or the dialog stays on screen.
	 */
	@Override
	public void onPostExecute(BaseResponse br) {
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
	}
	
	@Override
	public void dismissPD() {
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
	}
}
