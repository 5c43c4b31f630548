/*
 * Builds the card-type page's centred white-on-blue title text in code.
 */
package com.fentenix.pay.mobile.iapppaysecservice.res2jar.layout;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.fentenix.pay.mobile.iapppaysecservice.utils.DensityUtil;

public final class CardTypeTitleLayout {
	/**
	 * The card-type page's own plain title; ActivityPage swaps it for TitleBarLayout unless
	 * ScreenConfig.plainMode is on.
	 */
	public static View createTitleView(Activity activity) {
		TextView title = new TextView(activity);
		title.setText("选择银行卡类型");
		// setTextSize without a unit takes scaled pixels, so the 18 follows the user's font size
		// setting.
		title.setTextSize(18);
		title.setTextColor(Color.WHITE);
		title.setGravity(Gravity.CENTER);
		title.setBackgroundColor(Color.parseColor("#0c5798"));
		// Padding is 10dp on every side, converted to pixels for the activity's density.
		int padding = DensityUtil.dip2px(10f, activity);
		title.setPadding(padding, padding, padding, padding);
		return title;
	}
}
