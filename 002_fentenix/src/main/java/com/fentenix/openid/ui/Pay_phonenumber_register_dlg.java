/*
 * Builds the phone registration dialog in code: a vertical layout with a blue title bar, then a
 * padded body holding the message, a labelled password row, two checkbox rows and a button row.
 * Every view that the dialog reads or wires is tagged with an Id_List id, so renaming or dropping
 * an id breaks the lookup there. The private helpers add each row to its parent before returning
 * it, so callers only fill it.
 */
package com.fentenix.openid.ui;

import android.app.Activity;
import android.graphics.Color;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fentenix.openid.constanst.String_List;
import com.fentenix.pay.mobile.iapppaysecservice.res2jar.Id_List;
import com.fentenix.pay.mobile.iapppaysecservice.res2jar.ResourceHelper;
import com.fentenix.pay.mobile.iapppaysecservice.res2jar.drawable.BackgroundDrawables;
import com.fentenix.pay.mobile.iapppaysecservice.utils.DensityUtil;

public class Pay_phonenumber_register_dlg {
	/**
	 * The phone registration dialog's content, with the Id_List ids RegisterForphoneDialog looks
	 * up: title bar, message, password box (masked), the show-password box (unchecked), the
	 * agreement box (checked) and its link, and the register and cancel buttons.
	 */
	public static View getView(Activity activity) {
		// 10dp in pixels, the padding of both the title bar and the body.
		int padding = DensityUtil.dip2px(10f, activity);
		LinearLayout layout = new LinearLayout(activity);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setBackgroundDrawable(BackgroundDrawables.getPageBackground(activity));

		LinearLayout titleBar = new LinearLayout(activity);
		titleBar.setId(Id_List.IDS_title);
		titleBar.setBackgroundColor(Color.parseColor("#0c5798"));
		titleBar.setPadding(padding, padding, padding, padding);
		TextView title = new TextView(activity);
		title.setId(Id_List.t_title);
		title.setText(String_List.duoku_register);
		title.setTextSize(18);
		title.setTextColor(Color.WHITE);
		titleBar.addView(title);
		// The title bar and the body span the full width and are only as tall as their content.
		layout.addView(titleBar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

		LinearLayout body = new LinearLayout(activity);
		body.setOrientation(LinearLayout.VERTICAL);
		body.setPadding(padding, padding, padding, padding);
		layout.addView(body, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

		TextView message = new TextView(activity);
		// The message TextView takes the id ll_login_input_phone_layout, and the password box
		// below takes et_login_phone_number; lookups must use these ids as they stand.
		message.setId(Id_List.ll_login_input_phone_layout);
		message.setText(String_List.phone_register_fentenix);
		message.setTextSize(16);
		message.setTextColor(Color.parseColor("#575757"));
		body.addView(message);

		LinearLayout inputRow = row(activity, body);
		inputRow.setBackgroundDrawable(BackgroundDrawables.getInputBackground(activity));
		TextView label = new TextView(activity);
		label.setText(String_List.password_text);
		label.setTextColor(Color.parseColor("#575757"));
		inputRow.addView(label);
		EditText input = new EditText(activity);
		input.setId(Id_List.et_login_phone_number);
		input.setHint(String_List.phone_number_hint);
		input.setSingleLine(true);
		input.setBackgroundColor(Color.TRANSPARENT);
		// The box starts masked, matching the unchecked image of the show-password box below.
		input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
		// Width 0 with weight 1: the label keeps its natural width and the box fills the rest of
		// the row.
		inputRow.addView(input, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));

		checkRow(activity, body, Id_List.cbx_phone_show_password, "pay_checkbox_unchecked", Id_List.tv_phone_show_password, String_List.show_password_text);
		// Only the agreement label is kept, so that it can be coloured as a link.
		TextView agreement = checkRow(activity, body, Id_List.cbx_agreement, "pay_checkbox_checked", Id_List.tv_agreement, String_List.agreement);
		agreement.setTextColor(Color.parseColor("#0066cc"));

		LinearLayout buttons = row(activity, body);
		// Both buttons get width 0 and weight 1, so each takes half the row.
		buttons.addView(button(activity, Id_List.btn_register, String_List.phone_number_register), new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
		buttons.addView(button(activity, Id_List.btn_register_cancle, String_List.cancel_text), new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
		return layout;
	}

	/**
	 * A full-width row, as tall as its content, centred vertically, 8dp below whatever comes
	 * before it; it is added to parent here.
	 */
	private static LinearLayout row(Activity activity, LinearLayout parent) {
		LinearLayout row = new LinearLayout(activity);
		row.setGravity(Gravity.CENTER_VERTICAL);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		params.setMargins(0, DensityUtil.dip2px(8f, activity), 0, 0);
		parent.addView(row, params);
		return row;
	}

	/**
	 * A checkbox drawn as a button with the given image, and its label; returns the label.
	 */
	private static TextView checkRow(Activity activity, LinearLayout parent, int boxId, String image, int labelId, String text) {
		LinearLayout row = row(activity, parent);
		// A Button with the named drawable as its background serves as the box; its checked look
		// is only that image.
		Button box = new Button(activity);
		box.setId(boxId);
		box.setBackgroundDrawable(ResourceHelper.getInstance(activity).getDrawable(image));
		// The box is a fixed 24dp square.
		int size = DensityUtil.dip2px(24f, activity);
		row.addView(box, new LinearLayout.LayoutParams(size, size));
		TextView label = new TextView(activity);
		label.setId(labelId);
		label.setText(text);
		// A 6dp gap between the box and its label.
		label.setPadding(DensityUtil.dip2px(6f, activity), 0, 0, 0);
		row.addView(label);
		return label;
	}

	private static Button button(Activity activity, int id, String text) {
		Button button = new Button(activity);
		button.setId(id);
		button.setText(text);
		button.setBackgroundDrawable(BackgroundDrawables.getButtonBackground(activity));
		return button;
	}
}
