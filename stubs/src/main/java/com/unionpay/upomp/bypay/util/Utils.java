// Stand-in for the UnionPay plug-in's helper (com.unionpay.upomp.bypay.util.Utils): takes the
// host package name that the plug-in is told about.
package com.unionpay.upomp.bypay.util;

public class Utils {
	public static void setPackageName(String name) {
	}
}
