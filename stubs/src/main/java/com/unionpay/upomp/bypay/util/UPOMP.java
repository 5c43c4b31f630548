// Stand-in for the UnionPay plug-in's entry (com.unionpay.upomp.bypay.util.UPOMP): init() readies
// the plug-in; it pays nothing unless a test has called setPaid(true).
package com.unionpay.upomp.bypay.util;

public class UPOMP {
	static boolean ready = false;
	static boolean paid = false;

	public static void init() {
		ready = true;
	}

	/** Only a test's own call makes the plug-in answer paid. */
	public static void setPaid(boolean value) {
		paid = value;
	}

	public static boolean isReady() {
		return ready;
	}

	public static boolean isPaid() {
		return paid;
	}
}
