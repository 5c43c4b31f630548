/*
 * Builds the Alipay screens' dialogs and shows them at once, returning them so callers can close
 * them later.
 */
package com.fentenix.pay.mobile.iapppaysecservice.payplugin.alipay;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;

/**
 * The alert and progress dialogs of the Alipay screens.
 */
public final class DialogHelper {

	public static AlertDialog showAlert(Activity activity, String title, String message, int icon) {
		// The OK button has no listener, so it only closes the alert.
		return new AlertDialog.Builder(activity).setIcon(icon).setTitle(title).setMessage(message)
				.setPositiveButton(android.R.string.ok, null).show();
	}

	public static ProgressDialog showProgress(Activity activity, String message) {
		ProgressDialog dialog = new ProgressDialog(activity);
		// Not cancellable, so the caller must dismiss the returned dialog itself.
		dialog.setCancelable(false);
		dialog.setMessage(message);
		dialog.show();
		return dialog;
	}
}
