/*
 * Reports whether the device has a usable network, using the ConnectivityManager of the given
 * activity or TalriTia's activity. A missing activity, service or active network each give false.
 */
package com.talritia.sdk.util;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.talritia.sdk.TalriTia;

public class NetUtilEx {

	public static boolean isOnline(Activity act) {
		boolean result = false;
		if (act != null) {
			ConnectivityManager connManager = (ConnectivityManager) act
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			if (connManager != null) {
				NetworkInfo activeNetInfo = connManager
						.getActiveNetworkInfo();
				if ((activeNetInfo != null)
						&& (activeNetInfo.isConnected())) {
					// True only when the active network is both connected and available.
					result = activeNetInfo.isAvailable();
				}
			}
		}
		return result;
	}

	public static boolean isOnline() {
		return isOnline(false);
	}

	/**
	 * 判断网络是否有备好
	 * 
	 * @param configIfOffline
	 *            未使用
	 * @return 网络是否可用
	 */
	public static boolean isOnline(boolean configIfOffline) {
		Activity act = TalriTia.getTalriTiaActivity();
		return NetUtilEx.isOnline(act);
	}

}
