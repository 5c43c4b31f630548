/*
 * A static flag gates every call, and vibrate looks up the system vibrator from the current
 * activity each time, so it needs the activity instance and the app's VIBRATE permission.
 */
package com.zenvetix.andengine.hardware;

import android.content.Context;
import android.os.Vibrator;

import com.zenvetix.andengine.WSWAndEngineActivity;

/**
 * The vibrator, used only while the player's shake setting enables it.
 */
public class VibratorManager {

	private static boolean sEnabled = true;

	public static void enable(boolean pEnabled) {
		sEnabled = pEnabled;
	}

	public static void vibrate(long pMilliseconds) {
		if (sEnabled) {
			((Vibrator) WSWAndEngineActivity.getInstance().getSystemService(Context.VIBRATOR_SERVICE))
					.vibrate(pMilliseconds);
		}
	}
}
