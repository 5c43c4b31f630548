/*
 * Records the result of an SMS send broadcast in PrefHelper under SMS_SEND_STATUS, where
 * SendSMSHandler reads it. RESULT_OK stores success, and a generic failure stores fail.
 */
package com.fentenix.openid;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.SmsManager;

import com.fentenix.openid.utils.LogUtil;
import com.fentenix.pay.mobile.iapppaysecservice.utils.PrefHelper;

public class SendSMSReceiver extends BroadcastReceiver {
	private PrefHelper statusStore;
	private Context context;

	@Override
	public void onReceive(Context context, Intent intent) {
		this.context = context;
		// Builds a new PrefHelper from the broadcast's context each time a result arrives.
		statusStore = new PrefHelper(context);
		try {
			LogUtil.log(SendSMSReceiver.class.getSimpleName(), "onReceive()", "sms_send_status= " + getResultCode()
					+ "  1:success 2:fail");
			// Result codes other than these two, such as no service or radio off, leave the stored
			// value unchanged. The handler then keeps retrying until its count runs out.
			switch (getResultCode()) {
			case Activity.RESULT_OK:
				statusStore.putInt(SendSMSHandler.SMS_SEND_STATUS, SendSMSHandler.SMS_STATUS_SUCCESS);
				break;
			case SmsManager.RESULT_ERROR_GENERIC_FAILURE:
				statusStore.putInt(SendSMSHandler.SMS_SEND_STATUS, SendSMSHandler.SMS_STATUS_FAIL);
				break;
			default:
				break;
			}
		} catch (Exception e) {
			// Any exception is caught and dropped, so a failed write leaves the status as it was.
			e.getStackTrace();
		}
	}
}
