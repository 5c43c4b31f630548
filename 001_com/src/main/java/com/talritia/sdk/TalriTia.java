/*
 * Keeps the game's activity in a static field for the rest of the library and forwards game start
 * and exit to SessionRule's single instance, handing it the device's local IP address on start.
 */
package com.talritia.sdk;

import android.app.Activity;

import com.talritia.sdk.rule.SessionRule;
import com.talritia.sdk.util.OSUtil;

/**
 * The library's front door: the game hands it its activity on start and tells it when it exits.
 */
public class TalriTia {
	/**
	 * Null until initGame runs, so getTalriTiaActivity returns null before then.
	 */
	static Activity talriTiaActivity = null;

	/**
	 * Keeps the activity and opens a session row for this launch.
	 */
	public static void initGame(Activity act) {
		talriTiaActivity = act;
		// The activity is stored before the session starts, so the session code can already reach
		// it through getTalriTiaActivity.
		SessionRule.getInstance().startGame(OSUtil.getLocalIpAddress());
	}

	/**
	 * Stamps the exit time of the open session.
	 */
	public static void exitGame() {
		SessionRule.getInstance().exitGame();
	}

	public static Activity getTalriTiaActivity() {
		return talriTiaActivity;
	}

	/**
	 * The game key from the manifest's meta-data, "-1" when it is not configured.
	 */
	public static String getGameKey() {
		return OSUtil.getApplicationMetaData("TALRITIA_game_key");
	}
}
