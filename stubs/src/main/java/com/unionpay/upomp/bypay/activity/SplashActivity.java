// Stand-in for the UnionPay plug-in's screen (com.unionpay.upomp.bypay.activity.SplashActivity).
// It takes the order xml in the "xml" extra and pays nothing unless a test has called
// UPOMP.setPaid(true). A paid order is told to the merchant's back end, the <backEndUrl> of the
// order, as UnionPay's server would; the screen then closes with the answer in its "xml" result.
package com.unionpay.upomp.bypay.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.unionpay.upomp.bypay.util.UPOMP;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class SplashActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		final String xml = getIntent().getStringExtra("xml");
		final String backEnd = field(xml, "backEndUrl");
		// Unlike the UnionPay plug-in, which shows its own screens for the user to enter card
		// details, this stub shows nothing and decides only from its flags and the order.
		if (!UPOMP.isReady() || !UPOMP.isPaid() || backEnd == null) {
			answer("0001");
			return;
		}
		new Thread() {
			@Override
			public void run() {
				final String code = notifyBackEnd(backEnd, xml) ? "0000" : "0002";
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						answer(code);
					}
				});
			}
		}.start();
	}

	private void answer(String code) {
		setResult("0000".equals(code) ? RESULT_OK : RESULT_CANCELED,
				new Intent().putExtra("xml", "<upomp><respCode>" + code + "</respCode></upomp>"));
		finish();
	}

	private static boolean notifyBackEnd(String url, String xml) {
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setDoOutput(true);
			conn.setRequestMethod("POST");
			OutputStream out = conn.getOutputStream();
			out.write(xml.replace("</upomp>", "<respCode>0000</respCode></upomp>").getBytes("UTF-8"));
			out.close();
			boolean ok = conn.getResponseCode() == 200;
			conn.disconnect();
			return ok;
		} catch (Exception e) {
			return false;
		}
	}

	static String field(String xml, String name) {
		if (xml == null) {
			return null;
		}
		int start = xml.indexOf("<" + name + ">");
		int end = xml.indexOf("</" + name + ">");
		return start < 0 || end < start ? null : xml.substring(start + name.length() + 2, end);
	}
}
