/*
 * Puts up a progress dialog as soon as the object is built and closes it when any response
 * arrives.
 */
package com.fentenix.pay.mobile.iapppaysecservice.callback;

import android.app.Activity;
import android.app.ProgressDialog;

import com.fentenix.pay.mobile.protocol.response.BaseResponse;

/**
 * Shows a progress message from the moment a request is sent until its answer comes.
 */
public class ProgressCallback {
	private final ProgressDialog progressDialog;

	public ProgressCallback(Activity activity, String message) {
		progressDialog = new ProgressDialog(activity);
		// Not cancellable, so the user cannot close it with the back key before onResponse runs.
		progressDialog.setCancelable(false);
		progressDialog.setMessage(message);
		progressDialog.show();
	}

	public void onResponse(BaseResponse response) {
		// The response is not read, so any result, an error code included, only closes the dialog.
		progressDialog.dismiss();
	}
}
