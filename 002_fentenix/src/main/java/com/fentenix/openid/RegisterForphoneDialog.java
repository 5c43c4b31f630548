/*
 * Builds and drives a phone-registration dialog that the back key cannot close. The constructor
 * inflates the layout into a PayDialog, looks up its views and sends their clicks to onClick. A
 * Register click goes to registerClick, which needs the agreement box checked, and then to
 * register, which checks the trimmed input and hands the field to OpenIdSTask.registerByPhone
 * along with a loading callback and a PhoneRegisterCallback. Two toggles keep their own state: the
 * agreement button flips agreeChecked, and the show-password button or its label flips isShowPwd
 * and the input's masking. setTitle and setMessage return this, so they can be chained before
 * show.
 */
package com.fentenix.openid;

import android.app.Activity;
import android.app.AlertDialog;
import android.text.Html;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.fentenix.mpay.ifmgr.IAccountCallback;
import com.fentenix.openid.constanst.String_List;
import com.fentenix.openid.ui.Pay_phonenumber_register_dlg;
import com.fentenix.pay.mobile.iapppaysecservice.res2jar.Id_List;
import com.fentenix.pay.mobile.iapppaysecservice.res2jar.ResourceHelper;
import com.fentenix.pay.mobile.iapppaysecservice.ui.AssetTextLoader;
import com.fentenix.pay.mobile.iapppaysecservice.ui.PayDialog;

public class RegisterForphoneDialog implements View.OnClickListener {
	public Activity activity;
	public PayDialog dialog;
	private View titleBar;
	private TextView titleTv;
	private TextView messageView;
	private EditText inputEt;
	private Button registerBtn;
	private Button cancelBtn;
	private Button agreeBtn;
	private TextView agreementTv;
	private Button showPwdBtn;
	private TextView showPwdTv;
	private boolean agreeChecked = false;
	private boolean agreed = false;
	public boolean isShowPwd = false;
	public String phoneNumber;
	public String content;
	public TextView messageTv;
	public SendSMSHandler sendSMSHandler;

	/**
	 * setContentView must come before the findViewById lookups. Otherwise the dialog has no views,
	 * titleBar comes back null and the next line throws.
	 */
	public RegisterForphoneDialog(Activity activity) {
		this.dialog = new PayDialog(activity);
		this.activity = activity;
		View view = Pay_phonenumber_register_dlg.getView(activity);
		// The back key does not close this dialog; the cancel button closes it through dismiss.
		dialog.setCancelable(false);
		dialog.setContentView(view);
		titleBar = dialog.findViewById(Id_List.IDS_title);
		// The title text is looked up inside the title bar rather than across the whole dialog.
		titleTv = (TextView) titleBar.findViewById(Id_List.t_title);
		messageView = (TextView) dialog.findViewById(Id_List.ll_login_input_phone_layout);
		inputEt = (EditText) dialog.findViewById(Id_List.et_login_phone_number);
		registerBtn = (Button) dialog.findViewById(Id_List.btn_register);
		registerBtn.setOnClickListener(this);
		cancelBtn = (Button) dialog.findViewById(Id_List.btn_register_cancle);
		cancelBtn.setOnClickListener(this);
		// The agreement box starts checked; registerClick goes on only while it is.
		agreeChecked = true;
		agreeBtn = (Button) dialog.findViewById(Id_List.cbx_agreement);
		agreeBtn.setOnClickListener(this);
		agreementTv = (TextView) dialog.findViewById(Id_List.tv_agreement);
		agreementTv.setOnClickListener(this);
		showPwdBtn = (Button) dialog.findViewById(Id_List.cbx_phone_show_password);
		showPwdBtn.setOnClickListener(this);
		showPwdTv = (TextView) dialog.findViewById(Id_List.tv_phone_show_password);
		showPwdTv.setOnClickListener(this);

	}

	/**
	 * Trims the text, then runs three checks in order: empty, shorter than 6, longer than 16. The
	 * first check that fails shows a toast and returns false. isAccount picks the account messages
	 * or the password messages. Example: "  abc  " trims to "abc", which has length 3, so the
	 * too-short toast shows and the result is false. A 16-character entry passes, and a
	 * 17-character one fails.
	 */
	public static boolean checkAccountValid(final Activity context, EditText inputEt, boolean isAccount) {
		final String username = inputEt.getText().toString().trim();
		boolean valid = true;
		if (TextUtils.isEmpty(username)) {
			String toastMsg;
			if (isAccount) {
				ResourceHelper.getInstance(context);
				toastMsg = ResourceHelper.getString("pay_account_null_50");
			} else {
				ResourceHelper.getInstance(context);
				toastMsg = ResourceHelper.getString("pay_pwd_null_50");
			}
			Toast.makeText(context, toastMsg, Toast.LENGTH_SHORT).show();
			valid = false;
		} else if (username.length() < 6) {
			String toastMsg;
			if (isAccount) {
				ResourceHelper.getInstance(context);
				toastMsg = ResourceHelper.getString("pay_account_length_less_6_50");
			} else {
				ResourceHelper.getInstance(context);
				toastMsg = ResourceHelper.getString("pay_pwd_length_less_6_50");
			}
			Toast.makeText(context, toastMsg, Toast.LENGTH_SHORT).show();
			valid = false;
		} else if (username.length() > 16) {
			String toastMsg;
			if (isAccount) {
				ResourceHelper.getInstance(context);
				toastMsg = ResourceHelper.getString("pay_account_length_more_32_50");
			} else {
				ResourceHelper.getInstance(context);
				toastMsg = ResourceHelper.getString("pay_pwd_length_more_32_50");
			}
			Toast.makeText(context, toastMsg, Toast.LENGTH_SHORT).show();
			valid = false;
		}
		return valid;
	}

