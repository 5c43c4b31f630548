/*
 * Builds a compact form of the bank-card row: a wrapper holds one fixed-height vertical card with
 * an icon-and-tag strip on top, a name and phone-number block in the middle and a large payment
 * label at the bottom. The name and phone-number views start with no text, and the discount tag
 * starts hidden. Each call returns a new tree rooted at the wrapper rather than the inner card.
 */
package com.fentenix.pay.mobile.iapppaysecservice.res2jar.layout;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fentenix.pay.mobile.iapppaysecservice.res2jar.ResourceHelper;
import com.fentenix.pay.mobile.iapppaysecservice.res2jar.drawable.BackgroundDrawables;
import com.fentenix.pay.mobile.iapppaysecservice.utils.DensityUtil;

public final class CompactBankCardItemLayout {
	public static View createCompactBankCardView(Activity activity) {
		LinearLayout wrapperLayout = new LinearLayout(activity);
		wrapperLayout.setLayoutParams(new ViewGroup.LayoutParams(-1, -2));
		
		LinearLayout mRootCILayout = new LinearLayout(activity);
		// The card is 63dp tall; the 28dp top strip leaves 35dp for the middle and bottom blocks.
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(-1, DensityUtil.dip2px(63f, activity));
		int margin = DensityUtil.dip2px(1F, activity);
		// A 1dp margin on every side, applied inside the wrapper, keeps the card's background off
		// the wrapper's edges.
		lp.setMargins(margin, margin, margin, margin);
		wrapperLayout.addView(mRootCILayout, lp);
		mRootCILayout.setOrientation(LinearLayout.VERTICAL);
		mRootCILayout.setBackgroundDrawable(BackgroundDrawables.getCompactItemBackground(activity));

		RelativeLayout rLayout = new RelativeLayout(activity);
		// A fixed 28dp strip; as a RelativeLayout it puts the icon at the left and the tag at the
		// right on one line.
		LinearLayout.LayoutParams rLayoutParams = new LinearLayout.LayoutParams(-1, DensityUtil.dip2px(28f, activity));
		rLayout.setLayoutParams(rLayoutParams);

		ImageView bankIcon = new ImageView(activity);
		bankIcon.setId(273);
		RelativeLayout.LayoutParams bankIconParams = new RelativeLayout.LayoutParams(-2, -2);
		bankIconParams.setMargins(DensityUtil.dip2px(2F, activity), 0, 0, 0);
		bankIconParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
		bankIcon.setLayoutParams(bankIconParams);
		// The same drawable name as the full-size row, but here the icon keeps its own size
		// instead of a fixed box.
		bankIcon.setImageDrawable(ResourceHelper.getInstance(activity).getDrawable("pay_type_15"));
		rLayout.addView(bankIcon);

		int gap = DensityUtil.dip2px(2F, activity);
		TextView discountTv = new TextView(activity);
		// Unlike the other children, the tag gets a name-based id from ResourceHelper rather than
		// a fixed number.
		discountTv.setId(ResourceHelper.getInstance(activity).getId("pay_btn_discount"));
		RelativeLayout.LayoutParams discountTvParams = new RelativeLayout.LayoutParams(-2, DensityUtil.dip2px(16f, activity));
		discountTvParams.setMargins(0, gap, gap, gap);
		// The tag sits at the strip's right edge with a 2dp right margin; 2dp above, 16dp of tag
		// and 2dp below come to 20dp, which fits in the 28dp strip.
		discountTvParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
		discountTv.setLayoutParams(discountTvParams);
		discountTv.setTextSize(12f);
		discountTv.setBackgroundDrawable(BackgroundDrawables.getTagBackground(activity));
		discountTv.setTextColor(Color.parseColor("#ffffff"));
		discountTv.setPadding(gap, 0, gap, 0);
		// GONE, so the tag takes no space until it is made visible.
		discountTv.setVisibility(View.GONE);
		rLayout.addView(discountTv);

		mRootCILayout.addView(rLayout);

		LinearLayout middleInnerLayout = new LinearLayout(activity);
		middleInnerLayout.setPadding(0, 0, 0, 0);
		middleInnerLayout.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		middleInnerLayout.setOrientation(LinearLayout.VERTICAL);
		// Numeric ids such as 2184 identify children for findViewById on the returned tree; 257
		// and 153 repeat the ids of the full-size row's bank-card block and payment label.
		middleInnerLayout.setId(2184);

		TextView nameTv = new TextView(activity);
		nameTv.setId(546);
		LinearLayout.LayoutParams nameTvParams = new LinearLayout.LayoutParams(-2, -2);
		nameTvParams.setMargins(DensityUtil.dip2px(10f, activity), 0, 0, 0);
		nameTv.setLayoutParams(nameTvParams);
		nameTv.setTextColor(Color.parseColor("#C09F1D"));
		// 10sp, against 13sp for the same kind of text in the full-size row.
		nameTv.setTextSize(10f);
		middleInnerLayout.addView(nameTv);

		LinearLayout bankLL = new LinearLayout(activity);
		// bankLL is added to the middle block with no children.
		bankLL.setId(257);
		bankLL.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		bankLL.setOrientation(LinearLayout.HORIZONTAL);
		middleInnerLayout.addView(bankLL);

		LinearLayout cidetailLayout = new LinearLayout(activity);
		LinearLayout.LayoutParams cidetailLayoutParams = new LinearLayout.LayoutParams(-2, -2);
		cidetailLayoutParams.setMargins(DensityUtil.dip2px(10f, activity), 0, 0, 0);
		cidetailLayout.setLayoutParams(cidetailLayoutParams);
		cidetailLayout.setOrientation(LinearLayout.HORIZONTAL);

		 TextView textView = new TextView(activity);
		 textView.setId(819);
		 textView.setLayoutParams(new LinearLayout.LayoutParams(-2, -2));
		 textView.setText("手机号码:");
		 textView.setTextColor(Color.parseColor("#C09F1D"));
		 // The label is 11sp while the number beside it is 10sp.
		 textView.setTextSize(11f);
		 cidetailLayout.addView(textView);
		 
		 TextView numberTextView = new TextView(activity);
		 numberTextView.setId(1638);
		 numberTextView.setLayoutParams(new LinearLayout.LayoutParams(-2, -2));
		 numberTextView.setTextColor(Color.parseColor("#C09F1D"));
		 numberTextView.setTextSize(10f);
		 cidetailLayout.addView(numberTextView);

		middleInnerLayout.addView(cidetailLayout);

		LinearLayout bottomLayout = new LinearLayout(activity);
		LinearLayout.LayoutParams bottomLayoutParams = new LinearLayout.LayoutParams(-1, -2);
		bottomLayout.setId(1911);
		bottomLayout.setLayoutParams(bottomLayoutParams);

		 TextView shortcutPayTv = new TextView(activity);
		 shortcutPayTv.setId(153);
		 LinearLayout.LayoutParams shortcutPayTvParams = new LinearLayout.LayoutParams(-2, -2);
		 // The same 5dp and 18dp margins and 18sp size as the payment label in the full-size row.
		 shortcutPayTvParams.setMargins(DensityUtil.dip2px(5f, activity), DensityUtil.dip2px(18f, activity), 0, 0);
		 shortcutPayTv.setLayoutParams(shortcutPayTvParams);
		 shortcutPayTv.setText("银行卡支付");
		 shortcutPayTv.setTextColor(Color.parseColor("#C09F1D"));
		 shortcutPayTv.setTextSize(18f);
		 bottomLayout.addView(shortcutPayTv);
			
		// The middle and bottom blocks are attached after the top strip, giving the vertical order
		// strip, details, label.
		mRootCILayout.addView(middleInnerLayout);
		mRootCILayout.addView(bottomLayout);
		// Returning the wrapper keeps the card's 1dp margin as part of the view the caller
		// receives.
		return wrapperLayout;
	}
}
