/*
 * Holds one payment's state, shared by PayPage, PayActions and PayFlowHandler: the picked channel,
 * the order and the handler. orderInfo and handler start null and must be set before the price,
 * the product name or onTradeEnd are used. Each ended trade is sent both as a stats event and as a
 * transaction record.
 */
package com.fentenix.pay.mobile.iapppaysecservice.activity;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.fentenix.mpay.tools.PayRequest;
import com.fentenix.pay.mobile.core.callback.PayListener;
import com.fentenix.pay.mobile.iapppaysecservice.activity.handler.PayFlowHandler;
import com.fentenix.pay.mobile.iapppaysecservice.activity.page.PageView;
import com.fentenix.pay.mobile.iapppaysecservice.res2jar.ResourceHelper;
import com.fentenix.pay.mobile.iapppaysecservice.utils.FlagUtil;
import com.fentenix.pay.mobile.iapppaysecservice.utils.PrefHelper;
import com.fentenix.pay.statistics.EventStats;
import com.fentenix.pay.statistics.PayRecord;
import com.fentenix.pay.statistics.TransInfoReporter;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * One payment: the caller's activity that its screens show over, the merchant's order, the picked
 * channel and the state that the channels keep between their steps. It records each trade.
 */
public class PayActivityBase implements PayListener {
	/** The caller's activity. */
	public Activity activity;
	/** The activity that the pay screen, the channels' screens and their dialogs show over. */
	public Activity hostActivity;
	public Context context;
	public PrefHelper prefHelper;
	/** An Alipay payment that stopped for lack of network; the next try records the retry. */
	public boolean payPending = false;
	public int currentPayType;
	/** The trade of a tokened UnionPay order, kept while the plug-in runs. */
	public String pendingTradeId;
	/** The merchant's order, from the signed parameters. */
	public PayRequest orderInfo;
	public PayFlowHandler handler;
	/**
	 * Fixed when the object is made, so every record of this payment carries the same begin time,
	 * as local time in the default zone.
	 */
	private final String begTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());

	public PayActivityBase(Activity activity) {
		this.activity = activity;
		// Both fields start as the caller's activity; hostActivity is public and can be set to
		// another activity later.
		this.hostActivity = activity;
		this.context = activity;
		this.prefHelper = new PrefHelper(activity);
	}

	public String formatPrice(int amount) {
		return FlagUtil.formatAmount(amount, "");
	}

	public String getProductName() {
		// The product name shown and sent is the waresid parameter.
		return orderInfo.getParam("waresid");
	}

	public void setTitle(View view, String title) {
		View titleView = view.findViewById(ResourceHelper.getId("title"));
		// A missing view, or one that is not a TextView, is left alone; instanceof is false for
		// null.
		if (titleView instanceof TextView) {
			((TextView) titleView).setText(title);
		}
	}

	public PageView createPageView(View view, String title, Page page) {
		return new PageView(view);
	}

	@Override
	public void onTradeEnd(int resultCode, String tradeId) {
		EventStats stats = EventStats.getInstance(activity);
		stats.setTransSeq(tradeId);
		stats.setWaresId(orderInfo.getParam("waresid"));
		// The detail is the channel and the result joined by a dash: UnionPay ending in PAY_FAIL
		// gives "12-1002".
		stats.addEventDetail(2001, currentPayType + "-" + resultCode);
		stats.sendEventsAsync();
		PayRecord record = new PayRecord();
		record.begTime = begTime;
		record.transId = tradeId;
		record.waresId = orderInfo.getParam("waresid");
		record.money = orderInfo.getPrice();
		record.payType = currentPayType;
		record.result = String.valueOf(resultCode);
		// The record is built afresh on each call, so a retried payment reports each trade
		// separately.
		TransInfoReporter.reportTransaction(this, record);
	}
}
