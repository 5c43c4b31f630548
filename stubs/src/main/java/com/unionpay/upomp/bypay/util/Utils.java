// Stand-in for the UnionPay plug-in's helper (com.unionpay.upomp.bypay.util.Utils): keeps the
// host package name that the plug-in is told about.
package com.unionpay.upomp.bypay.util;

public class Utils {
	private static String packageName;

	public static void setPackageName(String name) {
		packageName = name;
	}

	public static String getPackageName() {
		return packageName;
	}
}
