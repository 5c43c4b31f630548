/*
 * Reads the Alipay partner, seller, key and notify address from preferences on every call.
 * getInstance builds a new helper each time, so nothing is cached and later preference writes show
 * up at once.
 */
package com.fentenix.pay.mobile.iapppaysecservice.payplugin;

import android.content.Context;

import com.fentenix.pay.mobile.iapppaysecservice.utils.PrefHelper;

/**
 * The Alipay credentials and notify address, as the server's config answer gave them
 * (alipay_partner, alipay_seller, alipay_key, notify_url); empty until it has come.
 */
public final class PluginHelper {
	private final PrefHelper prefs;

	private PluginHelper(Context context) {
		prefs = new PrefHelper(context);
	}

	public static PluginHelper getInstance(Context context) {
		return new PluginHelper(context);
	}

	public Credentials getCredentials() {
		Credentials credentials = new Credentials();
		// Each missing value falls back to an empty string rather than null.
		credentials.partner = prefs.getString("alipay_partner", "");
		credentials.seller = prefs.getString("alipay_seller", "");
		credentials.key = prefs.getString("alipay_key", "");
		return credentials;
	}

	public String getNotifyUrl() {
		return prefs.getString("notify_url", "");
	}

	/**
	 * A plain holder filled by getCredentials; changing its fields does not write back to
	 * preferences.
	 */
	public static final class Credentials {
		public String partner;
		public String seller;
		public String key;
	}
}
