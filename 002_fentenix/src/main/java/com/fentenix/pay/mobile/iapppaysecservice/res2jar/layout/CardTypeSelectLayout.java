/*
 * Builds a full-screen card-type selection page in code: a title bar on top and, below it, a
 * content area split into a 120dp left index column, a 1dp vertical divider and a right panel. The
 * title content comes from CardTypeTitleLayout.createTitleView. The left column stacks a header, a
 * thin line and a scrolling list container. The right panel is created empty. Most ids come from
 * ResourceHelper.getId by name, and the RelativeLayout rules refer to those same names, so a name
 * changed in one place must be changed in the other.
 */
package com.fentenix.pay.mobile.iapppaysecservice.res2jar.layout;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.fentenix.pay.mobile.iapppaysecservice.res2jar.Id_List;
import com.fentenix.pay.mobile.iapppaysecservice.res2jar.ResourceHelper;
import com.fentenix.pay.mobile.iapppaysecservice.res2jar.drawable.BackgroundDrawables;
import com.fentenix.pay.mobile.iapppaysecservice.utils.DensityUtil;

public final class CardTypeSelectLayout {
	public static View createCardTypeView(Activity activity) {
		LinearLayout mRootLayout = new LinearLayout(activity);
		mRootLayout.setBackgroundDrawable(BackgroundDrawables.getPageBackground(activity));
		mRootLayout.setOrientation(LinearLayout.VERTICAL);
		mRootLayout.setLayoutParams(new LinearLayout.LayoutParams(-1, -1));

		FrameLayout frameView = new FrameLayout(activity);
		// The outer frame takes its id from the Id_List constant, while the nested title bar gets
		// a name-based id, so the two can be looked up separately.
		frameView.setId(Id_List.common_titlebar);
		frameView.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		
		mRootLayout.addView(frameView);
		
		FrameLayout titleBarlayout = new FrameLayout(activity);
		titleBarlayout.setId(ResourceHelper.getInstance(activity).getId("titlebar"));
		titleBarlayout.setLayoutParams(new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
		
		titleBarlayout.addView(CardTypeTitleLayout.createTitleView(activity));
		frameView.addView(titleBarlayout);
		
		LinearLayout bottomLayout = new LinearLayout(activity);
		bottomLayout.setOrientation(LinearLayout.HORIZONTAL);
		bottomLayout.setId(ResourceHelper.getInstance(activity).getId("contentbar"));
		// MATCH_PARENT height makes the content area fill the rest of the page below the
		// wrap-content title bar.
		mRootLayout.addView(bottomLayout, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));

		// 左侧控件
		RelativeLayout leftLayout = new RelativeLayout(activity);
		leftLayout.setId(ResourceHelper.getInstance(activity).getId("indexbar"));
		int widthDW = DensityUtil.dip2px(120F, activity);
		LinearLayout.LayoutParams leftLayoutParams = new LinearLayout.LayoutParams(widthDW, -1);
		// These margins are raw pixels, not dp, so the 4px gap stays the same pixel size on every
		// screen, unlike the 120dp width.
		leftLayoutParams.setMargins(4, 4, 0, 4);
		bottomLayout.addView(leftLayout, leftLayoutParams);

		TextView mTvIndexHeader = new TextView(activity);
		mTvIndexHeader.setId(ResourceHelper.getInstance(activity).getId("index_title"));
		int densityWidth = DensityUtil.dip2px(5F, activity);
		// Padding of 5dp on the left and top only.
		mTvIndexHeader.setPadding(densityWidth, densityWidth, 0, 0);
		mTvIndexHeader.setTextColor(Color.parseColor("#0c5798"));
		mTvIndexHeader.setTextSize(16);
		mTvIndexHeader.setText("请选择卡类型");
		
		RelativeLayout.LayoutParams headerParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		headerParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
		headerParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);

		leftLayout.addView(mTvIndexHeader, headerParams);
		View mIndexSeparator = new View(activity);
		mIndexSeparator.setId(ResourceHelper.getInstance(activity).getId("seportor"));
		mIndexSeparator.setBackgroundColor(Color.parseColor("#38a8ff"));
		
		// Full width and a height of 1, which is 1 pixel.
		RelativeLayout.LayoutParams indexSeparatorParams = new RelativeLayout.LayoutParams(-1, 1);
		// The BELOW rule places the line under the header; it works only because the header was
		// given exactly this id name, "index_title".
		indexSeparatorParams.addRule(RelativeLayout.BELOW, 
				ResourceHelper.getInstance(activity).getId("index_title"));
		indexSeparatorParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
		
		leftLayout.addView(mIndexSeparator, indexSeparatorParams);
		ScrollView scrollView = new ScrollView(activity);
		// Keeps the scrollbar always drawn instead of fading out after scrolling.
		scrollView.setScrollbarFadingEnabled(false);
		
		RelativeLayout.LayoutParams scrollViewParams = new RelativeLayout.LayoutParams(-1, -2);
		scrollViewParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
		// The scroll area starts under the line through the "seportor" id, the same name given to
		// the line above.
		scrollViewParams.addRule(RelativeLayout.BELOW,
				ResourceHelper.getInstance(activity).getId("seportor"));
		
		leftLayout.addView(scrollView, scrollViewParams);
		// A ScrollView takes only one direct child, so list entries belong in this vertical
		// container, which is created with no children.
		LinearLayout mIndexLayout = new LinearLayout(activity);
		mIndexLayout.setId(ResourceHelper.getInstance(activity).getId("index_ly"));
		mIndexLayout.setOrientation(LinearLayout.VERTICAL);
		scrollView.addView(mIndexLayout, new LinearLayout.LayoutParams(-1, -2));
		
		
		// 左右间的分隔线
		View separator = new View(activity);
		separator.setBackgroundColor(Color.parseColor("#b0b0b0"));
		int deWidth = DensityUtil.dip2px(1F, activity);
		// The divider is 1dp wide and full height, inset by 4 raw pixels at the top and bottom.
		LinearLayout.LayoutParams separatorlayoutParams = new LinearLayout.LayoutParams(deWidth, -1);
		separatorlayoutParams.setMargins(0, 4, 0, 4);
		bottomLayout.addView(separator, separatorlayoutParams);

		// 右侧控件
		LinearLayout rightLayout = new LinearLayout(activity);
		rightLayout.setId(ResourceHelper.getInstance(activity).getId("entrybar"));
		// A horizontal LinearLayout measures its children in order, so this MATCH_PARENT child
		// gets the width left after the 120dp column and the divider.
		bottomLayout.addView(rightLayout, new LinearLayout.LayoutParams(-1, -1));

		return mRootLayout;
	}

}
