/*
 * Holds the distribution channel as a global mutable string, empty until something sets it.
 */
package com.fentenix.pay.mobile.iapppaysecservice.network;

/**
 * The distribution channel that payments are sent under.
 */
public final class ChannelConfig {
	public static String channel = "";
}
