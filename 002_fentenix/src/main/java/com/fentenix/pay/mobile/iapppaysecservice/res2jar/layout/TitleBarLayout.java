/*
 * Builds the styled title bar in code: a blue RelativeLayout whose only child is the logo
 * ImageView.
 */
package com.fentenix.pay.mobile.iapppaysecservice.res2jar.layout;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.fentenix.pay.mobile.iapppaysecservice.res2jar.ResourceHelper;
import com.fentenix.pay.mobile.iapppaysecservice.utils.DensityUtil;

public final class TitleBarLayout {
	/**
	 * The styled title bar that ActivityPage puts into a page's common_titlebar frame: a coloured
	 * bar with the logo (id "pay_logo") on its left; the page sets the logo image.
	 */
	public static View create(Context context) {
		RelativeLayout bar = new RelativeLayout(context);
		bar.setBackgroundColor(Color.parseColor("#0c5798"));
		ImageView logo = new ImageView(context);
		// getInstance also stores the context that ResourceHelper sizes drawables for; the id
		// comes from getId, so the page finds the logo by asking for the same name.
		logo.setId(ResourceHelper.getInstance(context).getId("pay_logo"));
		// A 36dp square, vertically centred at the left edge with a 6dp left margin.
		int size = DensityUtil.dip2px(36f, context);
		RelativeLayout.LayoutParams logoParams = new RelativeLayout.LayoutParams(size, size);
		logoParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
		logoParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
		logoParams.setMargins(DensityUtil.dip2px(6f, context), 0, 0, 0);
		bar.addView(logo, logoParams);
		return bar;
	}
}
