/*
 * A static switch gates every message, which is logged at debug level under the tag "WSW".
 */
package com.zenvetix.andengine.util;

import android.util.Log;

/**
 * The engine layer's debug log, on by default.
 */
public class DebugUtil {

	private static boolean sEnabled = true;

	public static void enableAll(boolean pEnabled) {
		sEnabled = pEnabled;
	}

	public static void d(String pMessage) {
		if (sEnabled) {
			Log.d("WSW", pMessage);
		}
	}
}
