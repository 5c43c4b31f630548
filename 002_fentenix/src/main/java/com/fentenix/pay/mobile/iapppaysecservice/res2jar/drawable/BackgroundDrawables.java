/*
 * Builds view backgrounds in code: pressable ones put two rounded shapes in a StateListDrawable,
 * and plain ones are a single shape or colour. Every call builds new drawables, so no two views
 * share one.
 */
package com.fentenix.pay.mobile.iapppaysecservice.res2jar.drawable;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;

import com.fentenix.pay.mobile.iapppaysecservice.utils.DensityUtil;

/**
 * Backgrounds of the clickable views: plain rounded shapes, darker while pressed.
 * Backgrounds of the pages, input boxes and tags: plain shapes.
 */
public final class BackgroundDrawables {

	public static Drawable getButtonBackground(Context context) {
		return pressable(context, "#ffe8c0", "#f0c070");
	}

	public static Drawable getItemBackground(Context context) {
		return pressable(context, "#ffffff", "#dcecfa");
	}

	public static Drawable getCompactItemBackground(Context context) {
		return pressable(context, "#f8f8f8", "#dcecfa");
	}

	public static Drawable getPageBackground(Context context) {
		return new ColorDrawable(Color.parseColor("#f2f2f2"));
	}

	public static Drawable getInputBackground(Context context) {
		return shape(context, "#ffffff", "#b0b0b0");
	}

	public static Drawable getTagBackground(Context context) {
		// Tags get no border.
		return shape(context, "#e05020", null);
	}

	static Drawable pressable(Context context, String normal, String pressed) {
		StateListDrawable states = new StateListDrawable();
		// The pressed state must be added before the empty state set, because a StateListDrawable
		// uses the first entry that matches and the empty set matches every state.
		states.addState(new int[] { android.R.attr.state_pressed }, shape(context, pressed, "#b0b0b0"));
		// Both states keep the same grey border; only the fill changes.
		states.addState(new int[0], shape(context, normal, "#b0b0b0"));
		return states;
	}

	/**
	 * A rectangle with 4dp corners and a 1dp border; a null border leaves it out.
	 */
	static GradientDrawable shape(Context context, String color, String border) {
		GradientDrawable shape = new GradientDrawable();
		// Color.parseColor throws IllegalArgumentException on a malformed colour string.
		shape.setColor(Color.parseColor(color));
		// The corner radius and stroke width are dp values converted to pixels for the given
		// context.
		shape.setCornerRadius(DensityUtil.dip2px(4f, context));
		if (border != null) {
			shape.setStroke(DensityUtil.dip2px(1f, context), Color.parseColor(border));
		}
		return shape;
	}
}
