/*
 * Sends one single-part text through the default SmsManager. The service centre argument is null,
 * so the device default is used.
 */
package com.fentenix.pay.mobile.iapppaysecservice.utils;

import android.app.PendingIntent;
import android.telephony.SmsManager;

public final class SmsUtil {
	/**
	 * Sends one text message; sent and delivered are broadcast with the radio's result.
	 */
	public static void sendSms(String destAddress, String content, PendingIntent sent, PendingIntent delivered) {
		SmsManager.getDefault().sendTextMessage(destAddress, null, content, sent, delivered);
	}
}
