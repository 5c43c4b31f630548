/*
 * Sends one SMS and waits for the platform's send result before calling the subclass's
 * onAfterHandler. sendSMS creates the shared status store, registers a SendSMSReceiver for
 * SMS_SEND_ACTION, shows a progress dialog the user cannot cancel, sends the message with a send
 * and a delivered PendingIntent, and then checks the status at once. checkFirstSmsStatus reads
 * what the receiver stored: success cleans up and calls onAfterHandler, failure or used-up retries
 * show a prompt, and otherwise it posts a delayed message to statusHandler. sendSMS must run
 * first, because the other methods use the store and receiver it creates.
 */
package com.fentenix.openid;

import android.app.Activity;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;

import com.fentenix.pay.mobile.iapppaysecservice.res2jar.ResourceHelper;
import com.fentenix.pay.mobile.iapppaysecservice.ui.PromptDialog;
import com.fentenix.openid.utils.LogUtil;
import com.fentenix.pay.mobile.iapppaysecservice.utils.PrefHelper;
import com.fentenix.pay.mobile.iapppaysecservice.utils.SmsUtil;

public abstract class SendSMSHandler {
	/**
	 * SMS发送状态常量
	 */

	public static final String SMS_SEND_ACTION = "SMS_SEND_ACTIOIN";
	public static final String SMS_DELIVERED_ACTION = "SMS_DELIVERED_ACTION";
	public static final String SMS_SEND_STATUS = "SMS_SEND_STATUS";
	/**
	 * These are the values stored under SMS_SEND_STATUS. UNSEND is also the default read back when
	 * nothing has been stored.
	 */
	public static final int SMS_STATUS_UNSEND = 0;
	public static final int SMS_STATUS_SUCCESS = 1;
	public static final int SMS_STATUS_FAIL = 2;

	private String destAddress;
	private String smsContent;

	private Activity activity;
	private SendSMSReceiver smsReceiver;
	private IntentFilter intentFilter;
	private int retryCount;
	private PrefHelper statusStore;
	ProgressDialog progressDialog;

	public SendSMSHandler(Activity activity, String destAddress, String content) {
		this.activity = activity;
		this.destAddress = destAddress;
		this.smsContent = content;

	}

	/**
	 * 短信是否发送成功
	 */
	final void checkFirstSmsStatus() {
		// Reads the value SendSMSReceiver wrote through its own PrefHelper under the same key.
		int status = statusStore.getInt(SMS_SEND_STATUS, SMS_STATUS_UNSEND);
		LogUtil.log("ForgetPassWord", "getFirstSMSSendStatus()", " first sms send status =" + status);
		if (status == SMS_STATUS_SUCCESS) {
			// Resets to UNSEND so a later send does not see this success as its own.
			statusStore.putInt(SMS_SEND_STATUS, SMS_STATUS_UNSEND);
			if (progressDialog != null)
				progressDialog.dismiss();
			// 重置
			resetSendStatus();
			// 注销监听的广播接收器
			unregisterSmsReceiver();
			// 回调上次联系结果
			onAfterHandler("", "");
		} else {
			// A pass that neither succeeds nor fails posts message 1 for 500 ms later and uses up
			// one retry. From the starting 20, the 21st such pass finds retryCount at 0 and shows
			// the failure prompt instead. A stored FAIL shows the prompt at once.
			if (retryCount == 0 || status == SMS_STATUS_FAIL) {
				PromptDialog promptDialog = new PromptDialog(activity);
				ResourceHelper.getInstance(activity);
				promptDialog.setMessage(ResourceHelper.getString("pay_send_sms_fail_50")).setSingleButton()
						.setOnConfirmListener(new SmsFailDialogListener(this)).show();
			} else {
				statusHandler.sendEmptyMessageDelayed(1, 500);
				retryCount -= 1;
			}
		}

	}

	final void resetSendStatus() {
		statusStore.putInt(SMS_SEND_STATUS, SMS_STATUS_UNSEND);
	}

	final void unregisterSmsReceiver() {
		// Works only after sendSMS has registered smsReceiver. Android throws
		// IllegalArgumentException if a receiver is unregistered when it is not registered.
		activity.unregisterReceiver(smsReceiver);
	}

	/**
	 * Created in a field initializer, so it exists from construction, before sendSMS runs.
	 */
	private Handler statusHandler = new SmsStatusHandler(this);

	/**
	 * 启动短信处理
	 */
	public void handler() {
		sendSMS();

	}

	/**
	 * 短信发送结束
	 */
	public abstract void onAfterHandler(String sendStatus,
			String requestStatus);

	public void sendSMS() {
		statusStore = new PrefHelper(activity);
		intentFilter = new IntentFilter(SMS_SEND_ACTION);
		smsReceiver = new SendSMSReceiver();
		//最大请求的次数，防止无限制请求
		retryCount = 20;
		activity.registerReceiver(smsReceiver, intentFilter);
		progressDialog = new ProgressDialog(activity);
		progressDialog.setMessage("正在发送短信中,请稍候...");
		progressDialog.setCancelable(false);
		progressDialog.show();
		Intent intentSend = new Intent(SMS_SEND_ACTION);
		Intent intentDelivered = new Intent(SMS_DELIVERED_ACTION);
		// Both intents use request code 0 and no flags. Their actions differ, so they are separate
		// PendingIntents, and only the send action matches the registered filter.
		PendingIntent pendingIntentSend = PendingIntent.getBroadcast(activity.getApplicationContext(), 0, intentSend, 0);
		PendingIntent pendingIntentDelivered = PendingIntent.getBroadcast(activity.getApplicationContext(), 0, intentDelivered, 0);
		SmsUtil.sendSms(destAddress, smsContent, pendingIntentSend, pendingIntentDelivered);
		// If the receiver has not written a result yet, the status reads UNSEND and the retry path
		// posts the first delayed message.
		checkFirstSmsStatus();
	}

}
