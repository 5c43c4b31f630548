/*
 * Converts dp to pixels, adding 0.5 before truncating: 3dp at density 1.5 gives 4.5 + 0.5, so 5.
 */
package com.fentenix.pay.mobile.iapppaysecservice.utils;

import android.content.Context;

public final class DensityUtil {
	/**
	 * dp to pixels for the screen of the context, rounded.
	 */
	public static int dip2px(float dp, Context context) {
		return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
	}
}
