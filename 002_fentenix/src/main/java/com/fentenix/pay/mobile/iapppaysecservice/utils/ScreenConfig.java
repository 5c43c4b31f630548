/*
 * Process-wide static flags: a value set anywhere, including in a test, holds for every later page
 * until it is reset.
 */
package com.fentenix.pay.mobile.iapppaysecservice.utils;

/**
 * Screen settings the SDK's pages read: large screens get wider side margins, and in plain mode a
 * page keeps its own background and title bar.
 */
public final class ScreenConfig {
	public static boolean isLargeScreen = false;
	public static boolean plainMode = false;
}
