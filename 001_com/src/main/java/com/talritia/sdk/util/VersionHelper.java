/*
 * Reads the app's versionCode and versionName from the PackageManager of the given activity or
 * TalriTia's activity. Major and minor numbers are derived from the name. Failed lookups fall back
 * to versionCode 1, name "", major 1 and minor 0.
 */
package com.talritia.sdk.util;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.talritia.sdk.TalriTia;

public class VersionHelper {
	public static int getVersionCode() {
		return getVersionCode(TalriTia.getTalriTiaActivity());
	}
// int versionCode
	public static int getVersionCode(Activity act){
		// Kept at 1 when the activity or its PackageManager is null or the lookup throws.
		int versionCode = 1;
		PackageInfo pinfo = null;
		if (act != null && act.getPackageManager() != null) {
			try {
				pinfo = act.getPackageManager().getPackageInfo(act.getPackageName(),
						PackageManager.GET_CONFIGURATIONS);
				versionCode = pinfo.versionCode;
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
		return versionCode;
	}
	public static int getMajorVersion(){
		return getMajorVersion(TalriTia.getTalriTiaActivity());
	}
	/**
	 * Parses the part of versionName before the first dot, e.g. "2.5" and "2.5.1" give 2. A name
	 * that does not start with a number leaves 1.
	 */
	public static int getMajorVersion(Activity act) {
		int major = 1;
		String text = getVersion(act);
		if (text != null && text.length() > 0) {
			Float fl = null;
			try {
				// Once parseFloat returns, fl is non-null, so major is set whenever parsing
				// succeeds.
				fl = Float.parseFloat(text.split("\\.")[0]);
				if (fl != null) {
					major = (int) fl.floatValue();
				}
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
		return major;
	}

	public static int getMinorVersion(){
		return getMinorVersion(TalriTia.getTalriTiaActivity());
	}
	public static int getMinorVersion(Activity act) {
		int minor = 0;
		String text = getVersion(act);
		if (text != null && text.length() > 0) {
			String[] parts = text.split("\\.");
			try {
				// A name with no dot, such as "3", leaves minor at 0. So does "2." because split
				// drops trailing empty parts. "2..1" gives an empty second part, substring throws,
				// and minor stays 0.
				if (parts.length > 1) {
					// Keeps only the first digit after the first dot: "2.5" gives 5, "2.15" and
					// "2.1.0" give 1.
					minor = Integer.parseInt(parts[1].substring(0, 1));
				}
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
		return minor;
	}
	public static String getVersion(){
		return getVersion(TalriTia.getTalriTiaActivity());
	}
	// String versionName
	public static String getVersion(Activity act) {
		String version = "";
		PackageInfo pinfo = null;
		if (act != null && act.getPackageManager() != null) {
			try {
				pinfo = act.getPackageManager().getPackageInfo(act.getPackageName(),
						PackageManager.GET_CONFIGURATIONS);
				// versionName can itself be null. The major and minor readers treat that like a
				// missing name.
				version = pinfo.versionName;
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
		return version;
	}
}
