/*
 * Device and I/O helpers: network state from ConnectivityManager, a per-install terminal id kept
 * through PrefHelper, the subscriber id, gzip of UTF-8 text and writing text to an app-private
 * file. isNetworkAvailable and getNetType both go through activeNetwork, so a missing connectivity
 * service counts as no network in both.
 */
package com.fentenix.pay.mobile.iapppaysecservice.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.UUID;
import java.util.zip.GZIPOutputStream;

public final class CommonUtil {

	public static boolean isNetworkAvailable(Context context) {
		NetworkInfo info = activeNetwork(context);
		return info != null && info.isConnected();
	}

	/** 网络类型名，如WIFI、MOBILE；没有网络时为空 */
	public static String getNetType(Context context) {
		NetworkInfo info = activeNetwork(context);
		return info == null ? "" : info.getTypeName();
	}

	private static NetworkInfo activeNetwork(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A null ConnectivityManager becomes a null NetworkInfo, which both callers read as
		// offline.
		return cm == null ? null : cm.getActiveNetworkInfo();
	}

	/**
	 * 终端号：首次使用时生成，之后保存在设置中。
	 */
	public static String getTerminalId(Context context) {
		PrefHelper prefs = new PrefHelper(context);
		String id = prefs.getString("terminal_id", null);
		// Only the first call in an install makes an id: a random UUID without its four dashes, 32
		// hex characters. Later calls read that stored value back.
		if (id == null) {
			id = UUID.randomUUID().toString().replace("-", "");
			prefs.putString("terminal_id", id);
		}
		return id;
	}

	/** 读不到（无权限或无SIM卡）时为空 */
	public static String getImsi(Context context) {
		try {
			String imsi = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getSubscriberId();
			return imsi == null ? "" : imsi;
		} catch (Exception e) {
			return "";
		}
	}

	public static byte[] gzip(String text) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		GZIPOutputStream gz = new GZIPOutputStream(out);
		gz.write(text.getBytes(StandardCharsets.UTF_8));
		// Closing writes the gzip trailer, so the bytes must be taken only after close or the
		// archive would be cut short.
		gz.close();
		return out.toByteArray();
	}

	/** 写入应用私有目录下的文件 */
	public static void writeFile(String content, String fileName, Context context) throws IOException {
		// MODE_PRIVATE replaces an existing file of that name instead of appending to it.
		OutputStream out = context.openFileOutput(fileName, Context.MODE_PRIVATE);
		try {
			out.write(content.getBytes(StandardCharsets.UTF_8));
		} finally {
			// The stream is closed even when the write fails, and the IOException still reaches
			// the caller.
			out.close();
		}
	}
}
