/*
 * Builds a horizontal title bar in code: a logo image followed by a fixed title text.
 */
package com.fentenix.openid.ui;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fentenix.pay.mobile.iapppaysecservice.res2jar.ResourceHelper;
import com.fentenix.pay.mobile.iapppaysecservice.utils.DensityUtil;

public class Apay_type_titlebar {
	/**
	 * The account pages' own title bar: the logo and the service name on a coloured bar.
	 */
	public static View getView(Activity activity) {
		LinearLayout bar = new LinearLayout(activity);
		bar.setOrientation(LinearLayout.HORIZONTAL);
		bar.setGravity(Gravity.CENTER_VERTICAL);
		bar.setBackgroundColor(Color.parseColor("#0c5798"));
		// 6dp turned into pixels for the screen, used all round the bar and as the gap to the left
		// of the title.
		int padding = DensityUtil.dip2px(6f, activity);
		bar.setPadding(padding, padding, padding, padding);

		ImageView logo = new ImageView(activity);
		// The logo drawable is looked up by name through ResourceHelper.
		logo.setImageDrawable(ResourceHelper.getInstance(activity).getDrawable("pay_logo"));
		bar.addView(logo);

		TextView title = new TextView(activity);
		title.setText("星云账号");
		// The size is in sp, the TextView default unit.
		title.setTextSize(18);
		title.setTextColor(Color.WHITE);
		title.setPadding(padding, 0, 0, 0);
		bar.addView(title);
		return bar;
	}
}