	/**
	 * 关闭手机注册弹窗
	 */
	public void dismiss() {
		// The guard makes dismiss do nothing when the dialog is already hidden.
		if (dialog.isShowing()) {
			dialog.dismiss();
		}

	}

	public PayDialog getDialog() {
		return dialog;
	}

	@Override
	public void onClick(View v) {
		// Case labels need compile-time constants, so the Id_List ids must be constant ints. The
		// show-password button and its label share one toggle.
		switch (v.getId()) {
		case Id_List.btn_register_cancle:
			dismiss();
			break;
		case Id_List.btn_register:
			registerClick();
			break;
		case Id_List.tv_phone_show_password:
			showPwd();
			break;
		case Id_List.cbx_phone_show_password:
			showPwd();
			break;
		case Id_List.tv_agreement:
			// The agreement asset is loaded, rendered as HTML and wrapped in a ScrollView so long
			// text can scroll. The positive button has no listener, so pressing it only closes the
			// alert. Inside this case, the local Builder named dialog hides the dialog field.
			ScrollView sv = new ScrollView(activity);
			sv.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
			TextView textView = new TextView(activity);
			textView.setText(Html.fromHtml(AssetTextLoader.getInstance(activity).loadText("aibei.txt")));
			sv.addView(textView);
			AlertDialog.Builder dialog = new AlertDialog.Builder(activity);
			dialog.setTitle("星云用户注册协议").setView(sv).setPositiveButton("确定", null).show();
			break;
		case Id_List.cbx_agreement:
			// Flips agreeChecked and swaps the checkbox drawable to match; agreed follows the same
			// value.
			if (agreeChecked) {
				agreeChecked = false;
				agreeBtn.setBackgroundDrawable(ResourceHelper.getInstance(activity).getDrawable("pay_checkbox_unchecked"));
				agreed = false;
			} else {
				agreeChecked = true;
				agreeBtn.setBackgroundDrawable(ResourceHelper.getInstance(activity).getDrawable("pay_checkbox_checked"));
				agreed = true;
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Invalid input returns early, so OpenIdSTask is never called. isPwd is passed as isAccount;
	 * registerClick passes false, so the password message keys are used. The request itself reads
	 * the inputEt field, not the parameter.
	 */
	public void register(final Activity activity, EditText inputEt, final boolean isPwd, final IAccountCallback callback) {
		if (!checkAccountValid(activity, inputEt, isPwd)) {
			return;
		}
		// The loading callback carries the progress text and the caller's callback, and that same
		// callback is also passed in directly.
		OpenIdSTask.getInstance().registerByPhone(activity, this.inputEt, new PhoneRegisterLoadingCallback(this, activity, "正在手机 注册, 请稍候...", callback), callback);

	}

	/**
	 * 注册事件回调方法
	 */
	public void registerClick() {
		// The constructor sets agreeChecked to true, so this toast only appears after the user
		// unchecks the box.
		if (!agreeChecked) {
			Toast.makeText(activity, String_List.unagreed, Toast.LENGTH_SHORT).show();
			return;
		}
		register(activity, inputEt, false, new PhoneRegisterCallback(this));
	}

	/**
	 * 设置提示信息。
	 */
	public RegisterForphoneDialog setMessage(String message) {
		// messageView was looked up by the phone-input layout id in the constructor.
		messageView.setText(message);
		return this;
	}

	/**
	 * 设置标题信息
	 */
	public RegisterForphoneDialog setTitle(String title) {
		titleTv.setText(title);
		return this;
	}

	public void show() {
		dialog.show();
	}

	/**
	 * Switches between masked and visible password input and flips isShowPwd, starting from false,
	 * so the first call reveals the text. Setting the selection to the text length puts the cursor
	 * back at the end after the input type changes.
	 */
	public void showPwd() {
		if (isShowPwd) {
			inputEt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
			inputEt.setSelection(inputEt.getEditableText().length());
			isShowPwd = false;
			showPwdBtn.setBackgroundDrawable(ResourceHelper.getInstance(activity).getDrawable("pay_checkbox_unchecked"));
		} else {
			inputEt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
			inputEt.setSelection(inputEt.getEditableText().length());
			isShowPwd = true;
			showPwdBtn.setBackgroundDrawable(ResourceHelper.getInstance(activity).getDrawable("pay_checkbox_checked"));
		}
	}

}
