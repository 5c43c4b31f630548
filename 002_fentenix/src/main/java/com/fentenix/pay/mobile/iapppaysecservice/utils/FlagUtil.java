/*
 * Formats a local-time timestamp with a new SimpleDateFormat on each call, and turns cents into a
 * yuan string.
 */
package com.fentenix.pay.mobile.iapppaysecservice.utils;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public final class FlagUtil {

	/**
	 * 交易标记：当前时间，格式与交易记录的开始时间相同。
	 */
	public static String createFlag() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	}

	/**
	 * 金额以分为单位，显示为元，如1200 -> "12"加上单位。
	 */
	public static String formatAmount(int amount, String unit) {
		// The pattern 0.## drops trailing zeros: 1250 gives 12.5, 1 gives 0.01, and 1200 gives 12.
		// The unit is then appended.
		return new DecimalFormat("0.##").format(amount / 100.0) + unit;
	}
}
