/*
 * Builds a PayDialog in code that holds a message and one or two buttons, configured through
 * setters chained before create or show. create must run before any click, because onClick
 * dismisses the dialog it built, and each create replaces the kept dialog and confirm button.
 */
package com.fentenix.pay.mobile.iapppaysecservice.ui;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fentenix.openid.constanst.String_List;
import com.fentenix.pay.mobile.iapppaysecservice.utils.DensityUtil;

/**
 * A message with a confirm and a cancel button. Either button closes the dialog and then runs its
 * listener, if one is set.
 */
public class MessageDialog implements View.OnClickListener {
	protected final Context context;
	protected String message;
	/**
	 * True by default; hideCancelButton only takes effect if called before create.
	 */
	protected boolean showCancel = true;
	protected DialogClickListener confirmListener;
	protected DialogClickListener cancelListener;
	private PayDialog dialog;
	private Button confirmBtn;

	public MessageDialog(Context context) {
		this.context = context;
	}

	public MessageDialog setMessage(String message) {
		this.message = message;
		return this;
	}

	public MessageDialog hideCancelButton() {
		showCancel = false;
		return this;
	}

	public MessageDialog setConfirmListener(DialogClickListener listener) {
		confirmListener = listener;
		return this;
	}

	/**
	 * Builds the dialog without showing it.
	 */
	public PayDialog create() {
		dialog = new PayDialog(context);
		int padding = DensityUtil.dip2px(12f, context);
		LinearLayout root = new LinearLayout(context);
		root.setOrientation(LinearLayout.VERTICAL);
		root.setPadding(padding, padding, padding, padding);
		TextView messageTv = new TextView(context);
		messageTv.setTextSize(16);
		// The message is read at create time, so calling setMessage after create does not change
		// the shown text.
		messageTv.setText(message);
		root.addView(messageTv);
		LinearLayout buttons = new LinearLayout(context);
		root.addView(buttons);
		confirmBtn = new Button(context);
		confirmBtn.setText(String_List.sure);
		confirmBtn.setOnClickListener(this);
		// Width 0 with weight 1 makes the buttons share the row equally; the -2 height is
		// WRAP_CONTENT.
		buttons.addView(confirmBtn, new LinearLayout.LayoutParams(0, -2, 1));
		if (showCancel) {
			Button cancelBtn = new Button(context);
			cancelBtn.setText(String_List.cancel_text);
			cancelBtn.setOnClickListener(this);
			buttons.addView(cancelBtn, new LinearLayout.LayoutParams(0, -2, 1));
		}
		dialog.setContentView(root);
		return dialog;
	}

	public void show() {
		create().show();
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		// Any clicked view other than the confirm button counts as cancel, and a missing listener
		// just leaves the dialog closed.
		DialogClickListener listener = v == confirmBtn ? confirmListener : cancelListener;
		if (listener != null) {
			listener.onDlgClick(v);
		}
	}
}
