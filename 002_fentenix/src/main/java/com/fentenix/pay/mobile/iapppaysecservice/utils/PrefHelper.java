/*
 * Wraps one private SharedPreferences file by name. Every PrefHelper therefore reads and writes
 * the same values, whichever Context built it.
 */
package com.fentenix.pay.mobile.iapppaysecservice.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SDK的设置，全部存在一个preferences文件中。
 */
public class PrefHelper {
	private final SharedPreferences prefs;

	public PrefHelper(Context context) {
		prefs = context.getSharedPreferences("fentenix_sdk", Context.MODE_PRIVATE);
	}

	public String getString(String key, String defValue) {
		return prefs.getString(key, defValue);
	}

	public void putString(String key, String value) {
		// commit writes to disk synchronously, so the value is stored when put returns. Its
		// boolean result is not checked.
		prefs.edit().putString(key, value).commit();
	}

	public int getInt(String key, int defValue) {
		return prefs.getInt(key, defValue);
	}

	public void putInt(String key, int value) {
		prefs.edit().putInt(key, value).commit();
	}
}
