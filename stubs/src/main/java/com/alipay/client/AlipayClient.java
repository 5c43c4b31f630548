// Stand-in for the Alipay client that takes a signed order string and answers a reply of the form
// resultStatus={..};memo={..};result={..}. It pays nothing unless a test has called
// setPaid(true): then the reply is 9000 with the order, less its signature, and success="true".
// An order lacking a field it needs, or a total_fee that is not a positive number, gets a bare
// status and no memo.
package com.alipay.client;

public class AlipayClient {
	private static boolean paid = false;

	/** Only a test's own call makes the client answer paid. */
	public static void setPaid(boolean value) {
		paid = value;
	}

	/**
	 * This stub answers at once from the order string and the setPaid flag alone, whereas a real
	 * Alipay client hands the order to Alipay for the user to pay.
	 */
	public static String pay(String orderInfo) {
		String fee = field(orderInfo, "total_fee");
		if (field(orderInfo, "partner") == null || field(orderInfo, "seller") == null
				|| field(orderInfo, "out_trade_no") == null || field(orderInfo, "sign") == null
				|| fee == null || !fee.matches("\\d+(\\.\\d+)?") || Double.parseDouble(fee) <= 0) {
			return "resultStatus={4001}";
		}
		if (!paid) {
			return "resultStatus={6001};memo={unpaid};result={}";
		}
		String order = orderInfo.substring(0, orderInfo.indexOf("&sign="));
		return "resultStatus={9000};memo={};result={" + order + "&success=\"true\"}";
	}

	private static String field(String order, String name) {
		String key = name + "=\"";
		int start = order == null ? -1 : order.indexOf(key);
		if (start < 0 || (start > 0 && order.charAt(start - 1) != '&')) {
			return null;
		}
		start += key.length();
		int end = order.indexOf('"', start);
		return end < 0 ? null : order.substring(start, end);
	}
}
