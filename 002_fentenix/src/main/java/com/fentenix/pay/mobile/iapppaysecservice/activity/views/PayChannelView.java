/*
 * An option view whose background follows its selected state, set through the overridden
 * setSelected.
 */
package com.fentenix.pay.mobile.iapppaysecservice.activity.views;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import com.fentenix.pay.mobile.iapppaysecservice.utils.DensityUtil;

/**
 * One pay option of the pay screen; the picked one is green, the others grey.
 */
public class PayChannelView extends TextView {
	public PayChannelView(Context context, String name) {
		super(context);
		int padding = DensityUtil.dip2px(10f, context);
		setPadding(padding, padding, padding, padding);
		setText(name);
		// Gives the grey background from the start.
		setSelected(false);
	}

	@Override
	public void setSelected(boolean selected) {
		// TextView keeps the state, so isSelected and the drawable states stay in step.
		super.setSelected(selected);
		setBackgroundColor(selected ? Color.parseColor("#339933") : Color.LTGRAY);
	}
}
