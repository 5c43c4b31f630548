/*
 * Produces a device identifier. It uses ANDROID_ID and falls back to the telephony device ID when
 * ANDROID_ID is null or empty. The overloads without arguments use TalriTia's activity. A null
 * activity or failed lookups lead to a null result.
 */
package com.talritia.sdk.util;

import android.app.Activity;
import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.talritia.sdk.TalriTia;

public class DeviceToken {

	public static String  getDeviceToken() {
		return getDeviceToken(TalriTia.getTalriTiaActivity());
	}

	public static String getDeviceToken(Activity act) {
		String token = getAndroidId(act);
		if (token == null || token.length() <= 0) {
			// The fallback is reached only when ANDROID_ID is null or has length 0.
			token = getDeviceId(act);
		}
		return token;
	}

	/**
	 * 直接交由 getDeviceToken 处理。
	 */
	public static  String  getDeviceId(){
		return getDeviceToken();
	}

	/**
	 * 通过 TelephonyManager 获取设备 ID。
	 */
	public static String getDeviceId(Activity act) {
		String deviceId = null;
		if (act != null) {
			try {
				TelephonyManager tm = (TelephonyManager) act
						.getSystemService(Context.TELEPHONY_SERVICE);
				// Any exception here, such as a denied phone-state permission, is printed and
				// leaves the result null.
				deviceId = tm.getDeviceId();
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
		return deviceId;
	}

	/**
	 * 获取 ANDROID_ID。
	 */
	public static String getAndroidId() {
		return getAndroidId(TalriTia.getTalriTiaActivity());
	}

	/**
	 * 获取 ANDROID_ID。
	 */
	public static  String getAndroidId(Activity act){
		String androidId = null;
		 if ( act != null ){
			 // A null activity skips the lookup, so null is returned.
			 androidId = Settings.Secure.getString( act.getContentResolver(), Settings.Secure.ANDROID_ID );
		 }
		 return androidId;
	}
	
}
