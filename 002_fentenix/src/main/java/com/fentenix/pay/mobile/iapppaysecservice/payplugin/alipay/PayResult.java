/*
 * Parses an Alipay reply by finding brace-delimited fields: resultStatus is read once, when the
 * object is built, and result is read on each check().
 */
package com.fentenix.pay.mobile.iapppaysecservice.payplugin.alipay;

import android.app.Activity;
import android.text.TextUtils;

import com.fentenix.pay.mobile.iapppaysecservice.payplugin.PluginHelper;

/**
 * Reads an Alipay reply, resultStatus={..};memo={..};result={..}. check() gives 0 when the reply
 * holds no result, 1 when the result is not a success for this merchant's partner, 2 when it is.
 */
public class PayResult {
	public String resultStatus;
	private final String reply;
	private final Activity activity;

	public PayResult(String reply, Activity activity) {
		this.reply = reply;
		this.activity = activity;
		// Null when the reply has no resultStatus={ or no closing brace after it.
		this.resultStatus = value("resultStatus={", "}");
	}

	public int check() {
		String result = value("result={", null);
		if (TextUtils.isEmpty(result)) {
			return 0;
		}
		String partner = PluginHelper.getInstance(activity).getCredentials().partner;
		// Both substrings must appear in the result: the stored partner in quotes and
		// success="true".
		return result.contains("partner=\"" + partner + "\"") && result.contains("success=\"true\"") ? 2 : 1;
	}

	private String value(String head, String tail) {
		int start = reply.indexOf(head);
		if (start < 0) {
			return null;
		}
		start += head.length();
		// Without a tail, the value runs to the reply's last closing brace, so result must be the
		// final field; e.g. a reply a={x};result={y} gives y.
		int end = tail == null ? reply.lastIndexOf('}') : reply.indexOf(tail, start);
		return end < start ? null : reply.substring(start, end);
	}
}
