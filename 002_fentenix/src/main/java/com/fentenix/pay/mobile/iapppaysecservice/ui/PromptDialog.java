/*
 * Adds chainable setters over MessageDialog: each writes an inherited field and returns this, so a
 * notice is configured in one expression.
 */
package com.fentenix.pay.mobile.iapppaysecservice.ui;

import android.content.Context;

/**
 * A notice; MessageDialog under the names its callers use.
 */
public class PromptDialog extends MessageDialog {

	public PromptDialog(Context context) {
		super(context);
	}

	@Override
	public PromptDialog setMessage(String message) {
		super.setMessage(message);
		return this;
	}

	public PromptDialog setSingleButton() {
		showCancel = false;
		return this;
	}

	public PromptDialog setOnConfirmListener(DialogClickListener listener) {
		confirmListener = listener;
		return this;
	}
}
