package com.fentenix.pay.mobile.iapppaysecservice.res2jar.drawable;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

/**
 * Backgrounds of the pages, input boxes and tags: plain shapes.
 */
public final class BackgroundDrawables2 {

	public static Drawable getPageBackground(Context context) {
		return new ColorDrawable(Color.parseColor("#f2f2f2"));
	}

	public static Drawable getInputBackground(Context context) {
		return BackgroundDrawables.shape(context, "#ffffff", "#b0b0b0");
	}

	public static Drawable getTagBackground(Context context) {
		return BackgroundDrawables.shape(context, "#e05020", null);
	}
}
