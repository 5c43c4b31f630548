/*
 * Renames MessageDialog's confirm and cancel listeners to positive and negative, and narrows
 * setMessage's return type so chained calls keep the ConfirmDialog type.
 */
package com.fentenix.pay.mobile.iapppaysecservice.ui;

import android.content.Context;

/**
 * A question with yes and no; MessageDialog under the names its callers use.
 */
public class ConfirmDialog extends MessageDialog {

	public ConfirmDialog(Context context) {
		super(context);
	}

	@Override
	public ConfirmDialog setMessage(String message) {
		super.setMessage(message);
		return this;
	}

	public ConfirmDialog setPositiveListener(DialogClickListener listener) {
		confirmListener = listener;
		return this;
	}

	public ConfirmDialog setNegativeListener(DialogClickListener listener) {
		cancelListener = listener;
		return this;
	}
}
