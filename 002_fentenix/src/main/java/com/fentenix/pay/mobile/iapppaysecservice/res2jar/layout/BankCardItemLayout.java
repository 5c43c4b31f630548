/*
 * Builds the view tree for one bank-card row in code and returns its root, so no layout resource
 * is needed. A horizontal root holds a fixed-size card icon, a vertical text column and a separate
 * block with a large payment label. The text column stacks three rows: a title with two coloured
 * tags, a masked card number with an arrow at its right edge that starts hidden, and a
 * phone-number line. Nothing is kept in fields, so each call returns a fresh, independent tree.
 */
package com.fentenix.pay.mobile.iapppaysecservice.res2jar.layout;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fentenix.pay.mobile.iapppaysecservice.res2jar.ResourceHelper;
import com.fentenix.pay.mobile.iapppaysecservice.res2jar.drawable.BackgroundDrawables;
import com.fentenix.pay.mobile.iapppaysecservice.utils.DensityUtil;

public final class BankCardItemLayout
{
	public static View createBankCardView(Activity activity)
	{
		LinearLayout cardItemRootView = new LinearLayout(activity);
		// -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the row fills its parent's width and is
		// as tall as its content; the params are RelativeLayout's, the type a RelativeLayout
		// parent expects.
		RelativeLayout.LayoutParams cardItemRootViewParams = new RelativeLayout.LayoutParams(-1, -2);
		// The 2dp gap is reused later for the tags' margins and padding.
		int sideMargin = DensityUtil.dip2px(5f, activity);
		int gap = DensityUtil.dip2px(2f, activity);
		// 5dp on the left and right and 2dp above and below, so two stacked rows end up 4dp apart
		// (2dp from each).
		cardItemRootViewParams.setMargins(sideMargin, gap, sideMargin, gap);
		
		cardItemRootView.setLayoutParams(cardItemRootViewParams);
		// The icon, the text column and the bank-name block sit side by side.
		cardItemRootView.setOrientation(LinearLayout.HORIZONTAL);
		cardItemRootView.setBackgroundDrawable(BackgroundDrawables.getItemBackground(activity));
		
		ImageView imgView = new ImageView(activity);
		// Fixed ids such as 17 let children be found with findViewById on the returned root; every
		// id in this tree is different, which keeps each lookup pointing at one view.
		imgView.setId(17);
		// The icon box is a fixed 70 by 57 dp whatever the drawable's own size, with an 8dp gap
		// from the row's left edge.
		LinearLayout.LayoutParams imgViewParams = new LinearLayout.LayoutParams(DensityUtil.dip2px(70f, activity), DensityUtil.dip2px(57f, activity));
		imgViewParams.setMargins(DensityUtil.dip2px(8f, activity), 0, 0, 0);
		imgView.setLayoutParams(imgViewParams);
		// The drawable is fetched by name through ResourceHelper.
		imgView.setImageDrawable(ResourceHelper.getInstance(activity).getDrawable("pay_type_15"));
		
		cardItemRootView.addView(imgView);
		
		LinearLayout introduceLayout = new LinearLayout(activity);
		introduceLayout.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
		introduceLayout.setOrientation(LinearLayout.VERTICAL);
		introduceLayout.setId(136);
		
		LinearLayout introduceTopLayout = new LinearLayout(activity);
		introduceTopLayout.setLayoutParams(new LinearLayout.LayoutParams(-2, -2));
		introduceTopLayout.setOrientation(LinearLayout.HORIZONTAL);
		introduceTopLayout.setId(259);
		
		TextView titleView = new TextView(activity);
		titleView.setId(34);
		LinearLayout.LayoutParams titleViewParams = new LinearLayout.LayoutParams(-2, -2);
		titleViewParams.setMargins(DensityUtil.dip2px(10f, activity), DensityUtil.dip2px(1f, activity), 0, 0);
		titleView.setLayoutParams(titleViewParams);
		
		titleView.setText("招商银行:");
		titleView.setTextColor(Color.parseColor("#C09F1D"));
		// setTextSize(float) takes scaled pixels, so 13 here is 13sp and follows the user's
		// font-size setting.
		titleView.setTextSize(13f);
		introduceTopLayout.addView(titleView);
		
		TextView discountTv = new TextView(activity);
		discountTv.setId(260);
		LinearLayout.LayoutParams discountTvParams = new LinearLayout.LayoutParams(-2, DensityUtil.dip2px(16f, activity));
		// The 220dp left margin pushes the discount tag far to the right of the title within the
		// top row; the shared 2dp gap sets its top, right and bottom spacing.
		discountTvParams.setMargins(DensityUtil.dip2px(220f, activity), gap, gap, gap);
		discountTv.setLayoutParams(discountTvParams);
		discountTv.setTextSize(12f);
		discountTv.setBackgroundDrawable(BackgroundDrawables.getTagBackground(activity));
		discountTv.setTextColor(Color.parseColor("#ffffff"));
		discountTv.setPadding(gap, 0, gap, 0);
		// GONE, so the tag takes no space until shown. The tag below is INVISIBLE and keeps its
		// width reserved.
		discountTv.setVisibility(View.GONE);
		introduceTopLayout.addView(discountTv);
		
		TextView tvZixun = new TextView(activity);
		tvZixun.setId(258);
		LinearLayout.LayoutParams tvZixunParams = new LinearLayout.LayoutParams(-2, DensityUtil.dip2px(16f, activity));
		// Unlike the discount tag, this tag has no top margin, only 2dp on the left, right and
		// bottom.
		tvZixunParams.setMargins(gap, 0, gap, gap);
		tvZixun.setLayoutParams(tvZixunParams);
		tvZixun.setTextSize(12f);
		tvZixun.setBackgroundDrawable(BackgroundDrawables.getTagBackground(activity));
		tvZixun.setTextColor(Color.parseColor("#ffffff"));
		tvZixun.setPadding(gap, 0, gap, 0);
		tvZixun.setVisibility(View.INVISIBLE);
		introduceTopLayout.addView(tvZixun);
		introduceLayout.addView(introduceTopLayout);
		
		LinearLayout bankCardLayout = new LinearLayout(activity);
		bankCardLayout.setId(257);
		bankCardLayout.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
		bankCardLayout.setOrientation(LinearLayout.VERTICAL);
		
		// A RelativeLayout lets the card number align to the left and the arrow to the right on
		// the same line.
		RelativeLayout bankNumberlayout = new RelativeLayout(activity);
		bankCardLayout.addView(bankNumberlayout, new LinearLayout.LayoutParams(-1, -2));
		
		TextView bankNumberTv = new TextView(activity);
		bankNumberTv.setId(68);
		RelativeLayout.LayoutParams bankNumberTvParams = new RelativeLayout.LayoutParams(-2, -2);
		bankNumberTvParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
		bankNumberTvParams.setMargins(DensityUtil.dip2px(10f, activity), 0, 0, 0);
		bankNumberTv.setLayoutParams(bankNumberTvParams);
		bankNumberTv.setText("**** **** **** 8888");
		bankNumberTv.setTextColor(Color.parseColor("#C09F1D"));
		bankNumberTv.setTextSize(13f);
		bankNumberlayout.addView(bankNumberTv);
		
		ImageView rightImgView = new ImageView(activity);
		rightImgView.setId(256);
		// The arrow is a 12 by 12 dp square; FIT_START scales the drawable to fit inside it,
		// anchored at the top-left corner.
		int width = DensityUtil.dip2px(12F, activity);
		DensityUtil.dip2px(33F, activity);
		RelativeLayout.LayoutParams rightImgParams = new RelativeLayout.LayoutParams(width, width);
		// ALIGN_PARENT_RIGHT pins the arrow to the far end of the number row.
		rightImgParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
		// The 16dp right margin keeps the arrow away from the row's right edge, and the 6dp left
		// margin separates it from the number.
		rightImgParams.setMargins(DensityUtil.dip2px(6f, activity), 0, DensityUtil.dip2px(16f, activity), 0);
		rightImgView.setScaleType(ImageView.ScaleType.FIT_START);
		rightImgView.setImageDrawable(ResourceHelper.getInstance(activity).getDrawable("pay_right_arrow"));
		rightImgView.setLayoutParams(rightImgParams);
		// It starts GONE, so at first the number row shows only the card number.
		rightImgView.setVisibility(View.GONE);
		bankNumberlayout.addView(rightImgView);
		introduceLayout.addView(bankCardLayout);
		
		LinearLayout phoneLayout = new LinearLayout(activity);
		LinearLayout.LayoutParams phoneLayoutParams  = new LinearLayout.LayoutParams(-2, -2);
		// The 10dp left indent matches the margins of the title and the card number, so all three
		// rows of the column line up.
		phoneLayoutParams.setMargins(DensityUtil.dip2px(10f, activity), 0, 0, 0);
		phoneLayout.setLayoutParams(phoneLayoutParams);
		phoneLayout.setOrientation(LinearLayout.HORIZONTAL);
		
		TextView phoneNumberTv = new TextView(activity);
		phoneNumberTv.setId(51);
		phoneNumberTv.setLayoutParams(new LinearLayout.LayoutParams(-2, -2));
		phoneNumberTv.setText("手机号码:");
		
		phoneNumberTv.setTextColor(Color.parseColor("#C09F1D"));
		phoneNumberTv.setTextSize(13f);
		phoneLayout.addView(phoneNumberTv);
		
		TextView number = new TextView(activity);
		number.setId(102);
		number.setLayoutParams(new LinearLayout.LayoutParams(-2, -2));
		number.setText("13800000000");
		number.setTextColor(Color.parseColor("#C09F1D"));
		number.setTextSize(13f);
		phoneLayout.addView(number);
		
		introduceLayout.addView(phoneLayout);
		
		LinearLayout bankNameLayout = new LinearLayout(activity);
		bankNameLayout.setId(119);
		bankNameLayout.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
		
		TextView bankNameTv = new TextView(activity);
		bankNameTv.setId(153);
		LinearLayout.LayoutParams bankNameTvParams = new LinearLayout.LayoutParams(-2, -2);
		// The 18dp top margin and 18sp text set this label apart from the 13sp column text, 5dp in
		// from its block's left edge.
		bankNameTvParams.setMargins(DensityUtil.dip2px(5f, activity), DensityUtil.dip2px(18f, activity), 0, 0);
		bankNameTv.setLayoutParams(bankNameTvParams);
		bankNameTv.setText("银行卡支付");
		bankNameTv.setTextColor(Color.parseColor("#C09F1D"));
		bankNameTv.setTextSize(18f);
		bankNameLayout.addView(bankNameTv);
		
		// The column and the label block are attached last, so the root's children run icon,
		// column, label from left to right.
		cardItemRootView.addView(introduceLayout);
		cardItemRootView.addView(bankNameLayout);
		return cardItemRootView;
	}
}
