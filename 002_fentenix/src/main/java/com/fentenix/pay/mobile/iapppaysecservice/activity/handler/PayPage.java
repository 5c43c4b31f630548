/*
 * Builds the cashier screen in code, then wires its buttons once the content is ready. Views are
 * found by names passed to ResourceHelper.getId, so layout and find must use the same names. The
 * picked channel lives in PayActivityBase.currentPayType, and showFailure swaps the button set
 * between the normal state and the failed state.
 */
package com.fentenix.pay.mobile.iapppaysecservice.activity.handler;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fentenix.pay.mobile.core.model.PayItem;
import com.fentenix.pay.mobile.iapppaysecservice.activity.PayActivityBase;
import com.fentenix.pay.mobile.iapppaysecservice.activity.host.PageHost;
import com.fentenix.pay.mobile.iapppaysecservice.activity.views.PayChannelView;
import com.fentenix.pay.mobile.iapppaysecservice.res2jar.ResourceHelper;

/**
 * The pay screen: the goods and price, a pay option per channel, and the submit, cancel and close
 * buttons. After a failed payment it shows the reason with confirm and retry.
 */
public class PayPage extends ActivityPage {
	/**
	 * The options appear on screen in this order; their view names come from the channel, as
	 * pay_channel_12 for UnionPay.
	 */
	static final PayItem[] CHANNELS = { new PayItem(PayItem.OPTION, PayItem.ALIPAY, "支付宝"),
			new PayItem(PayItem.OPTION, PayItem.UNIONPAY, "银联"),
			new PayItem(PayItem.OPTION, PayItem.MM, "话费支付") };

	public PayPage(PageHost host) {
		// layout is static because it runs before super returns. Registering in host.page lets
		// PayActions and PayFlowHandler reach this page.
		super(host, "收银台", layout(host.activity));
		host.page = this;
	}

	private static View layout(PayActivityBase base) {
		Context context = base.context;
		LinearLayout root = new LinearLayout(context);
		root.setOrientation(LinearLayout.VERTICAL);
		FrameLayout titleBar = new FrameLayout(context);
		titleBar.setId(ResourceHelper.getId("common_titlebar"));
		// -1 and -2 are MATCH_PARENT and WRAP_CONTENT.
		root.addView(titleBar, new LinearLayout.LayoutParams(-1, -2));
		root.addView(text(context, "title", null));
		// The product name, two spaces, then the formatted price; orderInfo must already be set.
		root.addView(text(context, "pay_goods", base.getProductName() + "  " + base.formatPrice(base.orderInfo.getPrice())));
		for (PayItem item : CHANNELS) {
			PayChannelView option = new PayChannelView(context, item.name);
			option.setId(ResourceHelper.getId("pay_channel_" + item.channel));
			root.addView(option);
		}
		root.addView(text(context, "pay_message", null));
		LinearLayout buttons = new LinearLayout(context);
		root.addView(buttons);
		for (String[] button : new String[][] { { "pay_submit", "确认支付" }, { "pay_confirm", "确定" },
				{ "pay_retry", "重试" }, { "pay_cancel", "取消" }, { "pay_close", "关闭" } }) {
			Button b = new Button(context);
			b.setId(ResourceHelper.getId(button[0]));
			b.setText(button[1]);
			// All five buttons take equal shares, and GONE ones take none, so three share the row
			// normally and four after a failure.
			buttons.addView(b, new LinearLayout.LayoutParams(0, -2, 1));
		}
		return root;
	}

	private static TextView text(Context context, String id, String value) {
		TextView view = new TextView(context);
		view.setId(ResourceHelper.getId(id));
		view.setText(value);
		return view;
	}

	@Override
	protected void onContentReady(View view) {
		for (PayItem item : CHANNELS) {
			find("pay_channel_" + item.channel).setOnClickListener(new PayOptionClickListener(this, item));
		}
		find("pay_submit").setOnClickListener(new SubmitClickListener(this, new PayItem(PayItem.SUBMIT, 0, null)));
		find("pay_confirm").setOnClickListener(new ConfirmClickListener(this, new PayItem(PayItem.CONFIRM, 0, null)));
		find("pay_retry").setOnClickListener(new RetryClickListener(this, new PayItem(PayItem.RETRY, 0, null)));
		find("pay_cancel").setOnClickListener(new CancelClickListener(this, new PayItem(PayItem.CANCEL, 0, null)));
		find("pay_close").setOnClickListener(new CloseClickListener(this, new PayItem(PayItem.CLOSE, 0, null)));
		// The page starts in the normal state with Alipay picked, so currentPayType is 2 before
		// any tap.
		showFailure(null);
		select(PayItem.ALIPAY);
	}

	public View find(String id) {
		// Searches only this page's view, by the resource id of the name.
		return pageView.view.findViewById(ResourceHelper.getId(id));
	}

	/** Marks the picked channel. */
	public void select(int channel) {
		// The channel is stored first, so a channel missing from CHANNELS is still stored but
		// leaves no option marked, and pay then falls to Alipay.
		host.activity.currentPayType = channel;
		for (PayItem item : CHANNELS) {
			find("pay_channel_" + item.channel).setSelected(item.channel == channel);
		}
	}

	/** Shows why a payment failed, with confirm and retry in place of submit; null hides it. */
	public void showFailure(String reason) {
		boolean failed = reason != null;
		((TextView) find("pay_message")).setText(reason);
		find("pay_message").setVisibility(failed ? View.VISIBLE : View.GONE);
		find("pay_confirm").setVisibility(failed ? View.VISIBLE : View.GONE);
		find("pay_retry").setVisibility(failed ? View.VISIBLE : View.GONE);
		find("pay_submit").setVisibility(failed ? View.GONE : View.VISIBLE);
	}
}
