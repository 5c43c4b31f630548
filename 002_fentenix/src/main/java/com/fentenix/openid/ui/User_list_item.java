/*
 * Builds one saved-account row in code: a name that fills the width, then the delete and edit
 * icons at the right end. The fixed hex ids let the adapter find each view within the row.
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

public class User_list_item {
	/**
	 * One row of the saved-accounts list: the name (0x9900), the delete icon (0x9911) and the edit
	 * icon (0x9922), the ids AccountInfoAdapter looks up.
	 */
	public static View getView(Activity activity) {
		LinearLayout row = new LinearLayout(activity);
		row.setOrientation(LinearLayout.HORIZONTAL);
		row.setGravity(Gravity.CENTER_VERTICAL);
		// 8dp in pixels, used as the row's padding and as the gap before the edit icon.
		int padding = DensityUtil.dip2px(8f, activity);
		row.setPadding(padding, padding, padding, padding);

		TextView name = new TextView(activity);
		name.setId(0x9900);
		name.setTextSize(16);
		name.setTextColor(Color.parseColor("#575757"));
		// Width 0 and weight 1 give the name all the width that the two icons leave.
		row.addView(name, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));

		ImageView delete = new ImageView(activity);
		delete.setId(0x9911);
		// The icons are drawables looked up by name through ResourceHelper and shown at their
		// natural size.
		delete.setImageDrawable(ResourceHelper.getInstance(activity).getDrawable("pay_account_delete"));
		row.addView(delete);

		ImageView edit = new ImageView(activity);
		edit.setId(0x9922);
		edit.setImageDrawable(ResourceHelper.getInstance(activity).getDrawable("pay_account_edit"));
		LinearLayout.LayoutParams editParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		editParams.setMargins(padding, 0, 0, 0);
		row.addView(edit, editParams);
		return row;
	}
}
