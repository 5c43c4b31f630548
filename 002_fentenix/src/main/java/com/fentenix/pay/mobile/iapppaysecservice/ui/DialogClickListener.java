/*
 * An abstract callback for a dialog button; it receives the button view that was clicked.
 */
package com.fentenix.pay.mobile.iapppaysecservice.ui;

import android.view.View;

/**
 * A dialog button's action; the dialog is already closed when it runs.
 */
public abstract class DialogClickListener {

	public abstract void onDlgClick(View view);
}
