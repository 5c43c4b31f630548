/*
 * A Dialog that drops the system title bar, requested in the constructor because Android needs it
 * before content is set.
 */
package com.fentenix.pay.mobile.iapppaysecservice.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

/**
 * The SDK's dialog frame: no system title, the content view brings its own.
 */
public class PayDialog extends Dialog {

	public PayDialog(Context context) {
		super(context);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
	}
}
